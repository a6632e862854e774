/*
 * Value type pairing a package name with a class name. Two instances are equal when both strings
 * match, and Kotlin's null-tolerant equality compares them, so two nulls count as equal. toString
 * prints both fields.
 */
package unnamed;

public final class AccessibilityServiceIdentity {
	public final String packageName;
	public final String className;
	
	public AccessibilityServiceIdentity(String packageName, String className) {
		this.packageName = packageName;
		this.className = className;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AccessibilityServiceIdentity)) {
			return false;
		}
		AccessibilityServiceIdentity accessibilityServiceIdentity = (AccessibilityServiceIdentity) obj;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, accessibilityServiceIdentity.packageName)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.className, accessibilityServiceIdentity.className)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		// Hash is 31 times the package name's hash plus the class name's hash, so equal identities
		// hash alike.
		return this.className.hashCode() + (this.packageName.hashCode() * 31);
	}
	
	@Override
	public final String toString() {
		return HashUtils2.concat("AccessibilityServiceIdentity(packageName=", this.packageName, ", className=", this.className, ")");
	}
}
