package unnamed;

import android.content.Context;

/**
 * Contexts handed to platform lookups. Kind 2 is the one WebView lookups take (WebSettings'
 * default agent, the WebView provider's package): the application's context, so WebView's statics
 * keep no activity alive; the given context when it has none.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Context wrap(Context context, int kind) {
        if (kind == 2) {
            Context app = context.getApplicationContext();
            return app != null ? app : context;
        }
        return context;
    }
}
