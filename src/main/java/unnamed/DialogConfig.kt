package unnamed

/**
 * What a BaseDialog.BuilderDialog shows, set by its caller before the dialog is created; the
 * dialog copies it into its view model once (pending) so a recreated dialog keeps its own state.
 */
class DialogConfig {
    @JvmField var pending = true
    @JvmField var tag: String = "BuilderDialog"
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var positiveText: String? = null
    @JvmField var negativeText: String? = null
    @JvmField var neutralText: String? = null
    @JvmField var isTitleShown = true
    @JvmField var isCancelable = false
}
