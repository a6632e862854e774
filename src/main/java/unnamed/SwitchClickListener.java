package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

/**
 * A tap on a row's switch (ChromeAutofillViewHolder): hands the row's package name and position to
 * the listener, if it is still alive. The listener is only weakly held.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final WeakReference listenerRef;
    public final String packageName;
    public final int position;
    public final int kind;

    public SwitchClickListener(WeakReference listenerRef, String packageName, int position, int kind) {
        this.listenerRef = listenerRef;
        this.packageName = packageName;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Function2 listener = (Function2) this.listenerRef.get();
        if (listener != null) {
            listener.invoke(this.packageName, Integer.valueOf(this.position));
        }
    }
}
