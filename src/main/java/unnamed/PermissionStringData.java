package unnamed;

public final class PermissionStringData {
    public final int role;
    public final String name;

    public PermissionStringData(int i, String str) {
        str.getClass();
        this.role = i;
        this.name = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionStringData)) {
            return false;
        }
        PermissionStringData permissionStringData = (PermissionStringData) obj;
        if (this.role != permissionStringData.role ||
                !kotlin.jvm.internal.Intrinsics.areEqual(this.name, permissionStringData.name)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.name.hashCode() + (Integer.hashCode(this.role) * 31);
    }

    public final String toString() {
        return "PermissionStringData(role=" + this.role + ", name=" + this.name + ")";
    }
}
