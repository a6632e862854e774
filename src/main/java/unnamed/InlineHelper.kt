package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.service.autofill.InlinePresentation
import android.widget.inline.InlinePresentationSpec
import androidx.annotation.RequiresApi
import androidx.autofill.inline.UiVersions
import androidx.autofill.inline.v1.InlineSuggestionUi

/**
 * Inline (keyboard) suggestion chips for autofill datasets, built with the androidx inline UI:
 * a title and a start icon.
 */
@RequiresApi(30)
object InlineHelper {

    private fun attribution(context: Context): PendingIntent =
            PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)

    /** The chip content for one item: its description line and its icon (a local icon file wins over [iconRes]). */
    @JvmStatic
    fun createContent(context: Context, iconRes: Int, description: String?, iconUrl: String?): InlineSuggestionUi.Content {
        val icon = if (!iconUrl.isNullOrBlank() && (iconUrl.startsWith("/") || iconUrl.startsWith("file:"))) {
            Icon.createWithFilePath(iconUrl.removePrefix("file:"))
        } else {
            Icon.createWithResource(context, iconRes)
        }
        return InlineSuggestionUi.newContentBuilder(attribution(context))
                .setTitle(description.orEmpty())
                .setStartIcon(icon)
                .build()
    }

    /** A chip with [title] and the [iconRes] icon, or null when the keyboard's style does not take inline UI v1. */
    @JvmStatic
    fun create(title: String, spec: InlinePresentationSpec, context: Context, iconRes: Int): InlinePresentation? {
        val content = InlineSuggestionUi.newContentBuilder(attribution(context))
                .setTitle(title)
                .setStartIcon(Icon.createWithResource(context, iconRes))
                .build()
        return WebViewInline.toPresentation(content, spec)
    }
}
