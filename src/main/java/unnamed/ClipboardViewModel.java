package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped: the text the login screen last copied to the clipboard (user name or password),
 * which the "copied" toast shows.
 */
public final class ClipboardViewModel extends ViewModel {
    public String text = "";
}
