package unnamed

import java.io.StringReader
import kotlin.jvm.internal.Ref.ObjectRef

object SpeechTextExtractor {

    /**
     * Returns the body HTML with a period added to content blocks that do not already end a
     * sentence. Ignored blocks are left as they are.
     */
    @JvmStatic
    fun extractSpeechText(html: String): String {
        val treeBuilder = org.jsoup.parser.a()
        treeBuilder.i(StringReader(html), "", MarkupParser(treeBuilder))
        treeBuilder.p()
        val root = treeBuilder.d
        val hiddenTags = setOf("script", "style", "code", "pre", "noscript", "svg")
        val selector = listOf(
            "p", "h1", "h2", "h3", "h4", "h5", "h6", "li",
            "blockquote", "figcaption", "dd", "dt",
        ).joinToString(",")
        ArgChecks.requireNotEmpty(selector)
        val contentElements = ElementCollector.collect(SelectorParser.parse(selector), root)
        // An element is skipped when it or any ancestor below body is marked as ignored.
        outer@ for (ea in contentElements) {
            var cur: org.jsoup.nodes.a? = ea
            // The walk stops at body, so body and html are never checked.
            while (cur != null && cur.Y.s != "body") {
                if (isSpeechIgnored(cur)) {
                    continue@outer
                }
                cur = cur.b_2
            }
            if (hiddenTags.contains(ea.Y.s)) {
                continue
            }
            val text = ea.a0().trim()
            if (text.isEmpty()) {
                continue
            }
            // Skip elements whose text already ends a sentence, ignoring trailing quotes and brackets
            var index = text.length - 1
            while (index >= 0 && (text[index].isWhitespace() || "»”’\"')\\]\\}›".contains(text[index]))) {
                index--
            }
            if (index >= 0) {
                val c = text[index]
                if (c == '!' || c == '.' || c == '?' || c == '…') {
                    continue
                }
            }

            // The period goes into the deepest last non-blank text node, so it stays inside inline
            // markup such as a bold tag.
            val lastTextNode = ObjectRef<org.jsoup.nodes.d?>()
            findLastTextNode(lastTextNode, ea)
            val textNode = lastTextNode.element as HtmlTextNode?
            if (textNode != null) {
                // Example: "Hello world" becomes "Hello world.", and "Hello (world) " becomes
                // "Hello (world.) ".
                var fullText = textNode.wholeText()
                var pIndex = fullText.length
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
                textNode.setAttr(textNode.nodeName(), fullText)
            }
            else {
                // No usable text node was found, so a new one carries the period.
                ea.M(HtmlTextNode("."))
            }
        }
        return root.body().X()
    }

    @JvmStatic
    fun findLastTextNode(lastTextNode: ObjectRef<org.jsoup.nodes.d?>, root: org.jsoup.nodes.d) {
        // Children are scanned last to first. Blank text nodes and ignored elements are passed
        // over, so the period never lands inside an ignored element.
        for (i in root.o() - 1 downTo 0) {
            val child = root.n(i)
            if (child is HtmlTextNode) {
                if (!child.wholeText().isBlank()) {
                    lastTextNode.element = child
                    break
                }
            } else if (child is org.jsoup.nodes.a && !isSpeechIgnored(child)) {
                findLastTextNode(lastTextNode, child)
                if (lastTextNode.element != null) {
                    break
                }
            }
        }
    }


    @JvmStatic
    fun isSpeechIgnored(el: org.jsoup.nodes.a): Boolean {
        // Names are compared without case, hyphens or underscores, so "TTS_Ignore" matches
        // "tts-ignore".
        val ignoredClasses = listOf(
            "speechify-ignore", "tts-ignore", "tts--ignore", "no-tts", "no_tts",
            "nospeech", "no-speech", "data-tts-exclude",
            "sr-only-visual-only", "visually-hidden-tts", "screen-reader-text",
        ).map { it.lowercase().replace("-", "").replace("_", "") }.toHashSet()
        val hasIgnoredClass = org.jsoup.nodes.a.o0.split(el.g("class").trim { it <= ' ' })
            .filter { it.isNotEmpty() }.any {
                it.lowercase().replace("-", "").replace("_", "") in ignoredClasses
            }
        val hasIgnoredAttr = listOf(
            "data-speechify-ignore", "data-tts-ignore",
            "data-tts-exclude", "data-nospeech", "data-no-tts",
        ).any { el.v(it) }
        val ttsAttr = attrOrNull(el, "data-tts")?.lowercase()
        val speechifyAttr = attrOrNull(el, "data-speechify")?.lowercase()
        val falsyValues = setOf("false", "0", "off", "no")
        // Any of these values in data-tts or data-speechify, in any case, disables speech.
        val ttsDisabled = ttsAttr in falsyValues || speechifyAttr in falsyValues
        val ariaHidden = attrOrNull(el, "aria-hidden")?.equals("true", ignoreCase = true) == true
        val hiddenAttr = el.v("hidden")
        val style = attrOrNull(el, "style")?.lowercase().orEmpty()
        val inlineHidden = style.contains("display:none") || style.contains("visibility:hidden")
        val role = attrOrNull(el, "role")?.lowercase()
        val roleHidden = role == "presentation" || role == "none"

        return hasIgnoredClass || hasIgnoredAttr || ttsDisabled ||
                ariaHidden || hiddenAttr || inlineHidden || roleHidden
    }

    /** Attribute value, or null if the attribute is absent. */
    @JvmStatic
    fun attrOrNull(el: org.jsoup.nodes.a, name: String): String? =
        if (el.v(name)) el.g(name) else null

    /** Creates a float state at zero; bit 2 of [defaultsMask] resets the velocity to zero. */
    @JvmStatic
    fun newFloatState(defaultsMask: Int, initialVelocity: Float): FloatAnimState {
        val velocity = if ((defaultsMask and 2) != 0) 0.0f else initialVelocity
        return FloatAnimState(
            VectorConverters.floatConverter,
            0.0f,
            FloatVelocityVector(velocity),
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            false
        )
    }

    /** Copies [state] with a new value, keeping its velocity, timing and running flag. */
    @JvmStatic
    fun copyWithValue(state: FloatAnimState, value: Float): FloatAnimState {
        val velocity = (state.velocityVector as FloatVelocityVector).value
        return FloatAnimState(
            state.converter,
            value,
            FloatVelocityVector(velocity),
            state.lastFrameTimeNanos,
            state.finishedTimeNanos,
            state.isRunning
        )
    }
}
