/*
 * Builds an already failed TaskResult that holds the given exception and is not canceled.
 */
package tasks;

public final class TaskUtil {
    public static TaskResult forException(Exception exception) {
        return new TaskResult(null, exception, false);
    }
}
