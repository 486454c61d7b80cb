/*
 * Declares one release callback that takes no argument.
 */
package tasks;

public interface TaskListener {
    void release();
}
