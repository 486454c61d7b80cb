/*
 * Declares one method that takes a Request in order to pass it on.
 */
package ads;

public interface Sink {
    void forwardRequest(Request request);
}
