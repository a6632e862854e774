package unnamed;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

public final class FieldSaver implements FieldSaverBase {

    public final String title;
    public final String label;
    public final String value;
    public final String type;

    public FieldSaver(String title, String label, String value, String type){
        // label, value and type go through Objects.requireNonNull before any field is set; title
        // is not checked, so it may be null.
        java.util.Objects.requireNonNull(label); java.util.Objects.requireNonNull(value);
                java.util.Objects.requireNonNull(type);
        this.title = title;
        this.label = label;
        this.value = value;
        this.type = type;
    }

    @Override
    public final void apply(long identityId) {
        try {
            SibErrorInfo error = new SibErrorInfo();
            // A false result throws the same error object that was handed to the call, after
            // captureStackTrace.
            if(!RFlib.SaveIdentityAddFieldValue(identityId, title, label, value, type, error)){
                error.captureStackTrace();
                throw error;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its return type only lets this be written as a throw, and
            // the original throwable passes through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
