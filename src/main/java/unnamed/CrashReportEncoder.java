package unnamed;

import java.io.IOException;
import java.util.List;

public final class CrashReportEncoder implements Acceptor {

    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldDescriptor THREADS_KEY = FieldDescriptor.of("threads");
    public static final FieldDescriptor EXCEPTION_KEY = FieldDescriptor.of("exception");
    public static final FieldDescriptor APP_EXIT_INFO_KEY = FieldDescriptor.of("appExitInfo");
    public static final FieldDescriptor SIGNAL_KEY = FieldDescriptor.of("signal");
    public static final FieldDescriptor BINARIES_KEY = FieldDescriptor.of("binaries");

    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        CrashExecution execution = (CrashExecution) obj;
        FieldValueWriter writer = (FieldValueWriter) obj2;
        List list = ((CrashExecutionImpl) execution).threads;
        writer.add(THREADS_KEY, list);
        CrashExecutionImpl executionImpl = (CrashExecutionImpl) execution;
        CrashException exception = executionImpl.exception;
        writer.add(EXCEPTION_KEY, exception);
        writer.add(APP_EXIT_INFO_KEY, executionImpl.appExitInfo);
        writer.add(SIGNAL_KEY, executionImpl.signal);
        writer.add(BINARIES_KEY, executionImpl.binaries);
    }
}
