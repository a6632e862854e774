/*
 * Holds two Compose functions for a text context menu and a UTF-8 encoder. TextContextMenu
 * remembers a state slot, obtains a remembered provider model through rememberContextMenuState,
 * and provides that model through the given composition local around a composable lambda that
 * wraps the content. rememberContextMenuState also registers a disposable effect keyed on that
 * model. encodeUtf8Into writes a bounded chunk of chars as UTF-8 into absolute ByteBuffer
 * positions and packs the chars consumed and bytes written into one int.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class TextContextMenuHelper {
    /**
     * $changed carries bits per slot from the caller: 2, 16, 128 and 1024 mean unchanged for slots
     * 0 to 3, and 4, 32, 256 and 2048 mean changed. Slot 2 is used for the fixed mainContentLambda
     * and slot 3 for selectionColors, and slots the caller left at zero are filled by asking the
     * composer.
     */
    public static final void TextContextMenu(ContentSlot content, androidx.compose.runtime.g compositionLocal, androidx.compose.runtime.internal.ComposableLambdaImpl selectionColors, Composer composer, int $changed) {
        composer.startRestartGroup(-714464401);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(content) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= composer.changed(compositionLocal) ? 32 : 16;
        }
        int mainContentChanged = $changed & 384;
        androidx.compose.runtime.internal.ComposableLambdaImpl mainContent = UtilsKt.mainContentLambda;
        if (mainContentChanged == 0) {
            $dirty |= composer.changedInstance(mainContent) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= composer.changedInstance(selectionColors) ? 2048 : 1024;
        }
        // Bit 0 forces execution; otherwise 1171 masks the low bit plus each slot's unchanged bit,
        // and a result of 1170 means every slot is known unchanged, letting the composer skip.
        // Example: $changed 0 with nothing changed gives 2|16|128|1024 = 1170.
        if (composer.shouldExecute($dirty & 1, ($dirty & 1171) != 1170)) {
            // Remembered values are read positionally, so this slot must be read before the ones
            // rememberContextMenuState reads, in the same order on every composition.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerDefaults.EMPTY) {
                remembered = androidx.compose.runtime.f.g(null, StatePolicies.mutationPolicy);
                composer.updateRememberedValue(remembered);
            }
            MutableState2 mutableState2 = (MutableState2) remembered;
            // Shifting right by 6 moves slot 2's bits (128 to 512) down to slot 0 (2 to 8), so the
            // callee sees the main content's change state as that of its first parameter.
            androidx.compose.foundation.text.contextmenu.provider.a textContextMenuState = rememberContextMenuState(mainContent, composer, $dirty >> 6 & 14);
            ComposeSurface.provide(compositionLocal.a(textContextMenuState), ComposableLambdas.create(274270255, new ComplexArithmetic4(content, mutableState2, selectionColors, textContextMenuState), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Stored on the restart scope with the original $changed and arguments; skipped when
            // endRestartGroup returns null.
            scope.restartBlock = new ComposableLambda2($changed, 1, content, compositionLocal, selectionColors);
        }
    }

    public static final androidx.compose.foundation.text.contextmenu.provider.a rememberContextMenuState(androidx.compose.runtime.internal.ComposableLambdaImpl selectionColors, Composer composer, int $changed) {
        // The model is rebuilt when the caller reports the lambda changed (4), or reports 0 or 8
        // and the composer sees a change; with 2 the composer is not asked. Example: 0 gives 0^6 =
        // 6 > 4, so composer.changed decides.
        boolean invalid = (($changed & 14) ^ 6) > 4 && composer.changed(selectionColors) || ($changed & 6) == 4;
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (invalid || remembered == empty) {
            remembered = new androidx.compose.foundation.text.contextmenu.provider.a(selectionColors);
            composer.updateRememberedValue(remembered);
        }
        androidx.compose.foundation.text.contextmenu.provider.a textContextModel = (androidx.compose.foundation.text.contextmenu.provider.a) remembered;
        // The effect object is rebuilt only for a new model, so disposableEffect, keyed on that
        // model, receives a fresh effect whenever the model is replaced.
        boolean modelChanged = composer.changed(textContextModel);
        Object effect = composer.rememberedValue();
        if (modelChanged || effect == empty) {
            effect = new EffectsKt3(16, textContextModel);
            composer.updateRememberedValue(effect);
        }
        EffectUtils.disposableEffect(textContextModel, (EffectFunction) effect, composer);
        return textContextModel;
    }

    // Returns the number of chars consumed in the high 16 bits and the number of bytes written in the low 16 bits
    public static final int encodeUtf8Into(ByteBuffer byteBuffer, CharSequence input, int inputOffset, int inputLimit, int byteOffset, int byteLimit) {
        byteBuffer.getClass();
        input.getClass();
        // Both limits are capped at 65535 so each count fits the 16 bits of the packed result; the
        // byte cap is an absolute buffer index, not a length counted from byteOffset.
        int inLimit = Math.min(inputLimit, inputOffset + 65535);
        if (byteLimit > 65535) {
            byteLimit = 65535;
        }
        int inputIndex = inputOffset;
        int outputIndex = byteOffset;
        // Fast path: copies chars below 128 one byte each until the first char at or above 128,
        // then hands the rest to the general loops and never comes back here.
        while (outputIndex < byteLimit && inputIndex < inLimit) {
            int nextIndex = inputIndex + 1;
            char c = input.charAt(inputIndex);
            int ascii = c & 0xffff;
            if ((c & 0xff80) == 0) {
                byteBuffer.put(outputIndex, (byte) ascii);
                outputIndex++;
                inputIndex = nextIndex;
                continue;
            }
            // Below this limit any code point fits, so no size check is needed
            int safeLimit = byteLimit - 3;
            while (true) {
                int byteCount = 1;
                if (safeLimit - outputIndex <= 0 || inputIndex >= inLimit) {
                    break;
                }
                int next = inputIndex + 1;
                int codePoint = input.charAt(inputIndex);
                if (Character.isHighSurrogate((char) codePoint)) {
                    if (next != inLimit && Character.isLowSurrogate(input.charAt(next))) {
                        inputIndex += 2;
                        // Subtracting 55232 from the high unit before shifting by 10 already adds
                        // 65536. Example: high 55357 and low 56832 give 125 << 10 | 512 = 128512,
                        // written as four bytes.
                        codePoint = codePoint - 55232 << 10 | input.charAt(next) - 56320;
                    } else {
                        inputIndex = next;
                        // A high surrogate without a following low one is written as 63, a single
                        // byte.
                        codePoint = 63;
                    }
                } else {
                    inputIndex = next;
                }
                if (codePoint >= 0 && codePoint < 128) {
                    byteBuffer.put(outputIndex, (byte) codePoint);
                } else if (128 <= codePoint && codePoint < 2048) {
                    // Two-byte form: top five bits after 0xC0, low six after 0x80. Example: 233
                    // gives 0xC3 0xA9.
                    byteBuffer.put(outputIndex, (byte) (codePoint >> 6 & 0x1f | 0xc0));
                    byteBuffer.put(outputIndex + 1, (byte) (codePoint & 0x3f | 0x80));
                    byteCount = 2;
                } else if (2048 <= codePoint && codePoint < 65536) {
                    byteBuffer.put(outputIndex, (byte) (codePoint >> 12 & 0xf | 0xe0));
                    byteBuffer.put(outputIndex + 1, (byte) (codePoint >> 6 & 0x3f | 0x80));
                    byteBuffer.put(outputIndex + 2, (byte) (codePoint & 0x3f | 0x80));
                    byteCount = 3;
                } else {
                    if (65536 > codePoint || codePoint >= 1114112) {
                        throwMalformedCodePoint(codePoint);
                        throw null;
                    }
                    byteBuffer.put(outputIndex, (byte) (codePoint >> 18 & 7 | 0xf0));
                    byteBuffer.put(outputIndex + 1, (byte) (codePoint >> 12 & 0x3f | 0x80));
                    byteBuffer.put(outputIndex + 2, (byte) (codePoint >> 6 & 0x3f | 0x80));
                    byteBuffer.put(outputIndex + 3, (byte) (codePoint & 0x3f | 0x80));
                    byteCount = 4;
                }
                outputIndex += byteCount;
            }
            // This is entered only when the output reached safeLimit or went past it. Any other
            // stop ends the call.
            if (outputIndex >= safeLimit) {
                // Near the end of the output, write only code points whose whole sequence still fits
                while (true) {
                    int remaining = byteLimit - outputIndex;
                    if (remaining <= 0 || inputIndex >= inLimit) {
                        break;
                    }
                    int next = inputIndex + 1;
                    int codePoint = input.charAt(inputIndex);
                    if (!Character.isHighSurrogate((char) codePoint)) {
                        inputIndex = next;
                    } else if (next != inLimit && Character.isLowSurrogate(input.charAt(next))) {
                        inputIndex += 2;
                        codePoint = codePoint - 55232 << 10 | input.charAt(next) - 56320;
                    } else {
                        inputIndex = next;
                        codePoint = 63;
                    }
                    // The size is found before writing so a sequence that would cross byteLimit is
                    // never split.
                    int size;
                    if (0 <= codePoint && codePoint < 128) {
                        size = 1;
                    } else if (128 <= codePoint && codePoint < 2048) {
                        size = 2;
                    } else if (2048 <= codePoint && codePoint < 65536) {
                        size = 3;
                    } else {
                        if (65536 > codePoint || codePoint >= 1114112) {
                            throwMalformedCodePoint(codePoint);
                            throw null;
                        }
                        size = 4;
                    }
                    if (size > remaining) {
                        // A four-byte sequence came from a surrogate pair, so two chars are given back
                        inputIndex -= size == 4 ? 2 : 1;
                        break;
                    }
                    int written;
                    if (codePoint >= 0 && codePoint < 128) {
                        byteBuffer.put(outputIndex, (byte) codePoint);
                        written = 1;
                    } else if (128 <= codePoint && codePoint < 2048) {
                        byteBuffer.put(outputIndex, (byte) (codePoint >> 6 & 0x1f | 0xc0));
                        byteBuffer.put(outputIndex + 1, (byte) (codePoint & 0x3f | 0x80));
                        written = 2;
                    } else if (2048 <= codePoint && codePoint < 65536) {
                        byteBuffer.put(outputIndex, (byte) (codePoint >> 12 & 0xf | 0xe0));
                        byteBuffer.put(outputIndex + 1, (byte) (codePoint >> 6 & 0x3f | 0x80));
                        byteBuffer.put(outputIndex + 2, (byte) (codePoint & 0x3f | 0x80));
                        written = 3;
                    } else {
                        if (65536 > codePoint || codePoint >= 1114112) {
                            throwMalformedCodePoint(codePoint);
                            throw null;
                        }
                        byteBuffer.put(outputIndex, (byte) (codePoint >> 18 & 7 | 0xf0));
                        byteBuffer.put(outputIndex + 1, (byte) (codePoint >> 12 & 0x3f | 0x80));
                        byteBuffer.put(outputIndex + 2, (byte) (codePoint >> 6 & 0x3f | 0x80));
                        byteBuffer.put(outputIndex + 3, (byte) (codePoint & 0x3f | 0x80));
                        written = 4;
                    }
                    outputIndex += written;
                }
            }
            break;
        }
        // Example: char 97 then char 233, offset 0 and byteLimit 10: the fast path writes 1 byte,
        // the general loop writes 2, giving (2 << 16) | 3 = 131075.
        return ((short) (inputIndex - inputOffset) & 0xffff) << 16 | (short) (outputIndex - byteOffset) & 0xffff;
    }

    /**
     * Always throws, so callers follow it with throw null only to end the branch.
     */
    public static final void throwMalformedCodePoint(int codePoint) {
        throw new IllegalArgumentException("Malformed code-point " + codePoint + " found");
    }
}
