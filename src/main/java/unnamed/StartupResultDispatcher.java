/*
 * Consumer whose kind picks one of three replies. Any kind other than 0 or 1 hands a BiConsumer 0
 * and the StartupOptions value directly. Kinds 0 and 1 let the argument fill a fresh result
 * object, then post it to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.webkit.WebViewStartupException;

import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class StartupResultDispatcher implements Consumer
{
    public final int kind;
    public final Object target;
    
    public StartupResultDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                ((BiConsumer)o).accept((Object)0, ((StartupOptions)target).value);
                return;
            }
            case 1: {
                final ResultCallback6 resultCallback6 = new ResultCallback6();
                ((Consumer)o).accept(resultCallback6);
                Object value;
                // The exception keeps a cause only when the filled callback set one.
                if (resultCallback6.cause != null) {
                    value = new WebViewStartupException(resultCallback6.message, resultCallback6.cause);
                }
                else {
                    value = new WebViewStartupException(resultCallback6.message);
                }
                // The DispatchRunnable runs later on the main looper, not inside accept.
                new Handler(Looper.getMainLooper()).post((Runnable)new DispatchRunnable(19, (TaggedHolder2)target, value));
                return;
            }
            case 0: {
                final StartupRecord record = new StartupRecord();
                // Both lists exist before the argument fills the record, so it can add entries
                // without creating them.
                record.primaryEntries = new ArrayList();
                record.secondaryEntries = new ArrayList();
                ((Consumer)o).accept(record);
                new Handler(Looper.getMainLooper()).post((Runnable)new DispatchRunnable(21, (TaggedHolder2)target, record));
                return;
            }
        }
    }
}
