package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.evvitia.roboform.autofill.tools.BrowserPackages;

/**
 * The import tutorial's two buttons: action 0 ("Later") closes the tutorial; action 1 ("Open
 * Chrome") opens the help article on importing passwords from Chrome in Chrome, trying the known
 * Chrome packages in order, and tells the user when none of them starts.
 */
public final class TutorialClickListener implements View.OnClickListener {
    public static final String CHROME_IMPORT_HELP_URL =
            "https://help.vendor.example/hc/articles/360059150431-Importing-your-Passwords-from-Chrome-on-Android";

    public final ImportTutorialFragment fragment;
    public final int action;

    public TutorialClickListener(ImportTutorialFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            fragment.dismissAllowingStateLoss();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CHROME_IMPORT_HELP_URL));
        for (String packageName : BrowserPackages.INSTANCE.getBrowserIds()) {
            if (packageName.contains(".chrome")) {
                intent.setPackage(packageName);
                try {
                    fragment.startActivity(intent);
                    return;
                } catch (Throwable ignored) {
                    // Not installed: the next Chrome package is tried.
                }
            }
        }
        Toast.makeText(view.getContext(), StringResourceIds2.chrome_not_found, Toast.LENGTH_SHORT).show();
    }
}
