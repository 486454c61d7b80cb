/*
 * Declares one callback that takes a task's result object.
 */
package tasks;

public interface TaskSuccess {
    void releaseOnResult(Object result);
}
