/*
 * Turns Android text-to-speech callbacks into state changes on a shared TextToSpeckConverter.
 * Start marks it speaking and PLAYING. Done either pauses, finishes, or queues the next chunk.
 * Either error callback moves it to ERROR, reports the error and releases resources. Range
 * callbacks turn spoken offsets into reading positions.
 */
package com.evvitia.roboform.web.readingmode.tts.translators;

import android.speech.tts.UtteranceProgressListener;

public final class DetailedErrorProgressListener extends UtteranceProgressListener {
    public final TextToSpeckConverter converter;

    public DetailedErrorProgressListener(TextToSpeckConverter $outer) {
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
        // A pending pause wins over advancing: the chunk ends in PAUSED even if more chunks
        // remain, and nothing is released here.
        if (TextToSpeckConverter.isPauseRequested(this.converter)) {
            TextToSpeckConverter.updateState(this.converter, TextToSpeckConverter.PlayerState.PAUSED);
        } else if (TextToSpeckConverter.nextChunkIndex(this.converter) >= TextToSpeckConverter.chunks(this.converter).size()) {
            // Reached once the next index passes the last chunk, e.g. index 3 with three chunks.
            TextToSpeckConverter.updateState(this.converter, TextToSpeckConverter.PlayerState.FINISHED);
            // Anything thrown by the completion listener is swallowed so that releaseResources
            // still runs.
            try {
                TextToSpeckConverter.completionListener(this.converter).onComplete();
            } catch (Throwable th) {
            }
            TextToSpeckConverter.releaseResources(this.converter);
        } else if (!TextToSpeckConverter.enqueueNextChunk(this.converter)) {
            // A false return from enqueueNextChunk stops playback with ERROR instead of skipping
            // the chunk.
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
        // The failing utteranceId is appended so the report says which utterance broke.
        TextToSpeckConverter.reportError$default(this.converter, "Text-to-Speech error (utterance): " + utteranceId, null, 2, null);
        TextToSpeckConverter.releaseResources(this.converter);
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        TextToSpeckConverter.speakingFlag(this.converter).set(false);
        TextToSpeckConverter.updateState(this.converter, TextToSpeckConverter.PlayerState.ERROR);
        // The raw engine code is sent along with its text from describeError.
        TextToSpeckConverter.reportErrorCode(this.converter, this.converter.describeError(errorCode), errorCode);
        TextToSpeckConverter.releaseResources(this.converter);
    }

    @Override
    public void onRangeStart(String utteranceId, int start, int end, int frame) {
        // Engine offsets are relative to the queued chunk, so chunkStartOffset is added before
        // mapping, e.g. 120 plus 5 gives 125.
        String queued = TextToSpeckConverter.currentText(this.converter);
        if (queued != null) {
            TextToSpeckConverter.setCurrentPosition(this.converter, TextToSpeckConverter.mapPosition(this.converter, queued, TextToSpeckConverter.chunkStartOffset(this.converter) + start, TextToSpeckConverter.positionMap(this.converter, queued)));
        } else {
            // With no queued text there is nothing to map, so the chunk offset is stored as it is.
            TextToSpeckConverter.setCurrentPosition(this.converter, start);
        }
        TextToSpeckConverter.notifyProgress(this.converter);
    }
}
