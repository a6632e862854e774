/*
 * Value type for a user with a name, a display name and a byte-array id. equals compares the id by
 * content with Arrays.equals and hashCode uses Arrays.hashCode, so two entities with separate but
 * identical id arrays are equal and hash alike. The id array is stored as given, without a copy,
 * so changing it afterwards changes both equality and hash.
 */
package unnamed;

import java.util.Arrays;

public final class PublicKeyCredentialUserEntity {
    public final String name;
    public final byte[] id;
    public final String displayName;

    /**
     * The parameter order (name, displayName, id) differs from the field order.
     */
    public PublicKeyCredentialUserEntity(String name, String displayName, byte[] id) {
        this.name = name;
        this.id = id;
        this.displayName = displayName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PublicKeyCredentialUserEntity) {
                PublicKeyCredentialUserEntity entity = (PublicKeyCredentialUserEntity) other;
                // name and displayName are dereferenced here, so both must be non-null.
                if (this.name.equals(entity.name) && Arrays.equals(this.id, entity.id) && this.displayName.equals(entity.displayName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equivalent to (name.hashCode() * 31 + Arrays.hashCode(id)) * 31 +
        // displayName.hashCode().
        return ((Arrays.hashCode(this.id) + (this.name).hashCode() * 31) * 31) + (this.displayName).hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PublicKeyCredentialUserEntity(name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", id=");
        // Arrays.toString prints the bytes as a list such as [1, 2, 3] instead of an array
        // reference.
        stringBuilder.append(Arrays.toString(this.id));
        stringBuilder.append(", displayName=");
        stringBuilder.append(this.displayName);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
