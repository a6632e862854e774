/*
 * Maps a group name to its GroupType by scanning every constant, falling back to UNKNOWN when none
 * matches.
 */
package unnamed;

import com.evvitia.lib_util.data.GroupType;

public final class GroupTypeLookup {
    public static final GroupType fromGroupName(String name) {
        GroupType[] types = GroupType.values();

        for (GroupType type : types) {
            // The comparison is null-safe, and the first matching constant wins.
            if (kotlin.jvm.internal.Intrinsics.areEqual(name, type.getGroupName())) {
                return type;
            }
        }

        return GroupType.UNKNOWN;
    }
}
