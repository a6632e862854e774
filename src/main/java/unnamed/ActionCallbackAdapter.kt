package unnamed

/** Hands a file action's UI event on to a one-argument callback (TotpManagerAction kind 10 posts it to the tab). */
class ActionCallbackAdapter(private val callback: Function1<Any?, Unit>) : Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        callback.invoke(event)
    }
}
