/*
 * Forwards a click to a NativeMenuCallback with a JSON payload, gated by a flag fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.main.startpage.NativeMenuCallback;

import org.json.JSONObject;

public final class ClickInvoker implements View.OnClickListener {
    public final boolean enabled;
    public final NativeMenuCallback target;
    public final JSONObject payload;

    @Override
    public final void onClick(View v) {
        // The callback runs only while enabled is false; with enabled true, every click is
        // ignored.
        if (!enabled) {
            target.invoke(payload);
        }
    }

    public ClickInvoker(boolean enabled, NativeMenuCallback target, JSONObject payload) {
        this.enabled = enabled;
        this.target = target;
        this.payload = payload;
    }
}
