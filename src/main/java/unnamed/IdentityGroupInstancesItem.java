/*
 * One list row for a group of identity instances. Name, type, details and locked state are all
 * derived from the instance getMainItem picks, so changing its choice changes every one of them.
 * equals, hashCode and toString use only the items list; isExpanded and isSelected are mutable
 * flags outside equality.
 */
package unnamed;

import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.Iterator;
import java.util.List;

public final class IdentityGroupInstancesItem extends GroupItemBase {
	public final List items;
	public boolean isExpanded;
	public boolean isSelected;

	public IdentityGroupInstancesItem(List list) {
		items = list;
	}

	// The first instance named or flagged as main, else the first instance at all.
	public final InstanceItem getMainItem() {
		List list = items;
		Iterator it = ((Iterable) list).iterator();
		Object next;
		while (true) {
			if (!it.hasNext()) {
				next = null;
				break;
			}
			next = it.next();
			InstanceItem instanceItem = (InstanceItem) next;
			IdentityInstance identityInstance = instanceItem.instance;
			// The match on "Main" is exact and case-sensitive; areEqual accepts a null caption or
			// instanceName without throwing.
			if (kotlin.jvm.internal.Intrinsics.areEqual(identityInstance.caption, "Main")
					|| kotlin.jvm.internal.Intrinsics.areEqual(identityInstance.instanceName, "Main")
					|| instanceItem.instance.isMain) {
				break;
			}
		}
		InstanceItem instanceItem2 = (InstanceItem) next;
		if (instanceItem2 == null) {
			// An empty list yields null, which the callers below turn into empty text, UNKNOWN, or
			// a locked result.
			return (InstanceItem) kotlin.collections.CollectionsKt.firstOrNull(list);
		}
		return instanceItem2;
	}

	public final String getGroupName2() {
		String str;
		InstanceItem mainItem = getMainItem();
		if (mainItem == null || (str = mainItem.groupDisplayName) == null) {
			str = "";
		}
		// A display name matching IdentityUtils2's pattern is replaced by the group type's name
		// resolved through IdentityUtils; the empty fallback name goes through the same test.
		if (!IdentityUtils2.matchesPattern(str)) {
			return str;
		}
		return IdentityUtils.resolveAlias(getGroupType().getGroupName());
	}

	public final GroupType getGroupType() {
		InstanceItem mainItem = getMainItem();
		GroupType groupType = mainItem != null ? mainItem.instance.getGroupType() : null;
		return groupType == null ? GroupType.UNKNOWN : groupType;
	}

	public final String getDetails() {
		InstanceItem mainItem = getMainItem();
		if (mainItem != null) {
			return StringUtils.join(", ", mainItem.instance.getDisplayText(),
					"\n");
		}
		return "";
	}

	public final boolean isLocked() {
		// Only a one-item group can be locked, and then only when its instance is blank or
		// missing.
		if (items.size() != 1) {
			return false;
		}
		InstanceItem mainItem = getMainItem();
		return mainItem == null || mainItem.instance.isBlank();
	}

	public final boolean isSingleItem() {
		return items.size() == 1;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof IdentityGroupInstancesItem) {
			return items.equals(((IdentityGroupInstancesItem) obj).items);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return items.hashCode();
	}

	@Override
	public final String toString() {
		return "IdentityGroupInstancesItem(items=" + items + ")";
	}
}
