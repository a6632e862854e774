package unnamed

/** One language of the translation language spinners: its code ("auto" first, then the app's languages) and the name shown. */
class LanguageOption(@JvmField val code: String, @JvmField val displayName: String) {
    /** The spinners' ArrayAdapter shows this. */
    override fun toString(): String = displayName
}
