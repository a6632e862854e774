/*
 * Runs when the TextToSpeech engine finishes starting. It picks a supported locale, prefers a
 * local voice for it, applies pitch and rate, and starts playback. On failed startup or an
 * unsupported locale, it sets the player to ERROR and emits a message, and in the
 * unsupported-locale case it also releases the engine. A null tts field ends the callback
 * silently.
 */
package unnamed;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.evvitia.roboform.web.readingmode.tts.TtsConfig;
import com.evvitia.roboform.web.readingmode.tts.translators.TextToSpeckConverter$PlayerState;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class TtsInitListener2 implements TextToSpeech.OnInitListener {

    public final TtsPlayer owner;
    public final String language;

    public TtsInitListener2(TtsPlayer owner, String str) {
        this.owner = owner;
        this.language = str;
    }

    @Override
    public final void onInit(int i) {
        TtsPlayer ttsPlayer = this.owner;
        // 0 is TextToSpeech.SUCCESS, so any other status is a failed startup.
        if (i != 0) {
            ttsPlayer.setState(TextToSpeckConverter$PlayerState.ERROR);
            ttsPlayer.emitError("Failed to initialize Text-to-Speech engine", null);
            return;
        }
        TextToSpeech textToSpeech = ttsPlayer.tts;
        // A null engine on the player means there is nothing to configure, so the callback returns
        // without an error.
        if (textToSpeech == null) {
            return;
        }
        Locale locale = LanguageDetector.localeFor(this.language);
        // The locale for the requested language is tried first, then the app's current locale. The
        // JVM default is taken without a check here and is verified just below.
        if (!TtsPlayer.isLocaleSupported(textToSpeech, locale)) {
            if (TtsPlayer.isLocaleSupported(textToSpeech, LocaleUtils2.currentLocale())) {
                locale = LocaleUtils2.currentLocale();
            } else {
                locale = java.util.Locale.getDefault();
            }
        }
        // The locale must be supported here, whichever of the three candidates was chosen.
        if (!TtsPlayer.isLocaleSupported(textToSpeech, locale)) {
            ttsPlayer.setState(TextToSpeckConverter$PlayerState.ERROR);
            ttsPlayer.emitError("The target language is not supported by the Text-to-Speech service", null);
            ttsPlayer.releaseTts();
            return;
        }
        Set voices = textToSpeech.getVoices();
        Voice voice = null;
        Iterator it = voices.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            Voice voice2 = (Voice) next;
            // Accepts only an exact locale match that needs no network. The first match in the
            // set's iteration order wins.
            if (kotlin.jvm.internal.Intrinsics.areEqual(voice2.getLocale(), locale) &&
                    !voice2.isNetworkConnectionRequired()) {
                voice = voice2;
                break;
            }
        }
        Voice voice3 = voice;
        if (voice3 != null) {
            textToSpeech.setVoice(voice3);
        } else {
            // When no offline voice matched, only the language is set, leaving the engine to pick
            // a voice.
            textToSpeech.setLanguage(locale);
        }
        TtsConfig ttsConfig = ttsPlayer.config;
        // A missing config leaves pitch and rate at 1.0, the normal value.
        textToSpeech.setPitch(ttsConfig != null ? ttsConfig.getPitch() : 1.0f);
        TtsConfig ttsConfig2 = ttsPlayer.config;
        textToSpeech.setSpeechRate(ttsConfig2 != null ? ttsConfig2.getRate() : 1.0f);
        // The listener and the cleared paused flag are in place before playback starts.
        textToSpeech.setOnUtteranceProgressListener(new TtsProgressListener(ttsPlayer, 1));
        ttsPlayer.paused = false;
        ttsPlayer.kickoffPlayback();
    }
}
