/*
 * ButterKnife binding for AboutDialog. The constructor looks up eight text views in the dialog's
 * content view by id and assigns them to the dialog's fields. unbind() releases them again.
 * ButterBaseDialog creates the binding through ButterKnife.bind and calls unbind() from
 * onDestroyView().
 */
package com.evvitia.roboform.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class AboutDialog_ViewBinding implements Unbinder {
    private AboutDialog target;

    public AboutDialog_ViewBinding(AboutDialog target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or is not a TextView, so the inflated layout
        // must contain every id listed here.
        target.mMarketVerTextView = Utils.findRequiredViewAsType(source, R.id.mobile_version_value, "field 'mMarketVerTextView'", TextView.class);
        target.mSiblibVerTextView = Utils.findRequiredViewAsType(source, R.id.lib_version_value, "field 'mSiblibVerTextView'", TextView.class);
        target.mBuildDateTextView = Utils.findRequiredViewAsType(source, R.id.lib_compile_date_value, "field 'mBuildDateTextView'", TextView.class);
        target.mApkBuildDateTextView = Utils.findRequiredViewAsType(source, R.id.apk_compile_date_value, "field 'mApkBuildDateTextView'", TextView.class);
        target.mAndroidVerTextView = Utils.findRequiredViewAsType(source, R.id.os_version, "field 'mAndroidVerTextView'", TextView.class);
        target.mLearnMoreTextView = Utils.findRequiredViewAsType(source, R.id.learn_more, "field 'mLearnMoreTextView'", TextView.class);
        target.mPlayLinkTextView = Utils.findRequiredViewAsType(source, R.id.play_link, "field 'mPlayLinkTextView'", TextView.class);
        target.mManualLinkTextView = Utils.findRequiredViewAsType(source, R.id.manual_link, "field 'mManualLinkTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutDialog target = this.target;
        // A null target means unbind() already ran, and a repeated call fails loudly instead of
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, then each field, so the dialog keeps no references to
            // views of a destroyed layout.
            this.target = null;
            target.mMarketVerTextView = null;
            target.mSiblibVerTextView = null;
            target.mBuildDateTextView = null;
            target.mApkBuildDateTextView = null;
            target.mAndroidVerTextView = null;
            target.mLearnMoreTextView = null;
            target.mPlayLinkTextView = null;
            target.mManualLinkTextView = null;
        }
    }
}
