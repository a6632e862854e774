package com.evvitia.roboform;

import static com.evvitia.roboform.SettingsThemeTest.click;
import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutScreenTest {

    private static String shown(View root) {
        StringBuilder out = new StringBuilder();
        StartAppRunner.collectText(root, out);
        return out.toString();
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Settings → About labels its rows, each value below its title; a tap on the build date shows the installation id. */
    @Test
    public void aboutShowsLabelsAndTakesBuildDateTap() throws Exception {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e77ab1e0dd1ce55"); // the device's id, as a phone has one
        UnlockedAccount.open(RuntimeEnvironment.getApplication());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        SettingsThemeTest.layout(root);
        RecyclerView rows = list(root);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the user scrolls down to About
        click(root, settings.getString(R.string.setting_category_about_title));
        assertTrue(shown(root), await(() -> shown(root).contains(settings.getString(R.string.version))
                && shown(root).contains(settings.getString(R.string.build_date_title))
                && shown(root).contains(settings.getString(R.string.device_id))
                && shown(root).contains(settings.getString(R.string.manual))));
        SettingsThemeTest.layout(root);
        StartAppRunner.writePng(root, new File("target/about.png"));
        int[][] pairs = {{R.id.versionTitle, R.id.versionDescription}, {R.id.build_date_title, R.id.build_date_description},
                {R.id.deviceIdTitle, R.id.deviceIdDescription}};
        for (int[] row : pairs) // each value stands below its title
            assertTrue(root.findViewById(row[1]).getTop() >= root.findViewById(row[0]).getBottom());
        assertEquals(settings.getString(R.string.manual), ((TextView) root.findViewById(R.id.manual)).getText().toString());

        root.findViewById(R.id.build_date_description).performClick();
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        // the installation id the library made and keeps in the app's files (its registration fails offline)
        File[] kept = settings.getFilesDir().listFiles((dir, name) -> name.startsWith("PersistedInstallation."));
        String stored = new String(Files.readAllBytes(kept[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("\"Fid\":\"" + ShadowToast.getTextOfLatestToast() + "\""));
    }
}
