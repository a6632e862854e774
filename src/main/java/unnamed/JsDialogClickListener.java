package unnamed;

import android.content.DialogInterface;

import com.evvitia.roboform.jscore.JSRoboFormEngine;

import org.json.JSONObject;

/**
 * Dialog click listener that forwards each click, along with its JSON and engine, to one of two
 * static handlers on the engine class, chosen by type.
 */
public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final JSONObject json;
    public final JSRoboFormEngine engine;

    public JsDialogClickListener(JSONObject json, JSRoboFormEngine engine, int type) {
        this.type = type;
        this.json = json;
        this.engine = engine;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 goes to onPrimaryDialogClick; every other value goes to onSecondaryDialogClick.
        switch (type) {
            case 0:
                JSRoboFormEngine.onPrimaryDialogClick(json, engine, dialog, which);
                return;
            default:
                JSRoboFormEngine.onSecondaryDialogClick(json, engine, dialog, which);
                return;
        }
    }
}
