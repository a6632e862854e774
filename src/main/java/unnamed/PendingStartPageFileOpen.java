/*
 * Immutable record of a file open request from the start page. It holds an id, a non-null path and
 * mode, optional group and instance names, and three flags. equals, hashCode and toString each
 * cover all eight fields in the same order, which gives the record value semantics suitable for
 * comparison and use as a map key.
 */
package unnamed;

import com.evvitia.roboform.main.startpage.StartPageFileOpenMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PendingStartPageFileOpen {
    public final long id;

    @NotNull
    public final String path;

    @NotNull
    public final StartPageFileOpenMode mode;

    @Nullable
    public final String groupName;

    @Nullable
    public final String instanceName;

    public final boolean identityPresentation;

    public final boolean recordHistory;

    public final boolean persistSelection;

    public PendingStartPageFileOpen(
            long id,
            @NotNull String path,
            @NotNull StartPageFileOpenMode mode,
            @Nullable String groupName,
            @Nullable String instanceName,
            boolean identityPresentation,
            boolean recordHistory,
            boolean persistSelection
    ) {
        this.id = id;
        this.path = path;
        this.mode = mode;
        this.groupName = groupName;
        this.instanceName = instanceName;
        this.identityPresentation = identityPresentation;
        this.recordHistory = recordHistory;
        this.persistSelection = persistSelection;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PendingStartPageFileOpen)) {
            return false;
        } else {
            PendingStartPageFileOpen that = (PendingStartPageFileOpen) other;
            // The id is compared first because it is the cheapest check, and any mismatch ends the
            // comparison early.
            if (this.id != that.id) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.path, that.path)) {
                return false;
            } else if (this.mode != that.mode) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.groupName, that.groupName)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.instanceName, that.instanceName)) {
                return false;
            } else if (this.identityPresentation != that.identityPresentation) {
                return false;
            } else if (this.recordHistory != that.recordHistory) {
                return false;
            } else {
                return this.persistSelection == that.persistSelection;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each field's hash is added and the running total is multiplied by 31 before the next
        // field, in declaration order.
        int result = Long.hashCode(this.id);
        result = HashUtils2.combine(result * 31, 31, this.path);
        result = (result + this.mode.hashCode()) * 31;
        String name = this.groupName;
        // A null group or instance name contributes 0, so it never causes a NullPointerException.
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        name = this.instanceName;
        result = result + (name != null ? name.hashCode() : 0);
        result = HashUtils.combineHashBoolean(result * 31, 31, this.identityPresentation);
        result = HashUtils.combineHashBoolean(result, 31, this.recordHistory);
        // The last field is added without a further multiply, which ends the 31-based chain.
        return result + Boolean.hashCode(this.persistSelection);
    }

    @Override
    @NotNull
    public String toString() {
        return "PendingStartPageFileOpen(id=" + this.id + ", path=" + this.path + ", mode=" + this.mode + ", groupName=" + this.groupName + ", instanceName=" + this.instanceName + ", identityPresentation=" + this.identityPresentation + ", recordHistory=" + this.recordHistory + ", persistSelection=" + this.persistSelection + ")";
    }
}
