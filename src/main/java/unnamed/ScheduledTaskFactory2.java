package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTaskFactory2 {
    ScheduledFuture schedule(TaggedHolder taggedHolder);
}
