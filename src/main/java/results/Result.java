/*
 * Declares one setter that accepts a value of any type.
 */
package results;

public interface Result {
    void setValue(Object value);
}
