/*
 * Explains how to turn on filling in other apps and sends the user to the matching system settings
 * screen. On Android 6.0 (API 23) and later, while the app cannot draw overlays, the message asks
 * for that permission and OK opens the overlay permission screen. Otherwise OK opens the
 * accessibility settings. Cancel only clears the view cache.
 */
package com.evvitia.roboform.dialog.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class ExternalAppFillingDialog extends RoboFormDialog{

    public static ExternalAppFillingDialog newInstance(){
        return new ExternalAppFillingDialog();
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.external_app_filling_dialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int messageRes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasOverlayPermission(xa())){
            messageRes = R.string.enable_external_app_filling_explain_23;
        }else{
            messageRes = R.string.enable_external_app_filling_explain;
        }

        setTitle2(R.string.external_app_filling_title);
        setMessage(getString(messageRes));
        setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean prefGranted = false;
                // The permission is read again at click time, not reused from creation, so a grant
                // made while the dialog was open sends the user straight to accessibility
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    prefGranted = hasOverlayPermission(xa());
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !prefGranted) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // A result handler must match request code 1100 to recognise the return from
                    // the overlay permission screen.
                    xa().startActivityForResult(intent, 1100);
                } else {
                    startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                }
            }
        });
        setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearViewCache();
            }
        });
        return view;
    }

    /**
     * Settings.canDrawOverlays exists only from API 23, so the lint check is suppressed and each
     * caller tests SDK_INT first.
     */
    @SuppressLint("NewApi")
    private boolean hasOverlayPermission(Context mActivity){
        return Settings.canDrawOverlays(mActivity);
    }
}
