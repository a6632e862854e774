/*
 * Holds a kind selector and an Integer array, and on invoke passes the array unchanged to the
 * routine chosen for that kind, ignoring the invoke argument.
 */
package unnamed;

/**
 * Runs one of three preload routines chosen by kind and always returns kotlin.Unit.
 */
public final class InitAction implements Callback4 {
    public final int kind;
    public final Integer[] values;

    public InitAction(Integer[] p0, int kind) {
        this.kind = kind;
        this.values = p0;
    }

    @Override
    public final Object invoke(Object p0) {
        Integer[] values = this.values;
        switch (kind) {
            // Kind 0 preloads ThemeConfigCache before logging and handing the values on.
            case 0: {
                ThemeConfigCache.preload(dev.tornelor.common.contextprovider.a.b());
                Object[] args = new Object[]{"BiometricPromptCompat", "observeForever -> LocalizationHelper.prefetch"};
                // The log line is printed only when LogSettings.enabled is true; the routine after
                // it runs either way.
                if (LogSettings.enabled) {
                    LogPrinter.print(2, "LogCat", args);
                }
                dev.tornelor.biometric.compat.b.c(values);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                dev.tornelor.biometric.compat.engine.internal.face.tensorflow.b.b(values);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 or 1, including negative ones, takes this branch.
            default: {
                Object[] args = new Object[]{"Utils", "observeForever -> LocalizationHelper.prefetch"};
                if (LogSettings.enabled) {
                    LogPrinter.print(2, "LogCat", args);
                }
                dev.tornelor.common.misc.b.c(values);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
