/*
 * Declares one step that turns a finished TaskResult into any result object.
 */
package tasks;

public interface Task {
    Object handleResult(TaskResult result);
}
