/*
 * Binds a log sink to a fixed level and two flags, so each call passes only a message and up to
 * three arguments.
 */
package unnamed;

public final class LoggerWithFlags {
    public final LogSink sink;
    public final int level;
    public final boolean debug;
    public final boolean verbose;


    public LoggerWithFlags(LogSink sink, int level, boolean debug, boolean verbose) {
        this.sink = sink;
        this.level = level;
        this.debug = debug;
        this.verbose = verbose;
    }
    public final void log(String message) {
        // Unused argument slots are always filled with null: all three here, two in logWithArg,
        // one in logWithArgs and none in logWithArgsAndFlags.
        sink.log(this.level, this.debug, this.verbose, message, (Object) null, (Object) null, (Object) null);
    }

    /**
     * Here the argument comes before the format, unlike in the other methods.
     */
    public final void logWithArg(Object arg1, String format) {
        sink.log(this.level, this.debug, this.verbose, format, arg1, (Object) null, (Object) null);
    }

    public final void logWithArgs(String format, Object arg1, Object arg2) {
        boolean debug1 = this.verbose;
        sink.log(this.level, this.debug, debug1, format, arg1, arg2, (Object) null);
    }

    public final void logWithArgsAndFlags(String format, Object arg1, Object arg2, Object arg3) {
        boolean debug1 = this.debug;
        boolean debug2 = this.verbose;
        sink.log(this.level, debug1, debug2, format, arg1, arg2, arg3);
    }

}
