/*
 * Declares no members of its own, so all behaviour comes from BaseEntry, and being final it cannot
 * be subclassed further.
 */
package unnamed;

public final class PlainEntry extends BaseEntry {}
