package com.evvitia.roboform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.dialog.settings.RadioButtonDialog;
import com.evvitia.roboform.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsThemeTest {

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void layout(View root) {
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }

    /** Clicks the row (or its clickable parent) that shows the text. */
    static void click(View root, String text) {
        layout(root);
        View row = withText(root, text);
        assertNotNull(text, row);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** General → Theme → "Dark scheme" → Ok: the settings restart, and General shows the dark scheme. */
    @Test
    public void darkSchemeIsKept() throws Exception {
        StartAppRunner.startApp(20_000);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        click(root, activity.getString(R.string.cm_Options_General_Title));
        click(root, activity.getString(R.string.pref_theme_title));

        RadioButtonDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof RadioButtonDialog) dialog = (RadioButtonDialog) f;
        assertNotNull(dialog);
        click(dialog.requireView(), activity.getString(R.string.pref_dark_scheme));
        // the dialog takes a press within 500 ms of the clock's start for a double click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
        View root2 = again.getWindow().getDecorView();
        click(root2, again.getString(R.string.cm_Options_General_Title));
        layout(root2);
        assertNotNull(withText(root2, again.getString(R.string.pref_dark_scheme)));
    }
}
