package unnamed;

public interface ResultCallback10 {
    void onError(Throwable th);

    void onSuccess(Object obj);
}
