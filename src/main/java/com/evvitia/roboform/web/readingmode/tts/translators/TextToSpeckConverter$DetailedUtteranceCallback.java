/*
 * Turns Android text-to-speech progress callbacks into state changes on the owning
 * TextToSpeckConverter, reached through its static accessors. onStart, onDone and both onError
 * variants update the shared speaking flag and the player state, and onRangeStart tracks the
 * spoken position. onDone advances playback: it pauses on request, finishes after the last chunk,
 * or queues the next one. Finishing and failing both end in cleanUp.
 */
package com.evvitia.roboform.web.readingmode.tts.translators;

import android.speech.tts.UtteranceProgressListener;

public final class TextToSpeckConverter$DetailedUtteranceCallback extends UtteranceProgressListener {
    public final TextToSpeckConverter textToSpeckConverter;

    public TextToSpeckConverter$DetailedUtteranceCallback(TextToSpeckConverter textToSpeckConverter2) {
        this.textToSpeckConverter = textToSpeckConverter2;
    }

    @Override
    public void onDone(String utteranceId) {
        // The speaking flag is cleared before progress listeners are notified, so they see the
        // utterance as over.
        TextToSpeckConverter.getSpeakingFlag(this.textToSpeckConverter).set(false);
        TextToSpeckConverter.notifyProgress(this.textToSpeckConverter);
        // A pending pause is checked first, so it takes precedence even when the last chunk has
        // just ended.
        if (TextToSpeckConverter.isPauseRequested(this.textToSpeckConverter)) {
            TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.PAUSED);
        } else if (TextToSpeckConverter.getChunkIndex(this.textToSpeckConverter) >= TextToSpeckConverter.getChunks(this.textToSpeckConverter).size()) {
            TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.FINISHED);
            try {
                // Anything the finish listener throws is swallowed so that cleanUp still runs.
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

    @Override
    public void onError(String utteranceId) {
        TextToSpeckConverter.getSpeakingFlag(this.textToSpeckConverter).set(false);
        TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.ERROR);
        TextToSpeckConverter.reportError(this.textToSpeckConverter, "Text-to-Speech error (utterance): " + utteranceId, null, 2, null);
        TextToSpeckConverter.cleanUp(this.textToSpeckConverter);
    }

    @Override
    public void onRangeStart(String utteranceId, int start, int end, int frame) {
        String text = TextToSpeckConverter.getCurrentText(this.textToSpeckConverter);
        if (text != null) {
            TextToSpeckConverter textToSpeckConverter2 = this.textToSpeckConverter;
            // start is relative to the current chunk, so the chunk offset is added to get a
            // position in the whole text. With offset 500 and start 12, resolvePosition receives
            // 512 along with the text length.
            TextToSpeckConverter.setCurrentPosition(textToSpeckConverter2, TextToSpeckConverter.resolvePosition(textToSpeckConverter2, text, TextToSpeckConverter.getChunkOffset(textToSpeckConverter2) + start, TextToSpeckConverter.getTextLength(textToSpeckConverter2, text)));
        } else {
            // Without current text there is no offset to apply, so the raw chunk-relative start is
            // stored.
            TextToSpeckConverter.setCurrentPosition(this.textToSpeckConverter, start);
        }
        TextToSpeckConverter.notifyProgress(this.textToSpeckConverter);
    }

    @Override
    public void onStart(String utteranceId) {
        TextToSpeckConverter.getSpeakingFlag(this.textToSpeckConverter).set(true);
        TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.PLAYING);
        TextToSpeckConverter.notifyProgress(this.textToSpeckConverter);
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        TextToSpeckConverter.getSpeakingFlag(this.textToSpeckConverter).set(false);
        TextToSpeckConverter.setPlayerState(this.textToSpeckConverter, TextToSpeckConverter.PlayerState.ERROR);
        TextToSpeckConverter textToSpeckConverter2 = this.textToSpeckConverter;
        TextToSpeckConverter.reportTtsError(textToSpeckConverter2, textToSpeckConverter2.getErrorMessage(errorCode), errorCode);
        TextToSpeckConverter.cleanUp(this.textToSpeckConverter);
    }
}
