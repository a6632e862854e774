package com.evvitia.roboform;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.util.Locale;

/**
 * The settings an activity gets each time it resumes (ActivityLifecycleTracker.onActivityResumed):
 * its window's layout direction follows the app's current locale, as LocalizedActivity sets it on
 * create; a language chosen in another screen, or an activity not built on LocalizedActivity, picks
 * it up here.
 */
public final class ActivityResumeHandler {
    public static final ActivityResumeHandler INSTANCE = new ActivityResumeHandler();

    private ActivityResumeHandler() {
    }

    public ResumeSettings forActivity(Activity activity) {
        return new ResumeSettings(activity);
    }

    /** One activity's resume settings; apply() sets them on its window. */
    public static final class ResumeSettings {
        private final Activity activity;

        ResumeSettings(Activity activity) {
            this.activity = activity;
        }

        public void apply() {
            Window window = activity.getWindow();
            // A window without a decor view yet gets the direction on create.
            View decorView = window != null ? window.peekDecorView() : null;
            if (decorView == null) {
                return;
            }
            int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
            if (decorView.getLayoutDirection() != direction) {
                decorView.setLayoutDirection(direction);
            }
        }
    }
}
