/*
 * Holds a Compose function that draws one text-selection handle, a check that compares two
 * download lengths, and a helper that rethrows any Throwable. DrawSelectionHandle records which of
 * its three arguments changed in a bit mask, remembers a pointer-input receiver and a position
 * provider keyed on z and the selection state, and measures the height of the text line that holds
 * the handle. It passes all of these to SelectionHandleLayout.draw, or skips when nothing changed.
 * isSelectionEndInList asks DownloadSegmentUtils for a resume offset only after its cheaper checks
 * pass.
 */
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
     * z is passed to both remembered objects and to the draw call, and it also chooses which half
     * of the packed range gives the handle offset.
     */
    public static final void DrawSelectionHandle(boolean z, ResolvedTextDirection resolvedTextDirection, androidx.compose.foundation.text.selection.f fVar, Composer composer, int i) {
        composer.startRestartGroup(-1344558920);
        int i1;
        // Each argument owns a pair of bits in the mask. When the caller left them unset (0), the
        // composer is asked, and 4 (changed) or 2 (unchanged) is set for z; 32/16 and 256/128 do
        // the same for the direction and for fVar.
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
        // 146 is the three "unchanged" bits added together (2 + 16 + 128), and 147 adds the low
        // bit. The body is skipped only when all three arguments report unchanged and the composer
        // allows skipping.
        if (composer.shouldExecute(i1 & 1, (i1 & 147) != 146)) {
            // i2 == 4 means z is known to have changed, which forces both remembered objects to be
            // rebuilt even if fVar did not change.
            int i2 = i1 & 14;
            boolean z1 = i2 == 4 | composer.changed(fVar);
            Object L = composer.rememberedValue();
            EmptyMarker obj = SharedHolder.SHARED;
            // SharedHolder.SHARED marks an empty remember slot, so the receiver is created on
            // first composition and again whenever z or fVar changed.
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
            // The range b is packed into one long. z selects its high 32 bits, otherwise the low
            // 32 bits are used. For example, b = (3L << 32) | 7 gives offset 3 when z is true and
            // 7 when it is false.
            boolean reversed = RangeUtil.isReversed(fVar.o().b);
            int offset = (int) (z ? fVar.o().b >> 32 : fVar.o().b & 4294967295L);
            // Height of the text line that holds the handle's offset, 0 when no layout is available
            float a = 0.0f;
            TextFieldLayoutState layoutState = fVar.d;
            if (layoutState != null) {
                LayoutResultHolder resultHolder = layoutState.getLayoutResult();
                if (resultHolder != null) {
                    LayoutResult layoutResult = resultHolder.value;
                    // A negative offset, empty text, or a missing layout state or result leaves
                    // the height at 0.
                    if (offset >= 0) {
                        LayoutInput layoutInput = layoutResult.layoutInput;
                        ParagraphStack paragraphs = layoutResult.multiParagraph;
                        if (layoutInput.text.text.length() != 0) {
                            // The line index is clamped to the last line allowed by maxLines and
                            // to the last laid-out line, so an offset past the shown text maps to
                            // the final line.
                            int line = Math.min(paragraphs.getLineForOffset(offset),
                                    Math.min(paragraphs.maxLines - 1, paragraphs.lineCount - 1));
                            // If the offset still lies past the end of that clamped line, the
                            // height stays 0.
                            if (offset <= paragraphs.getLineEnd(line, false)) {
                                paragraphs.requireLineIndexInRange(line);
                                ArrayList infoList = paragraphs.paragraphInfoList;
                                // The global line is mapped first to the paragraph that contains
                                // it and then to a line index local to that paragraph, because
                                // each paragraph's layout numbers its lines from 0.
                                ParagraphEntry entry = (ParagraphEntry) infoList.get(ParagraphSearch.findByLineIndex(line, infoList));
                                PlatformParagraph paragraph = entry.paragraph;
                                int localLine = line - entry.startLineIndex;
                                LineLayout layout = paragraph.layout;
                                a = layout.getLineBottom(localLine) - layout.getLineTop(localLine);
                            }
                        }
                    }
                }
            }
            // The pointer handler is rebuilt only when the remembered receiver instance is a
            // different object, or when the slot is empty.
            boolean h = composer.changedInstance(pointerInputReceiver);
            Object L3 = composer.rememberedValue();
            if (h || L3 == obj) {
                L3 = new PointerHandlerLambda(2, pointerInputReceiver);
                composer.updateRememberedValue(L3);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) L3;
            // Shifting the mask by 3 moves the flags of z and the direction into the callee's
            // second and third argument slots, which is where they sit in this call. The value
            // 1008 keeps only those two slots.
            SelectionHandleLayout.draw(positionProvider, z, resolvedTextDirection, reversed, 0L, a, PointerInputModifiers.pointerInput(ModifierDefaults.EMPTY, pointerInputReceiver, handler), composer, (i1 << 3) & 1008);
        } else {
            composer.skipToGroupEnd();
        }
        // When the composer returns a scope, the wrapper keeps the same arguments so this group
        // can be recomposed on its own.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            ComposeLambdaWrapper clipComposeWrapper = new ComposeLambdaWrapper(z, resolvedTextDirection, fVar, i);
            scope.block = clipComposeWrapper;
        }
    }

    /**
     * The result is false unless j is non-negative, j2 is positive and the two are equal. Then z
     * false with an empty list gives true at once; otherwise the resume offset computed from the
     * list must equal j2. For example, j = j2 = 100 with z false and an empty list gives true.
     */
    public static final boolean isSelectionEndInList(long j, long j2, boolean z, List list) {
        if (j < 0 || j2 <= 0 || j != j2) {
            return false;
        }
        if (!z && list.isEmpty()) {
            return true;
        }
        // A null resume offset counts as no match.
        Long computeResumeOffset = DownloadSegmentUtils.computeResumeOffset(j2, list);
        return computeResumeOffset != null && computeResumeOffset.longValue() == j2;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the same Throwable object is
        // thrown.
        throw (T) thrown;
    }
}
