/*
 * Finishes starting speech once the text-to-speech engine reports its init status. On success it
 * picks a locale the engine supports and an offline voice for it when one exists. It then applies
 * pitch and rate, installs a progress listener, resets the player's text and offsets, and posts
 * the speak call to the main handler. Failure moves the player to ERROR and emits an error; an
 * unsupported locale or a failed speak also releases the engine.
 */
package unnamed;

import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.evvitia.roboform.web.readingmode.tts.TtsConfig;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory;

import java.util.Locale;
import java.util.Set;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsPlayer owner;
    public final int position;
    public final String text;
    public final String languageTag;

    @Override
    public final void onInit(int status) {
        TtsPlayer tmp = owner;
        // Status 0 is TextToSpeech.SUCCESS; any other status goes to the error branch at the end.
        if (status == 0) {
            TextToSpeech textToSpeech = tmp.tts;
            // The player may already have dropped its engine, and then there is nothing to set up.
            if (textToSpeech == null) {
                return;
            }
            kotlin.Lazy stopWords = LanguageDetector.stopWords;
            // Locales are tried in order: the one for the given tag, then the app's current
            // locale, then the JVM default. Setup fails only when that final choice is also
            // unsupported.
            Locale locale = LanguageDetector.localeFor(languageTag);
            if (!TtsPlayer.isLocaleSupported(textToSpeech, locale)) {
                if (TtsPlayer.isLocaleSupported(textToSpeech, LocaleUtils2.getCurrentLocale())) {
                    locale = LocaleUtils2.getCurrentLocale();
                } else {
                    locale = Locale.getDefault();
                }
            }
            if (!TtsPlayer.isLocaleSupported(textToSpeech, locale)) {
                tmp.setState(TTSFactory.PlayerState.ERROR);
                tmp.emitError("The target language is not supported by the Text-to-Speech service", null);
                tmp.releaseTts();
                return;
            }
            Set<Voice> voices = textToSpeech.getVoices();
            Voice found = null;
            // Takes the first voice whose locale equals the chosen one exactly and that needs no
            // network. With no such voice, the engine is set by language instead.
            for (Voice voice : voices) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(voice.getLocale(), locale) &&
                        !voice.isNetworkConnectionRequired()) {
                    found = voice;
                    break;
                }
            }
            if (found != null) {
                textToSpeech.setVoice(found);
            } else {
                textToSpeech.setLanguage(locale);
            }
            TtsConfig ttsConfig = tmp.config;
            // Pitch and rate fall back to 1.0, the normal values, when the player has no config.
            textToSpeech.setPitch(ttsConfig != null ? ttsConfig.getPitch() : 1.0F);
            TtsConfig ttsConfig2 = tmp.config;
            textToSpeech.setSpeechRate(ttsConfig2 != null ? ttsConfig2.getRate() : 1.0F);
            textToSpeech.setOnUtteranceProgressListener(new TtsProgressListener(tmp, 0));
            tmp.paused = false;
            tmp.text = text;
            tmp.resumeOffset = tmp.textOffset = position;
            // The text to resume is spoken with queue mode 0 (pending speech dropped); the nano
            // time gives each call its own utterance id. When speak fails (-1) the state becomes
            // ERROR, the error is emitted and the engine released.
            final String resumeText = languageTag;
            tmp.getMainHandler().post(() -> {
                int speakResult = textToSpeech.speak(resumeText, 0, null,
                        HashUtils2.concat("rf-resume-", System.nanoTime()));
                if (speakResult == -1) {
                    tmp.setState(TTSFactory.PlayerState.ERROR);
                    tmp.emitError("Failed to speak (applyNewConfig)", null);
                    tmp.releaseTts();
                }
            });
            return;
        }
        tmp.setState(TTSFactory.PlayerState.ERROR);
        tmp.emitError("Failed to initialize Text-to-Speech engine", null);
    }

    public TtsInitListener(TtsPlayer ttsPlayer, String string, String string2, int n) {
        this.owner = ttsPlayer;
        this.languageTag = string;
        this.text = string2;
        this.position = n;
    }
}
