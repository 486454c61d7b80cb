/*
 * Declares timing callbacks that take an event code and a start time, one of them also a reason.
 */
package ads;

public interface Observer {
    void recordElapsed(int event, long start);

    void recordEventElapsed(int event, long start, String reason);
}
