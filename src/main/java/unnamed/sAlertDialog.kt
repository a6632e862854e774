package unnamed

import android.content.res.Resources
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.util.BaseDialog

/**
 * A plain alert: title, message and up to two buttons as its caller sets them in builderConfig
 * before showing it. Button presses reach the activity's CompromisedDialog (positiveClick /
 * negativeClick) under the configured tag, as every BaseDialog reports them.
 */
class sAlertDialog : BaseDialog() {

    /** What the alert shows; read once, when its view is first created. */
    class Config {
        @JvmField var show = true
        @JvmField var tag: String = "sAlertDialog"
        @JvmField var title: String? = null
        @JvmField var message: String? = null
        @JvmField var positiveButton: String? = null
        @JvmField var negativeButton: String? = null
        /** The message holds web links that open when tapped. */
        @JvmField var isLink = false
        @JvmField var setCancelable = false
    }

    @JvmField val builderConfig = Config()

    override fun getDialogName(): String = builderConfig.tag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val config = builderConfig
        dialogViewModel.tag = config.tag
        config.title?.let { setTitle(it) }
        config.message?.let { setMessage(it) }
        if (config.isLink) {
            messageView?.apply {
                autoLinkMask = Linkify.WEB_URLS
                movementMethod = LinkMovementMethod.getInstance()
                text = config.message
            }
        }
        config.positiveButton?.let {
            dialogViewModel.positiveText = it
            setButton(it, true)
        }
        config.negativeButton?.let {
            dialogViewModel.neutralText = it
            setButton(it, false)
        }
        isCancelable = config.setCancelable
        return view
    }

    override fun onStart() {
        super.onStart()
        // An alert configured with show = false is not kept on screen.
        if (!builderConfig.show) dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun create(resources: Resources): sAlertDialog = sAlertDialog()
    }
}
