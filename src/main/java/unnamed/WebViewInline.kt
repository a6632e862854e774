package unnamed

import android.service.autofill.InlinePresentation
import android.widget.inline.InlinePresentationSpec
import androidx.annotation.RequiresApi
import androidx.autofill.inline.UiVersions
import androidx.autofill.inline.v1.InlineSuggestionUi

/** Turns inline chip content into the presentation a dataset carries. */
@RequiresApi(30)
object WebViewInline {

    @JvmStatic
    fun toPresentation(content: InlineSuggestionUi.Content, spec: InlinePresentationSpec): InlinePresentation? {
        if (!UiVersions.getVersions(spec.style).contains(UiVersions.INLINE_UI_VERSION_1)) {
            return null
        }
        return InlinePresentation(content.slice, spec, false)
    }
}
