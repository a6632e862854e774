/*
 * Turns a click into a call on the emergency testator fragment: the listener stores a fragment, a
 * string value and an action id, and onClick passes the value to showRejectDialog. Every switch
 * branch makes that same call, including the default for ids other than 0 to 2.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorFragment;

public final class EmergencyTestatorClickListener implements View.OnClickListener {
    public final int actionId;
    public final String value;
    public final EmergencyTestatorFragment fragment;

    /**
     * Arguments come in the order fragment, value, id; the value reaches the fragment unchanged on
     * each click.
     */
    public EmergencyTestatorClickListener(EmergencyTestatorFragment emergencyTestatorFragment, String str, int i) {
        this.actionId = i;
        this.fragment = emergencyTestatorFragment;
        this.value = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.value;
        EmergencyTestatorFragment emergencyTestatorFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                emergencyTestatorFragment.showRejectDialog(str);
                return;
            case 1:
                emergencyTestatorFragment.showRejectDialog(str);
                return;
            case 2:
                emergencyTestatorFragment.showRejectDialog(str);
                return;
            default:
                emergencyTestatorFragment.showRejectDialog(str);
                return;
        }
    }
}
