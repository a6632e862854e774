package unnamed;

public final class BlockingTask extends SchedulerTask {
    public final Runnable block;
    public BlockingTask(Runnable block, long submissionTime, boolean blocking) {
        super(submissionTime, blocking);
        this.block = block;
    }

    @Override
    public final void run() {
        block.run();
    }

    @Override
    public final String toString() {
        return "Task[" +
                block.getClass().getSimpleName() +
                '@' +
                DebugUtils.hexAddress(block) +
                ", " +
                submissionTime +
                ", " +
                (isBlocking ? "Blocking" : "Non-blocking") +
                ']';
    }

}
