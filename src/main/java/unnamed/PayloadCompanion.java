package unnamed;

/**
 * Payload.Companion, the Kotlin companion object of the serializable Payload; its callers use none
 * of its members.
 */
public final class PayloadCompanion {
}
