package unnamed;

import android.view.View;
import android.widget.ProgressBar;

/**
 * A button that gives way to a progress spinner while its action runs
 * (EnterPasswordForCredentialFragment's login button).
 */
public final class LoadingButtonController {
    private final View button;
    private final ProgressBar progressBar;

    public LoadingButtonController(View button, ProgressBar progressBar) {
        this.button = button;
        this.progressBar = progressBar;
    }

    public void onActiveStateChange(Boolean active) {
        boolean running = active != null && active;
        button.setEnabled(!running);
        button.setVisibility(running ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(running ? View.VISIBLE : View.GONE);
    }
}
