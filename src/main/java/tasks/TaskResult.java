/*
 * Immutable record of a finished task. isSuccessful needs both no exception and no cancel, and
 * getResult either throws the stored exception or returns the result.
 */
package tasks;

/**
 * A finished task: a result, or the exception it failed with, or a cancel.
 */
public class TaskResult {
    private final Object result;
    private final Exception exception;
    private final boolean canceled;

    public TaskResult(Object result, Exception exception, boolean canceled) {
        this.result = result;
        this.exception = exception;
        this.canceled = canceled;
    }

    public boolean isSuccessful() {
        return this.exception == null && !this.canceled;
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public Exception getException() {
        return this.exception;
    }

    /**
     * Throws the task's exception when it is an X, and wraps any other exception in an unchecked one.
     */
    public <X extends Throwable> Object getResult(Class<X> type) throws X {
        // isInstance is false for null, so a task with no exception passes both checks. For
        // example, getResult(IOException.class) rethrows an IOException as it is, but wraps an
        // IllegalAccessException in a RuntimeException whose cause it becomes.
        if (type.isInstance(this.exception)) {
            throw type.cast(this.exception);
        }
        if (this.exception != null) {
            throw new RuntimeException(this.exception);
        }
        // A canceled task with no exception also reaches this line and returns its stored result,
        // which is null when none was given.
        return this.result;
    }
}
