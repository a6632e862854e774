package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.SharedPreferences;

import com.evvitia.roboform.web.readingmode.tts.TtsConfig;

public abstract class ReaderTtsUtils {

    public static final void TtsConfigToggle(boolean isOn, Function0 onToggle, Composer composer, int i) {
        int i2;
        composer.startRestartGroup(-1339183247);
        if ((i & 6) == 0) {
            i2 = (composer.changed(isOn) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(onToggle) ? 32 : 16;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            ReaderTtsViews.TtsToggleContent(isOn, onToggle, composer, i2 & 126);
        } else {
            composer.skipToGroupEnd();
        }
        Element scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            ComposableRestartLambda block = new ComposableRestartLambda(isOn, onToggle, i, 1);
            scopeUpdateScope.block = block;
        }
    }

    public static final TtsConfig loadTtsConfig() {
        try {
            SharedPreferences preferences = AppPreferences.roboFormPreferences;
            if (preferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("roboFormPreferences");
                throw null;
            }
            String json = preferences.getString("reader_tts_config", null);
            Gson gson = new GsonFactory()
                    .create();
            TtsConfig ttsConfig = json == null ? new TtsConfig(0.0f, 0.0f, 3, null) : (TtsConfig) gson.fromJson(json, TtsConfig.class);
            ttsConfig.getClass();
            return ttsConfig;
        } catch (Exception e) {
            return new TtsConfig(0.0f, 0.0f, 3, null);
        }
    }
}
