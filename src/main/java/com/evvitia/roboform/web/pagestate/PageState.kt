/*
 * Holds the mutable state of one web page: its url, title, security state, screenshot, and
 * incognito and form-filling flags. Setting url derives the security state from its scheme, while
 * update() replaces url, title, security state and incognito together. The domain getter falls
 * back to a trimmed url when the title is empty and writes that result into title. Equality and
 * hashing depend only on url, incognito and hasFillingForm.
 */
package com.evvitia.roboform.web.pagestate

import android.graphics.Bitmap
import android.text.TextUtils
import android.webkit.URLUtil
import com.evvitia.lib_util.AppLog

class PageState(activeUrl: String, private var incognito: Boolean = false, var hasFillingForm: Boolean = false) {
    var url: String = activeUrl
        set(value) {
            field = value
            // Only an https url counts as secure; every other scheme is marked not secure.
            securityState = if (URLUtil.isHttpsUrl(value)) SecurityState.SECURITY_STATE_SECURE else SecurityState.SECURITY_STATE_NOT_SECURE
        }
    var title: String = ""
    private var securityState: SecurityState? = if (URLUtil.isHttpsUrl(url)) SecurityState.SECURITY_STATE_SECURE else SecurityState.SECURITY_STATE_NOT_SECURE
    var screenshot: Bitmap? = null

    // Without a title, the url without its scheme and trailing slash is stored and used as the title
    val domain: String
        get() {
            if (TextUtils.isEmpty(title)) {
                var domain = url
                AppLog.e()
                val dotIndex = domain.indexOf("://")
                if (domain.contains("://") && domain.length > dotIndex + 3) {
                    domain = domain.substring(dotIndex + 3)
                }
                if (domain.endsWith("/")) {
                    domain = domain.substring(0, domain.length - 1)
                }
                title = domain
            }
            return title
        }

    fun update(url: String, oldTitle: String?, title: String?, securityState: SecurityState?, incognito: Boolean) {
        this.url = url
        this.title = title ?: ""
        // This runs after the url assignment, so the passed state, even null, replaces the one the
        // url setter derived.
        this.securityState = securityState
        this.incognito = incognito
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageState) return false

        if (url == other.url && incognito == other.incognito && hasFillingForm == other.hasFillingForm) return true

        return false
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (if (incognito) 1 else 0)
        result = 31 * result + (if (hasFillingForm) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PageState(activeUrl=$url, incognito=$incognito, hasFillingForm=$hasFillingForm)"
    }

    enum class SecurityState {
        SECURITY_STATE_NOT_SECURE,
        SECURITY_STATE_SECURE,
        SECURITY_STATE_MIXED,
        SECURITY_STATE_BAD_CERTIFICATE
    }
}
