/*
 * Dialog with text views for version, build-date, OS and link entries. AboutDialog_ViewBinding
 * fills the package-private fields, and getDialogTag() names the dialog's fragment tag.
 */
package com.evvitia.roboform.dialog;

import android.widget.TextView;

public class AboutDialog extends ButterBaseDialog {
    TextView mMarketVerTextView;
    TextView mSiblibVerTextView;
    TextView mBuildDateTextView;
    TextView mApkBuildDateTextView;
    TextView mAndroidVerTextView;

    TextView mLearnMoreTextView;
    TextView mPlayLinkTextView;
    TextView mManualLinkTextView;

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.about_dialog";
    }
}
