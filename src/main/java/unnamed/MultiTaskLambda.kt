/*
 * Bundles three unrelated callbacks behind one invoke, chosen by kind: updating a download record
 * and pushing its progress to a service, drawing an image shifted by an offset, and filling
 * per-character bounding boxes for one paragraph. The constructor arguments are stored in generic
 * fields and cast back in the matching branch, so each field's meaning depends on kind. The box
 * branch shares its Ref arguments across calls: it is meant to be invoked once per paragraph in
 * order, each call advancing the array position and the accumulated top so later paragraphs append
 * below earlier ones.
 */
package unnamed

import android.text.Layout
import com.evvitia.roboform.web.download.AppDownloadForegroundService
import com.evvitia.roboform.web.download.AppDownloadPersistenceRejectedException
import com.evvitia.roboform.web.download.AppManagedDownloadManager
import java.io.Serializable
import kotlin.jvm.internal.Ref

class MultiTaskLambda : Lambda1<Any?, Any?> {

    /**
     * 0 selects the download branch, 1 the image-drawing branch, and 2 (or any other value) the
     * character-box branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val longArg: Long

    @JvmField
    val firstArg: Any

    @JvmField
    val refArg: Serializable

    @JvmField
    val lastArg: Any

    /**
     * Box variant: range is a packed text range, bounds receives four floats per character, and
     * the two Refs carry the write position and vertical offset between calls.
     */
    constructor(range: Long, bounds: FloatArray, arrayStart: Ref.IntRef, currentTop: Ref.FloatRef) {
        kind = 2
        longArg = range
        firstArg = bounds
        refArg = arrayStart
        lastArg = currentTop
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val manager = firstArg as AppManagedDownloadManager
                val recordState = refArg as Ref.ObjectRef<DownloadRecord>
                val service = lastArg as AppDownloadForegroundService
                val fileName = p1 as String
                val downloadId = longArg
                // The sanitised name is written through the manager; a false result is turned into
                // a persistence exception.
                val preparedFileName = DownloadValidation.sanitizeFileName(fileName)
                val update = RecordUpdateLambda(preparedFileName, 1)
                if (!manager.updateActiveRecord(downloadId, update)) {
                    throw AppDownloadPersistenceRejectedException()
                }
                // The record is read back after the update, so the shared Ref and the progress
                // report reflect the stored state.
                val record = manager.getRecord(downloadId) ?: throw AppDownloadPersistenceRejectedException()
                recordState.element = record
                val progressPercent = DownloadValidation.calculateProgressPercent(record.bytesDownloaded, record.totalBytes)
                val current = recordState.element
                service.updateProgress(
                    downloadId,
                    record.fileName,
                    progressPercent,
                    current.bytesDownloaded,
                    current.totalBytes
                )
                return Unit
            }
            1 -> {
                val characterOffset = firstArg as OffsetPair
                val imageRef = refArg as Ref.ObjectRef<BitmapHolder>
                val topLeft = longArg
                val filter = lastArg as BlendModeColorFilter
                val canvas = p1 as CanvasWrapper
                // Existing content is drawn first, so the image lands on top of it.
                canvas.drawContent()
                val dx = characterOffset.x
                val dy = characterOffset.y
                val drawContext = canvas.drawContext
                (drawContext.state.canvas as DrawCanvas).translate(dx, dy)
                try {
                    DrawUtil.drawImage(canvas, imageRef.element, topLeft, 0L, 0.0f, filter, 0, 890)
                } finally {
                    (drawContext.state.canvas as DrawCanvas).translate(-dx, -dy)
                }
                return Unit
            }
            else -> {
                val needed = firstArg as FloatArray
                val startPtr = refArg as Ref.IntRef
                val topPtr = lastArg as Ref.FloatRef
                val currentParagraph = p1 as ParagraphInfo
                val pi: TextInfo = currentParagraph.paragraph
                val range = longArg

                // Clamp the requested range to this paragraph and convert it to local offsets.
                val start = if (currentParagraph.startIndex > TextRange.start(range)) currentParagraph.startIndex else TextRange.start(range)
                val end = if (currentParagraph.endIndex >= TextRange.end(range)) TextRange.end(range) else currentParagraph.endIndex
                val localIntersection = RangePacker.pack(currentParagraph.toLocalIndex(start), currentParagraph.toLocalIndex(end))

                var ptr = startPtr.element
                val textLayout = pi.textLayout
                val startOffset = TextRange.start(localIntersection)
                val endOffset = TextRange.end(localIntersection)
                val layout: Layout = textLayout.layout
                val length = layout.text.length
                // Preconditions: 0 ≤ startOffset < length and startOffset < endOffset ≤ length.
                if (startOffset < 0) {
                    Checks.throwIllegalArgument("startOffset must be > 0")
                }
                if (startOffset >= length) {
                    Checks.throwIllegalArgument("startOffset must be less than text length")
                }
                if (endOffset <= startOffset) {
                    Checks.throwIllegalArgument("endOffset must be greater than startOffset")
                }
                if (endOffset > length) {
                    Checks.throwIllegalArgument("endOffset must be smaller or equal to text length")
                }
                // Four floats per character; e.g. 3 characters need 12 free slots from ptr onward.
                val requiredSize = (endOffset - startOffset) * 4
                if (needed.size - ptr < requiredSize) {
                    Checks.throwIllegalArgument("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")
                }

                var line = layout.getLineForOffset(startOffset)
                // endOffset is exclusive, so the last line is that of the final included
                // character.
                val lastLine = layout.getLineForOffset(endOffset - 1)
                val cache = LinePositionCache(textLayout)
                if (line <= lastLine) {
                    while (true) {
                        val lineStart = layout.getLineStart(line)
                        val lineEnd = textLayout.lineEnd(line)
                        // Limit the character walk to the part of the range that falls on this
                        // line.
                        var offset = Math.max(startOffset, lineStart)
                        val limit = Math.min(endOffset, lineEnd)
                        val top = textLayout.lineTop(line)
                        val bottom = textLayout.lineBottom(line)
                        val ltrParagraph = layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
                        while (offset < limit) {
                            val rtlChar = layout.isRtlCharAt(offset)
                            val left: Float
                            val right: Float
                            // Which horizontal position is the left edge depends on the paragraph
                            // direction and the character's own direction; for an RTL character
                            // the position at offset becomes the right edge and the one at
                            // offset+1 the left.
                            if (ltrParagraph && !rtlChar) {
                                left = cache.horizontalPosition(offset, false, false, true)
                                right = cache.horizontalPosition(offset + 1, true, true, true)
                            } else if (ltrParagraph && rtlChar) {
                                right = cache.horizontalPosition(offset, false, false, false)
                                left = cache.horizontalPosition(offset + 1, true, true, false)
                            } else if (!ltrParagraph && rtlChar) {
                                right = cache.horizontalPosition(offset, false, false, true)
                                left = cache.horizontalPosition(offset + 1, true, true, true)
                            } else {
                                left = cache.horizontalPosition(offset, false, false, false)
                                right = cache.horizontalPosition(offset + 1, true, true, false)
                            }
                            // Each box is stored as left, top, right, bottom.
                            needed[ptr] = left
                            needed[ptr + 1] = top
                            needed[ptr + 2] = right
                            needed[ptr + 3] = bottom
                            ptr += 4
                            offset++
                        }
                        if (line == lastLine) {
                            break
                        }
                        line++
                    }
                }

                // Shift the boxes written for this paragraph down by the height of the preceding paragraphs.
                val rangeEnd = TextRange.length(localIntersection) * 4 + startPtr.element
                var index = startPtr.element
                while (index < rangeEnd) {
                    val offsetY = topPtr.element
                    // Only the top and bottom slots are shifted; horizontal positions are already
                    // paragraph-independent.
                    needed[index + 1] = needed[index + 1] + offsetY
                    needed[index + 3] += offsetY
                    index += 4
                }
                // The next paragraph's call starts writing right after this paragraph's boxes.
                startPtr.element = rangeEnd
                val previousTop = topPtr.element
                // Accumulating the paragraph height keeps later paragraphs' boxes below this one.
                topPtr.element = pi.height() + previousTop
                return Unit
            }
        }
    }

    /**
     * Image variant: characterOffset gives the translation, topLeft the packed draw position,
     * filter the colour filter.
     */
    constructor(
        characterOffset: OffsetPair,
        imageRef: Ref.ObjectRef<BitmapHolder>,
        topLeft: Long,
        filter: BlendModeColorFilter
    ) {
        kind = 1
        firstArg = characterOffset
        refArg = imageRef
        longArg = topLeft
        lastArg = filter
    }

    /**
     * Download variant: recordState receives the refreshed record so the caller can read it after
     * invoke.
     */
    constructor(
        manager: AppManagedDownloadManager,
        downloadId: Long,
        recordState: Ref.ObjectRef<DownloadRecord>,
        service: AppDownloadForegroundService
    ) {
        kind = 0
        firstArg = manager
        longArg = downloadId
        refArg = recordState
        lastArg = service
    }
}
