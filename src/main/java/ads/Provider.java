/*
 * Declares a single yes-or-no readiness check.
 */
package ads;

public interface Provider {
    boolean isReady();
}
