/*
 * Declares one callback that takes the Exception a task failed with.
 */
package tasks;

public interface TaskFailure {
    void releaseOnError(Exception exception);
}
