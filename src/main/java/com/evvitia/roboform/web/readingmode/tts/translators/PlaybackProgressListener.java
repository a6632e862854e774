/*
 * Feeds Android utterance callbacks into a TextToSpeckConverter's shared state. Start sets it
 * speaking and PLAYING. Done stops at a requested pause, finishes after the last chunk, or queues
 * the next one. Both error callbacks set ERROR, report and release. Range callbacks update the
 * reading position.
 */
package com.evvitia.roboform.web.readingmode.tts.translators;

import android.speech.tts.UtteranceProgressListener;

public final class PlaybackProgressListener extends UtteranceProgressListener {
    public final TextToSpeckConverter converter;

    public PlaybackProgressListener(TextToSpeckConverter $outer) {
        this.converter = $outer;
    }

    @Override
    public void onStart(String utteranceId) {
        TextToSpeckConverter.speakingFlag(this.converter).set(true);
        TextToSpeckConverter.updateState(this.converter, TextToSpeckConverter.PlayerState.PLAYING);
        TextToSpeckConverter.notifyProgress(this.converter);
    }

    @Override
    public void onDone(String utteranceId) {
        TextToSpeckConverter.speakingFlag(this.converter).set(false);
        TextToSpeckConverter.notifyProgress(this.converter);
        // Checked first, so a pause request keeps remaining chunks unplayed and resources held.
        if (TextToSpeckConverter.isPauseRequested(this.converter)) {
            TextToSpeckConverter.updateState(this.converter, TextToSpeckConverter.PlayerState.PAUSED);
        } else if (TextToSpeckConverter.nextChunkIndex(this.converter) >= TextToSpeckConverter.chunks(this.converter).size()) {
            // Taken when nextChunkIndex is at or past the chunk count, e.g. 2 of 2.
            TextToSpeckConverter.updateState(this.converter, TextToSpeckConverter.PlayerState.FINISHED);
            // A throwing completion listener must not block the cleanup below.
            try {
                TextToSpeckConverter.completionListener(this.converter).onComplete();
            } catch (Throwable th) {
            }
            TextToSpeckConverter.releaseResources(this.converter);
        } else if (!TextToSpeckConverter.enqueueNextChunk(this.converter)) {
            // A chunk that cannot be queued ends playback rather than leaving it silently stalled.
            TextToSpeckConverter.updateState(this.converter, TextToSpeckConverter.PlayerState.ERROR);
            TextToSpeckConverter textToSpeckConverter = this.converter;
            TextToSpeckConverter.reportError$default(textToSpeckConverter, "Failed to enqueue next chunk", null, 2, null);
            TextToSpeckConverter.releaseResources(this.converter);
        }
    }

    @Override
    public void onError(String utteranceId) {
        TextToSpeckConverter.speakingFlag(this.converter).set(false);
        TextToSpeckConverter.updateState(this.converter, TextToSpeckConverter.PlayerState.ERROR);
        // This report carries neither the utterance id nor an error code.
        TextToSpeckConverter.reportError$default(this.converter, "Text-to-Speech error (utterance)", null, 2, null);
        TextToSpeckConverter.releaseResources(this.converter);
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        TextToSpeckConverter.speakingFlag(this.converter).set(false);
        TextToSpeckConverter.updateState(this.converter, TextToSpeckConverter.PlayerState.ERROR);
        // describeError supplies the text and the numeric code travels with it.
        TextToSpeckConverter.reportErrorCode(this.converter, this.converter.describeError(errorCode), errorCode);
        TextToSpeckConverter.releaseResources(this.converter);
    }

    @Override
    public void onRangeStart(String utteranceId, int start, int end, int frame) {
        String queued = TextToSpeckConverter.currentText(this.converter);
        if (queued != null) {
            // Chunk-relative start plus chunkStartOffset gives an absolute offset, e.g. 40 plus 3
            // is 43, which mapPosition then converts.
            TextToSpeckConverter.setCurrentPosition(this.converter, TextToSpeckConverter.mapPosition(this.converter, queued, TextToSpeckConverter.chunkStartOffset(this.converter) + start, TextToSpeckConverter.positionMap(this.converter, queued)));
        } else {
            // Without queued text the engine offset is used unmapped.
            TextToSpeckConverter.setCurrentPosition(this.converter, start);
        }
        TextToSpeckConverter.notifyProgress(this.converter);
    }
}
