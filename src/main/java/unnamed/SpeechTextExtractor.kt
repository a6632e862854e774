/*
 * Prepares article HTML for reading aloud. It parses the markup with Jsoup, visits block elements
 * such as paragraphs, headings and list items, and adds a period to each one that does not already
 * end a sentence. An element is left alone when it, or an ancestor below body, is marked as
 * skipped according to isSpeechIgnored. findLastTextNode picks the text node that receives the
 * period, so the mark lands inside the last non-blank text, and the body's inner HTML is returned
 * with those edits. Two small helpers also build and copy one-dimensional float animation states.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import kotlin.jvm.internal.Ref.ObjectRef
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

object SpeechTextExtractor {

    /**
     * Edits the parsed tree in place. Matches come back in document order, so when an li ends in a
     * p, the li puts the period into the text node it shares with the p, and the p is then skipped
     * because its text already ends a sentence.
     */
    @JvmStatic
    fun extractSpeechText(html: String): String {
        val root = Jsoup.parse(html)
        val hiddenTags = setOf("script", "style", "code", "pre", "noscript", "svg")
        val selector = listOf(
            "p", "h1", "h2", "h3", "h4", "h5", "h6", "li",
            "blockquote", "figcaption", "dd", "dt",
        ).joinToString(",")
        val contentElements = root.select(selector)
        outer@ for (ea in contentElements) {
            var cur: Element? = ea
            // The climb stops at body, so only the element and its ancestors inside the body are
            // checked for skip markers; one marked ancestor skips the whole element.
            while (cur != null && cur.normalName() != "body") {
                if (isSpeechIgnored(cur)) {
                    continue@outer
                }
                cur = cur.parent()
            }
            if (hiddenTags.contains(ea.normalName())) {
                continue
            }
            val text = ea.text().trim()
            if (text.isEmpty()) {
                continue
            }
            // Skip elements whose text already ends a sentence, ignoring trailing quotes and brackets
            var index = text.length - 1
            // Example: for Hi!") the loop steps back over ) and " and stops at !, so the element
            // is skipped; for He said "hi" it stops at i, so the element gets a period.
            while (index >= 0 && (text[index].isWhitespace() || "»”’\"')\\]\\}›".contains(text[index]))) {
                index--
            }
            if (index >= 0) {
                val c = text[index]
                if (c == '!' || c == '.' || c == '?' || c == '…') {
                    continue
                }
            }

            val lastTextNode = ObjectRef<Node?>()
            findLastTextNode(lastTextNode, ea)
            val textNode = lastTextNode.element as TextNode?
            if (textNode != null) {
                // The check is repeated on the chosen node's raw text, since the element-level
                // check used the whitespace-normalised text of the whole element.
                var fullText = textNode.wholeText
                var pIndex = fullText.length
                // Trailing whitespace is stripped first and then closing marks, e.g. for hi)  the
                // insertion point lands just before ), giving hi.)  with the spaces kept.
                while (pIndex > 0 && fullText[pIndex - 1].isWhitespace()) pIndex--
                while (pIndex > 0 && "»”’\"')\\]\\}›".contains(fullText[pIndex - 1])) pIndex--
                val peekIndex = pIndex - 1
                val endsSentence = peekIndex >= 0 && fullText[peekIndex].let { peek ->
                    peek == '!' || peek == '.' || peek == '?' || peek == '…'
                }
                if (!endsSentence) {
                    // Insert the period before trailing whitespace and closing quotes or brackets
                    val left = fullText.substring(0, pIndex)
                    val right = fullText.substring(pIndex)
                    val capacity = left.length + 1 + right.length
                    fullText = StringBuilder(capacity).append(left).append('.').append(right).toString()
                }
                textNode.text(fullText)
            }
            else {
                // No usable text node was found, so a new one carries the period.
                ea.appendChild(TextNode("."))
            }
        }
        // Only the body's inner HTML is returned; the head is dropped.
        return root.body().html()
    }

    /**
     * Scans children from last to first and descends depth-first, so the result is the last
     * non-blank text node in reading order; a skipped child element is not entered, and element
     * stays null when nothing qualifies.
     */
    @JvmStatic
    fun findLastTextNode(lastTextNode: ObjectRef<Node?>, root: Node) {
        for (i in root.childNodeSize() - 1 downTo 0) {
            val child = root.childNode(i)
            if (child is TextNode) {
                if (!child.wholeText.isBlank()) {
                    lastTextNode.element = child
                    break
                }
            } else if (child is Element && !isSpeechIgnored(child)) {
                findLastTextNode(lastTextNode, child)
                if (lastTextNode.element != null) {
                    break
                }
            }
        }
    }


    /**
     * The element is skipped when any one test matches: a listed class, a listed data attribute,
     * data-tts or data-speechify set to false, 0, off or no, aria-hidden true, the hidden
     * attribute, an inline display or visibility rule, or a presentation or none role.
     */
    @JvmStatic
    fun isSpeechIgnored(el: Element): Boolean {
        val ignoredClasses = listOf(
            "speechify-ignore", "tts-ignore", "tts--ignore", "no-tts", "no_tts",
            "nospeech", "no-speech", "data-tts-exclude",
            "sr-only-visual-only", "visually-hidden-tts", "screen-reader-text",
        ).map { it.lowercase().replace("-", "").replace("_", "") }.toHashSet()
        // Class names and the list are compared after lowercasing and removing hyphens and
        // underscores, so TTS_Ignore, tts-ignore and tts--ignore all match the same entry.
        val hasIgnoredClass = el.attr("class").trim { it <= ' ' }.split(Regex("\\s+"))
            .filter { it.isNotEmpty() }.any {
                it.lowercase().replace("-", "").replace("_", "") in ignoredClasses
            }
        val hasIgnoredAttr = listOf(
            "data-speechify-ignore", "data-tts-ignore",
            "data-tts-exclude", "data-nospeech", "data-no-tts",
        ).any { el.hasAttr(it) }
        val ttsAttr = attrOrNull(el, "data-tts")?.lowercase()
        val speechifyAttr = attrOrNull(el, "data-speechify")?.lowercase()
        val falsyValues = setOf("false", "0", "off", "no")
        val ttsDisabled = ttsAttr in falsyValues || speechifyAttr in falsyValues
        val ariaHidden = attrOrNull(el, "aria-hidden")?.equals("true", ignoreCase = true) == true
        val hiddenAttr = el.hasAttr("hidden")
        val style = attrOrNull(el, "style")?.lowercase().orEmpty()
        val inlineHidden = style.contains("display:none") || style.contains("visibility:hidden")
        val role = attrOrNull(el, "role")?.lowercase()
        val roleHidden = role == "presentation" || role == "none"

        return hasIgnoredClass || hasIgnoredAttr || ttsDisabled ||
                ariaHidden || hiddenAttr || inlineHidden || roleHidden
    }

    /** Attribute value, or null if the attribute is absent. */
    @JvmStatic
    fun attrOrNull(el: Element, name: String): String? =
        if (el.hasAttr(name)) el.attr(name) else null

    /** Creates a float state at zero; bit 2 of [defaultsMask] resets the velocity to zero. */
    @JvmStatic
    fun newFloatState(defaultsMask: Int, initialVelocity: Float): AnimationState<Float, AnimationVector1D> {
        // Example: a mask of 2 or 3 gives velocity 0 whatever initialVelocity is, while a mask of
        // 1 keeps the passed velocity.
        val velocity = if ((defaultsMask and 2) != 0) 0.0f else initialVelocity
        // Both timestamps use Long.MIN_VALUE, the value Compose uses for an unspecified time, and
        // the state starts not running.
        return AnimationState(
            Float.VectorConverter,
            0.0f,
            AnimationVector1D(velocity),
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            false
        )
    }

    /** Copies [state] with a new value, keeping its velocity, timing and running flag. */
    @JvmStatic
    fun copyWithValue(state: AnimationState<Float, AnimationVector1D>,
        value: Float): AnimationState<Float, AnimationVector1D> {
        // A new AnimationVector1D is built from the velocity value, so the copy does not share its
        // vector object with state.
        val velocity = state.velocityVector.value
        return AnimationState(
            state.typeConverter,
            value,
            AnimationVector1D(velocity),
            state.lastFrameTimeNanos,
            state.finishedTimeNanos,
            state.isRunning
        )
    }
}
