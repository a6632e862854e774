package unnamed;

import android.content.SharedPreferences;

import com.evvitia.roboform.web.readingmode.tts.TtsConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The reader's saved text-to-speech settings (the toggle composable that stood here is in
 * ReaderTtsToggle).
 */
public abstract class ReaderTtsUtils {

    public static final TtsConfig loadTtsConfig() {
        try {
            SharedPreferences preferences = PreferenceStore.roboFormPreferences;
            if (preferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("roboFormPreferences");
                throw null;
            }
            String json = preferences.getString("reader_tts_config", null);
            Gson gson = new GsonBuilder()
                    .create();
            TtsConfig ttsConfig = json == null ? new TtsConfig(1.0f, 1.0f) : (TtsConfig) gson.fromJson(json, TtsConfig.class);
            ttsConfig.getClass();
            return ttsConfig;
        } catch (Exception e) {
            return new TtsConfig(1.0f, 1.0f);
        }
    }
}
