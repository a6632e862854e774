/*
 * Lazily supplies values for a WebPageFragment. Kind 0 returns its binding's WebView, and any
 * other kind builds a WebPageViewModelFactory from the application and the page id.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;

public final class WebPageFragmentProvider implements Callback0 {
    public final WebPageFragment fragment;
    public final int kind;

    public WebPageFragmentProvider(final WebPageFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        WebPageFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return fragment.getBinding().webView;
            default:
                // Needs the fragment attached to an activity that has an application. Otherwise
                // ThrowHelpers2.throwUnchecked is called with activity cannot be null, and null is
                // returned if that call comes back.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Application application = activity.getApplication();
                    if (application != null) {
                        return new WebPageViewModelFactory(application, fragment.getPageId(), 8);
                    }
                }
                ThrowHelpers2.throwUnchecked("activity cannot be null");
                return null;
        }
    }
}
