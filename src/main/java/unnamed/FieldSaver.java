package unnamed;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

public final class FieldSaver implements FieldSaverBase {

    public final String title;
    public final String label;
    public final String value;
    public final String type;

    public FieldSaver(String title, String label, String value, String type){
        // label, value and type go through TypeBuilder.checkNotNull before any field is set; title
        // is not passed there, so it may be null.
        TypeBuilder.checkNotNull(label, value, type);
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
