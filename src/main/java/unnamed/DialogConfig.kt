package unnamed

/**
 * What a BaseDialog.BuilderDialog shows (its params), set by the caller before the dialog is
 * created; the dialog copies it into its view model once (pending), so a recreated dialog keeps
 * its own state. deliverResult adds the "remove from device" check box, whose state is kept in
 * the activity's CompromisedDialog.removeFromDevice.
 */
class DialogConfig {
    @JvmField var pending = true
    @JvmField var requestKey: String = "BuilderDialog"
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var positiveButtonText: String? = null
    @JvmField var negativeButtonText: String? = null
    @JvmField var neutralButtonText: String? = null
    @JvmField var isCancelable = false
    @JvmField var deliverResult = false
    /** The message's web addresses are links the user can open. */
    @JvmField var link: Boolean? = null
    /** The message's text can be selected and copied. */
    @JvmField var textSelectable: Boolean? = null
}
