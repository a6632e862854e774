/*
 * Forwards a click to one of two buttons on the host's panel, chosen by the mode fixed at
 * construction: mode 0 targets the primary button, and any other value targets the secondary.
 */
package unnamed;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final ButtonPanelHost host;

    public ButtonClickListener(ButtonPanelHost panelHost, int i) {
        mode = i;
        host = panelHost;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ButtonPanelHost host = this.host;

        switch (mode) {
        case 0:
            ButtonPanel params = host.panel;
            // The primary button is clicked only while enabled, so a click forwarded to a disabled
            // primary does nothing; the secondary is clicked without any check.
            if (params.primaryButton.isEnabled()) {
                params.primaryButton.performClick();
            }
            return;
        default:
            host.panel.secondaryButton.performClick();
            return;
        }
    }
}
