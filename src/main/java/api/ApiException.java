/*
 * Checked exception that carries a Status, whose code callers can inspect after catching it.
 */
package api;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        this.status = status;
    }
}
