/*
 * Holds filter settings, with equality defined by the enabled flag and name alone.
 */
package unnamed;

import java.util.List;

public final class SearchFilter {
	public final boolean equals(Object obj) {
		// Needs the exact class and ignores items, first and second.
		if (obj == null || !obj.getClass().equals(SearchFilter.class)) return false;
		var searchFilter = (SearchFilter) obj;
		if (this.enabled != searchFilter.enabled) return false;
		return kotlin.jvm.internal.Intrinsics.areEqual(this.name, searchFilter.name);
	}

	public final int hashCode() {
		String name = this.name;
		// Hashes the name only, which stays consistent with equals; a null name hashes to 0.
		return (name != null ? name.hashCode() : 0) * 31;
	}

	public boolean enabled;
	public String name;
	public List items;
	public AccessibilityNodeWrapper first;
	public AccessibilityNodeWrapper second;
}
