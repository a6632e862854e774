/*
 * Shows a small focusable popup whose single row flips the stored custom-server setting. The
 * constructor inflates the row and sets its checkbox from the current setting. A tap inverts that
 * setting, closes the popup, and then forwards the tap to the listener from setClickListener, so
 * the listener already sees the new value. showAtOffset places the popup relative to a given view.
 */
package com.evvitia.roboform.setup.fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.roboform.R;
import com.evvitia.roboform.util.EverywhereSpecifiedServer;

public class EverywhereServerSettingPopupWindow extends PopupWindow {
    /**
     * Kept so showAtOffset can convert its dp offset into pixels.
     */
    private Context context;
    private View.OnClickListener clickListener;

    public EverywhereServerSettingPopupWindow(Context context) {
        super(context);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(2131427658, null);
        ((CheckBox) view.findViewById(R.id.check)).setChecked(EverywhereSpecifiedServer.isCustomServerEnabled(context));
        ((TextView) view.findViewById(R.id.text)).setText(2131689543);
        // Toggles the specified server setting
        view.setOnClickListener(v -> {
            // Reads the current value and stores its inverse, so each tap toggles the setting. The
            // checkbox only reflects the value at construction time, but the popup is dismissed
            // right after anyway.
            EverywhereSpecifiedServer.setEnabled(context, !EverywhereSpecifiedServer.isCustomServerEnabled(context));
            dismiss();
            // The listener is optional and is read at tap time, so setting it after construction
            // still takes effect.
            if (clickListener != null)
                clickListener.onClick(v);
        });

        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.white)));
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // An outside-touchable popup with a background set closes when the user taps elsewhere.
        setOutsideTouchable(true);
        // setElevation exists only from API 21, so older devices show no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(4);
        }
    }

    public void showAtOffset(View root) {
        // With NO_GRAVITY the offsets are measured from the window's top-left. x is the root's
        // measured width, and y is 20 dp in pixels, for example 60 px at density 3.
        showAtLocation(root, Gravity.NO_GRAVITY, root.getMeasuredWidth(), MetricsConverter.dpToPx(context, 20));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
