package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpDeadline extends Timeout {
    @Override
    public final Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        unit.getClass();
        return this;
    }
}
