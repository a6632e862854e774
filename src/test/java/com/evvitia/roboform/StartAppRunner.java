package com.evvitia.roboform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import com.evvitia.roboform.keystore.TestKeyStore;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, under Robolectric: the Application named in the manifest, then
 * the launcher activity, then each activity the app itself starts, until the screen settles. Prints
 * the activity and the text on screen and writes the screen to target/start.png.
 *
 * Run: mvn -B test -Dtest=StartAppRunner -Dstart=1
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRunner {

    @Test
    public void start() throws Exception {
        Assume.assumeTrue("run with -Dstart=1", System.getProperty("start") != null);
        Activity activity = startApp(60_000);
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Text on screen:");
        View root = activity.getWindow().getDecorView();
        printText(root);
        File png = new File("target/start.png");
        writePng(root, png);
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /** The launcher activity from the manifest, started with the launcher's intent. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        createProviders(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        String name = found.isEmpty() ? StarterActivity.class.getName() : found.get(0).activityInfo.name;
        intent.setClassName(app, name).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent);
    }

    private static boolean providersCreated;

    /**
     * Android creates the manifest's content providers as the process starts; Robolectric only on
     * first use. Providers whose files are not in the build yet are passed over. Once per process, as on a
     * device: the tests share one, and the libraries' providers keep process-wide state.
     */
    static void createProviders(Application app) throws Exception {
        TestKeyStore.install(); // the device's key store (stubs/keystore)
        if (providersCreated) return;
        providersCreated = true;
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            try {
                Class.forName(provider.name);
            } catch (ClassNotFoundException notBuilt) {
                continue;
            }
            ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0]);
            if (client != null) client.close();
        }
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Launches the app and follows the activities it starts. The app's start runs partly on
     * background threads, so the main looper is run until nothing new has happened for three seconds.
     */
    static Activity startApp(long timeoutMs) throws Exception {
        Activity current = launch();
        long end = System.currentTimeMillis() + timeoutMs, quietSince = System.currentTimeMillis();
        String lastState = "";
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(current.getPackageName())) {
                current = start(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            StringBuilder state = new StringBuilder();
            collectText(current.getWindow().getDecorView(), state);
            if (!state.toString().equals(lastState)) {
                lastState = state.toString();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 3000 && !lastState.isEmpty()) {
                break;
            }
            Thread.sleep(50);
        }
        return current;
    }

    static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        } else if (view.getContentDescription() != null && !(view instanceof ViewGroup)) {
            out.append(view.getContentDescription()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), out);
        }
    }

    static void printText(View root) {
        StringBuilder out = new StringBuilder();
        collectText(root, out);
        for (String line : out.toString().split("\n")) {
            if (!line.isEmpty()) System.out.println("  " + line);
        }
    }

    static void writePng(View root, File file) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
