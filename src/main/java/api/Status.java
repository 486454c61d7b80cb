/*
 * Holds one integer status code, fixed at construction.
 */
package api;

public class Status {
    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
