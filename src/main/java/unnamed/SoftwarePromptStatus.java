/*
 * Immutable value describing a prompt's status: primary and optional secondary text, plus terminal
 * and persistent flags. equals, hashCode and toString cover all four fields. copy builds a variant
 * that keeps fields chosen by a bit mask, combinedText joins the two texts for display, and the
 * three-argument constructor fills defaults with a mask of its own.
 */
package unnamed;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SoftwarePromptStatus {

    public final CharSequence primaryText;
    public final CharSequence secondaryText;
    public final boolean terminal;
    public final boolean persistent;


    public SoftwarePromptStatus(@NotNull CharSequence primaryText, @Nullable CharSequence secondaryText, boolean terminal, boolean persistent) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.terminal = terminal;
        this.persistent = persistent;
    }

    // Each set bit of mask keeps the corresponding value of status instead of the given one.
    public static SoftwarePromptStatus copy(SoftwarePromptStatus status, String primaryText, String secondaryText, int mask) {
        CharSequence newPrimaryText = (mask & 1) != 0 ? status.primaryText : primaryText;
        CharSequence newSecondaryText = (mask & 2) != 0 ? status.secondaryText : secondaryText;
        // When bit 4 is clear, terminal becomes true rather than a caller-supplied value. For
        // example, mask 3 keeps both texts and sets terminal true, while mask 7 yields an equal
        // copy.
        boolean newTerminal = (mask & 4) != 0 ? status.terminal : true;
        // persistent is always carried over from status; no mask bit changes it.
        return new SoftwarePromptStatus(newPrimaryText, newSecondaryText, newTerminal, status.persistent);
    }

    // Primary text, followed by the secondary text on a new line when that is not blank.
    public final CharSequence combinedText() {
        CharSequence primary = this.primaryText;
        CharSequence secondary = this.secondaryText;
        if (secondary != null && !StringsKt.isBlank(secondary)) {
            StringBuilder builder = new StringBuilder();
            builder.append(primary);
            // The newline is added only after a non-empty primary. For example "Saving" with "2 of
            // 5" gives "Saving\n2 of 5", while an empty primary with "Done" gives "Done".
            if (builder.length() > 0) {
                builder.append('\n');
            }
            return builder.append(secondary).toString();
        }
        // A null or blank secondary returns the primary instance itself as the result.
        return primary;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoftwarePromptStatus)) {
            return false;
        }
        SoftwarePromptStatus other = (SoftwarePromptStatus) obj;
        // areEqual is a null-safe equals, so texts must be equal objects: a String and a
        // StringBuilder with the same characters compare unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryText, other.primaryText)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryText, other.secondaryText)) {
            return false;
        }
        if (this.terminal != other.terminal) {
            return false;
        }
        return this.persistent == other.persistent;
    }


    @Override
    public final int hashCode() {
        // Hashes fields in the same order that equals compares them; primaryText is dereferenced,
        // so it must be non-null as annotated.
        int iHashCode = this.primaryText.hashCode() * 31;
        CharSequence charSequence = this.secondaryText;
        return Boolean.hashCode(this.persistent) + HashUtils2.combine((iHashCode + (charSequence == null ? 0 : charSequence.hashCode())) * 31, 31, this.terminal);
    }


    @Override
    @NotNull
    public final String toString() {
        CharSequence charSequence = this.primaryText;
        CharSequence charSequence2 = this.secondaryText;
        boolean z = this.terminal;
        boolean z2 = this.persistent;
        StringBuilder sb = new StringBuilder("SoftwarePromptStatus(primaryText=");
        // A null secondaryText prints as null.
        sb.append((Object) charSequence);
        sb.append(", secondaryText=");
        sb.append((Object) charSequence2);
        sb.append(", terminal=");
        sb.append(z);
        sb.append(", persistent=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }

    public SoftwarePromptStatus(@NotNull CharSequence primaryText, boolean terminal, int mask) {
        // Bit 4 of mask forces terminal to false; secondary text is null and persistent is false.
        // For example ("Done", true, 4) gives terminal false, and ("Done", true, 0) gives terminal
        // true.
        this(primaryText, null, (mask & 4) != 0 ? false : terminal, false);
    }

}
