/*
 * Declares one method that receives an enabled or disabled flag.
 */
package ads;

public interface Listener {
    void setEnabled(boolean enabled);
}
