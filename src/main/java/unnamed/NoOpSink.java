package unnamed;

public final class NoOpSink implements DataSink {

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        source.skip(byteCount);
    }
}
