/*
 * Adapts Android text-to-speech utterance callbacks into state changes on the owning
 * TextToSpeckConverter through its static accessors. onStart, onDone and both onError variants
 * update the shared speaking flag, while onRangeStart tracks the spoken position. onDone moves
 * playback forward chunk by chunk, stopping on a pause request or after the last chunk. Its
 * one-argument onError reports a fixed message without the utterance id.
 */
package com.evvitia.roboform.web.readingmode.tts.translators;

import android.speech.tts.UtteranceProgressListener;

public final class TextToSpeckConverter$UtteranceCallback extends UtteranceProgressListener {
    public final TextToSpeckConverter textToSpeckConverter;

    public TextToSpeckConverter$UtteranceCallback(TextToSpeckConverter textToSpeckConverter2) {
        this.textToSpeckConverter = textToSpeckConverter2;
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public void onDone(String utteranceId) {
        // Clearing the flag before notifying lets progress listeners see that no utterance is
        // being spoken.
        TextToSpeckConverter.getSpeakingFlag(this.textToSpeckConverter).set(false);
        TextToSpeckConverter.notifyProgress(this.textToSpeckConverter);
        // A requested pause wins over both finishing and queuing, so playback halts after the
        // current chunk without cleanup.
        if (TextToSpeckConverter.isPauseRequested(this.textToSpeckConverter)) {
            TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.PAUSED);
        } else if (TextToSpeckConverter.getChunkIndex(this.textToSpeckConverter) >= TextToSpeckConverter.getChunks(this.textToSpeckConverter).size()) {
            TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.FINISHED);
            try {
                // Exceptions from the finish listener are ignored so cleanup is never skipped.
                TextToSpeckConverter.getFinishListener(this.textToSpeckConverter).onFinished();
            } catch (Throwable ignored) {
            }
            TextToSpeckConverter.cleanUp(this.textToSpeckConverter);
        } else if (!TextToSpeckConverter.enqueueNextChunk(this.textToSpeckConverter)) {
            TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.ERROR);
            TextToSpeckConverter.reportError(this.textToSpeckConverter, "Failed to enqueue next chunk", null, 2, null);
            TextToSpeckConverter.cleanUp(this.textToSpeckConverter);
        }
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public void onError(String utteranceId) {
        TextToSpeckConverter.getSpeakingFlag(this.textToSpeckConverter).set(false);
        TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.ERROR);
        // This variant's message omits utteranceId, so the report cannot tell which utterance
        // failed.
        TextToSpeckConverter.reportError(this.textToSpeckConverter, "Text-to-Speech error (utterance)", null, 2, null);
        TextToSpeckConverter.cleanUp(this.textToSpeckConverter);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public void onError(String utteranceId, int errorCode) {
        TextToSpeckConverter.getSpeakingFlag(this.textToSpeckConverter).set(false);
        TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.ERROR);
        // The engine's numeric code is turned into text by getErrorMessage and also passed on
        // unchanged.
        TextToSpeckConverter.reportTtsError(this.textToSpeckConverter, this.textToSpeckConverter.getErrorMessage(errorCode), errorCode);
        TextToSpeckConverter.cleanUp(this.textToSpeckConverter);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public void onRangeStart(String utteranceId, int start, int end, int frame) {
        String text = TextToSpeckConverter.getCurrentText(this.textToSpeckConverter);
        if (text != null) {
            TextToSpeckConverter textToSpeckConverter2 = this.textToSpeckConverter;
            // The engine reports start within the current chunk, so adding the chunk offset maps
            // it into the full text. Offset 1200 plus start 40 gives 1240 before resolvePosition
            // adjusts it against the text length.
            TextToSpeckConverter.setCurrentPosition(textToSpeckConverter2, TextToSpeckConverter.resolvePosition(textToSpeckConverter2, text, TextToSpeckConverter.getChunkOffset(textToSpeckConverter2) + start, TextToSpeckConverter.getTextLength(textToSpeckConverter2, text)));
        } else {
            // With no current text, the chunk-relative start is stored as is.
            TextToSpeckConverter.setCurrentPosition(this.textToSpeckConverter, start);
        }
        TextToSpeckConverter.notifyProgress(this.textToSpeckConverter);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public void onStart(String utteranceId) {
        // Marking the flag and the PLAYING state before notifying keeps listeners consistent with
        // the engine.
        TextToSpeckConverter.getSpeakingFlag(this.textToSpeckConverter).set(true);
        TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.PLAYING);
        TextToSpeckConverter.notifyProgress(this.textToSpeckConverter);
    }
}
