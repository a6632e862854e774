package unnamed;

/**
 * The companion object of SharedAccountRecipientInfo; its role constants stand on the class itself.
 */
public final class SharedAccountCompanion {
}
