/*
 * Declares one callback that receives the Throwable an operation failed with.
 */
package callback;

public interface ResultCallback {
    void onFailure(Throwable th);
}
