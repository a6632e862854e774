package unnamed;

public interface ResultCallback14 {
    void onResult(PendingTask task);

    void cancel();
}
