/*
 * Writes a ProcessDetails value to a FieldValueWriter as four named fields: processName, pid,
 * importance and defaultProcess, in that order. The descriptors are created once and are shared by
 * the single INSTANCE, which holds no other state.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements Acceptor {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldDescriptor PROCESS_NAME = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID = FieldDescriptor.of("pid");
    public static final FieldDescriptor IMPORTANCE = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS = FieldDescriptor.of("defaultProcess");

    @Override
    public final void accept(Object value, Object output) throws IOException {
        // An argument of any other type throws ClassCastException here, before anything is
        // written.
        ProcessDetails processDetails = (ProcessDetails) value;
        FieldValueWriter writer = (FieldValueWriter) output;
        writer.add(PROCESS_NAME, processDetails.processName);
        writer.addInt(PID, processDetails.pid);
        writer.addInt(IMPORTANCE, processDetails.importance);
        writer.addBoolean(DEFAULT_PROCESS, processDetails.isDefaultProcess);
    }
}
