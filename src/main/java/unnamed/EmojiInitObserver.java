/*
 * On its first resume, posts a DelayedTask to the main looper with a 500 ms delay, then stops
 * observing the lifecycle.
 */
package unnamed;

import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitObserver implements LifecycleAware {
    public final LifecycleRegistry lifecycle;

    public EmojiInitObserver(EmojiCompatInitializer initializer, LifecycleRegistry lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onResume(LifecycleProvider lifecycleProvider) {
        HandlerFactory.createAsyncHandler(Looper.getMainLooper()).postDelayed(new DelayedTask(1), 500L);
        // Removing the observer here keeps later resumes from posting the task again.
        this.lifecycle.removeObserver(this);
    }
}
