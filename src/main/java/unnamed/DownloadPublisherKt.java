package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import com.evvitia.roboform.web.download.AppDownloadPublishNameCollisionException;
import com.evvitia.roboform.web.download.AppDownloadPublishRetryException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public abstract class DownloadPublisherKt {
    /**
     * Composable for one selection handle. z selects which half of the packed range supplies the
     * handle offset.
     */
    public static final void DrawSelectionHandle(boolean z, ResolvedTextDirection resolvedTextDirection, androidx.compose.foundation.text.selection.f fVar, Composer composer, int i) {
        composer.startRestartGroup(-1344558920);
        int i1;
        if ((i & 6) == 0) {
            i1 = (composer.changed(z) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 48) == 0) {
            i1 |= composer.changed(resolvedTextDirection.ordinal()) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i1 |= composer.changedInstance(fVar) ? 256 : 128;
        }
        if (composer.shouldExecute(i1 & 1, (i1 & 147) != 146)) {
            int i2 = i1 & 14;
            // i2 == 4 means z was reported as changed, so the remembered lambda is rebuilt
            // together with any change to fVar.
            boolean z1 = i2 == 4 | composer.changed(fVar);
            Object L = composer.rememberedValue();
            EmptyMarker obj = SharedHolder.SHARED;
            if (z1 || L == obj) {
                L = new PointerInputLambda(fVar, z);
                composer.updateRememberedValue(L);
            }
            PointerInputReceiver pointerInputReceiver = (PointerInputReceiver) L;
            boolean z2 = i2 == 4 | composer.changedInstance(fVar);
            Object L2 = composer.rememberedValue();
            if (z2 || L2 == obj) {
                L2 = new SelectionPositionProvider(fVar, z);
                composer.updateRememberedValue(L2);
            }
            SelectionProvider positionProvider = (SelectionProvider) L2;
            boolean reversed = RangeUtil.isReversed(fVar.o().b);
            // The long packs two ints. z takes the high 32 bits, otherwise the low 32 bits. For
            // example, 0x0000000500000009 gives 5 or 9.
            int offset = (int) (z ? fVar.o().b >> 32 : fVar.o().b & 4294967295L);
            // Height of the text line that holds the handle's offset, 0 when no layout is available
            float a = 0.0f;
            TextFieldLayoutState layoutState = fVar.d;
            if (layoutState != null) {
                LayoutResultHolder resultHolder = layoutState.getLayoutResult();
                if (resultHolder != null) {
                    LayoutResult layoutResult = resultHolder.value;
                    // A negative offset, empty text or missing layout leaves a at 0.
                    if (offset >= 0) {
                        LayoutInput layoutInput = layoutResult.layoutInput;
                        ParagraphStack paragraphs = layoutResult.multiParagraph;
                        if (layoutInput.text.text.length() != 0) {
                            int line = Math.min(paragraphs.getLineForOffset(offset),
                                    Math.min(paragraphs.maxLines - 1, paragraphs.lineCount - 1));
                            if (offset <= paragraphs.getLineEnd(line, false)) {
                                paragraphs.requireLineIndexInRange(line);
                                ArrayList infoList = paragraphs.paragraphInfoList;
                                ParagraphEntry entry = (ParagraphEntry) infoList.get(ParagraphSearch.findByLineIndex(line, infoList));
                                PlatformParagraph paragraph = entry.paragraph;
                                // Converts the global line index to an index within the paragraph.
                                int localLine = line - entry.startLineIndex;
                                LineLayout layout = paragraph.layout;
                                a = layout.getLineBottom(localLine) - layout.getLineTop(localLine);
                            }
                        }
                    }
                }
            }
            boolean h = composer.changedInstance(pointerInputReceiver);
            Object L3 = composer.rememberedValue();
            if (h || L3 == obj) {
                L3 = new PointerHandlerLambda(2, pointerInputReceiver);
                composer.updateRememberedValue(L3);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) L3;
            // The shift moves this function's change bits into the slots of the callee's
            // parameters.
            SelectionHandleLayout.draw(positionProvider, z, resolvedTextDirection, reversed, 0L, a, PointerInputModifiers.pointerInput(ModifierDefaults.EMPTY, pointerInputReceiver, handler), composer, (i1 << 3) & 1008);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            ComposeLambdaWrapper clipComposeWrapper = new ComposeLambdaWrapper(z, resolvedTextDirection, fVar, i);
            scope.block = clipComposeWrapper;
        }
    }

    /**
     * Returns false unless j is non-negative, j2 is positive and the two are equal. Otherwise it
     * returns true when z is false and the list is empty, or when the computed resume offset
     * equals j2.
     */
    public static final boolean isSelectionEndInList(long j, long j2, boolean z, List list) {
        if (j < 0 || j2 <= 0 || j != j2) {
            return false;
        }
        if (!z && list.isEmpty()) {
            return true;
        }
        Long computeResumeOffset = DownloadSegmentUtils.computeResumeOffset(j2, list);
        return computeResumeOffset != null && computeResumeOffset.longValue() == j2;
    }

    /**
     * Moves the payload in file to the target file2. A direct move is tried first. If file still
     * exists afterwards, the payload is copied through a temp file in the target directory and
     * then moved.
     */
    public static void publishDownload(File file, File file2, ActionFunction actionFunction, ActionFunction actionFunction2) {
        try {
            long length;
            DispatchLambda2 dispatchLambda2 = new DispatchLambda2(5);
            // Throws NullPointerException when file is null.
            file.getClass();
            length = file.length();
            // A missing payload only logs a warning and returns without throwing.
            if (!file.isFile() || length < 0) {
                Logger3.logWarning("Private download payload is unavailable");
                return;
            }

            // createNewFile reserves the name atomically, so an existing target is never
            // overwritten.
            if (!file2.createNewFile()) {
                throw new AppDownloadPublishNameCollisionException(FormatUtils.formatMessage(
                        "Download target already exists: ",
                        file2.getName()
                ));
            }
            File tempFile = null;
            Exception exception;
            try {
                actionFunction2.invoke(file, file2);
                exception = null;
            } catch (CancellationException th) {
                // On cancellation only an empty placeholder is removed, and the cancellation is
                // rethrown unchanged.
                if (file2.length() == 0) {
                    file2.delete();
                }
                throw th;
            } catch (Exception e2) {
                exception = e2;
            }
            // If file is gone, the move took effect. The target must then be a file of the
            // original length, otherwise the error carries the earlier failure as its cause.
            if (!file.exists()) {
                File file3 = file2;

                if (!file3.isFile() || file3.length() != length) {
                    throw new IOException("Direct publish produced an invalid file", exception);
                }
                return;
            }
            File parentFile = file2.getParentFile();
            if (parentFile == null) {
                Logger3.logWarning("Download target directory is unavailable");
                return;
            }

            try {
                tempFile = File.createTempFile(".rf", ".rffinalize", parentFile);

                // actionFunction receives the target directory and the expected byte count before
                // any copy.
                actionFunction.invoke(parentFile, length);
                tempFile.getClass();
                dispatchLambda2.invoke(file, tempFile);
                if (tempFile.isFile() && tempFile.length() == length) {
                    actionFunction2.invoke(tempFile, file2);
                    // Success requires the temp file to be consumed and the target to match the
                    // original length. Only then is the private payload deleted.
                    if (!tempFile.exists() && file2.isFile() && file2.length() == length) {
                        FileDeleter.deleteFile(file);
                        return;
                    }
                    throw new IOException("Public publish produced an invalid file");
                }
                throw new IOException("Public publish file size mismatch");
            } catch (CancellationException th) {
                if (file2.length() == 0) {
                    file2.delete();
                }
                throw th;
            } catch (Exception e4) {
                // Cleanup removes the temp file and an empty target before the error is
                // classified.
                if (tempFile != null) {
                    FileDeleter.deleteFile(tempFile);
                }
                if (file2.length() == 0) {
                    file2.delete();
                }
                // A storage-space IOException propagates unchanged. The message must match
                // exactly.
                if ((e4 instanceof IOException) && kotlin.jvm.internal.Intrinsics.areEqual(e4.getMessage(), "Not enough storage space")) {
                    throw e4;
                } else if (file.isFile()) {
                    AppDownloadPublishRetryException appDownloadPublishRetryException = new AppDownloadPublishRetryException("Public publish unavailable");
                    appDownloadPublishRetryException.initCause(e4);
                    throw appDownloadPublishRetryException;
                } else {
                    throw new IOException("Public publish produced an invalid file", e4);
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions escape although the method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
