package ads;

public interface Observer {
    void recordElapsed(int i, long start);

    void recordEventElapsed(int i, long start, String str);
}
