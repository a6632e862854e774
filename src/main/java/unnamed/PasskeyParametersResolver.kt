package unnamed

/**
 * Parameters of an image request for a passkey: the relying party's domain.
 */
class PasskeyParametersResolver(val rpName: String) : DetectorModelInfo() {
    override fun getKey(): String = rpName

    override fun isUrl(): Boolean = true

    override fun getUrl(): String = rpName

    override fun getName(): String = rpName

    override fun isEnabled(): Boolean = true

    override fun getDescription(): String = toString()

    override fun equals(other: Any?): Boolean = other is PasskeyParametersResolver && other.rpName == rpName

    override fun hashCode(): Int = rpName.hashCode()

    override fun toString(): String = "Passkey parameters name: $rpName"
}
