package tasks;

public interface TaskFailure {
    void releaseOnError(Exception exc);
}
