/*
 * Immutable description of an application. Its identifier and version are required, while the
 * display version, installation UUID and both development-platform fields may be null. equals
 * treats two nulls as a match, and hashCode maps null to 0 and mixes the fields with the
 * multiplier 1000003. toString shows an organization entry that is always null.
 */
package unnamed;

public final class ApplicationInfo2 extends AppInfoBase {
   public final String identifier;
   public final String version;
   public final String displayVersion;
   public final String developmentPlatform;
   public final String developmentPlatformVersion;
   public final String installationUuid;

   /**
    * The installation UUID is taken fourth, before the two platform values, unlike the order of
    * the field declarations.
    */
   public ApplicationInfo2(String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
      this.identifier = identifier;
      this.version = version;
      this.displayVersion = displayVersion;
      this.installationUuid = installationUuid;
      this.developmentPlatform = developmentPlatform;
      this.developmentPlatformVersion = developmentPlatformVersion;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if(other != this) {
         if(other instanceof AppInfoBase) {
            ApplicationInfo2 info = (ApplicationInfo2)(AppInfoBase)other;
            String otherIdentifier = info.identifier;
            // An optional field differs when at least one side is non-null and this side is null
            // or unequal. For example, two null displayVersion values pass, while "1.0" against
            // null fails. identifier and version are compared directly, so this object's values
            // for them must be non-null.
            if(!this.identifier.equals(otherIdentifier) || !this.version.equals(info.version) || (this.displayVersion != null || info.displayVersion != null) && (this.displayVersion == null || !this.displayVersion.equals(info.displayVersion)) || (this.installationUuid != null || info.installationUuid != null) && (this.installationUuid == null || !this.installationUuid.equals(info.installationUuid)) || (this.developmentPlatform != null || info.developmentPlatform != null) && (this.developmentPlatform == null || !this.developmentPlatform.equals(info.developmentPlatform)) || (this.developmentPlatformVersion != null || info.developmentPlatformVersion != null) && (this.developmentPlatformVersion == null || !this.developmentPlatformVersion.equals(info.developmentPlatformVersion))) {
               equal = false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      byte zero = 0;
      // The seed is identifier's hash xored with 1000003, multiplied by 1000003 before version's
      // hash is xored in; neither required field is null-checked.
      int hash = (this.identifier.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
      int fieldHash;
      if(this.displayVersion == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.displayVersion.hashCode();
      }

      // the organization is always null and hashes to 0, which leaves only its extra multiplication
      hash = (hash * 1000003 ^ fieldHash) * 1000003 * 1000003;
      if(this.installationUuid == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.installationUuid.hashCode();
      }

      fieldHash = hash ^ fieldHash;
      // This multiplication opens the slot for developmentPlatform, the same step that precedes
      // every earlier field.
      hash = fieldHash * 1000003;
      if(this.developmentPlatform == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.developmentPlatform.hashCode();
      }

      fieldHash = (hash ^ fieldHash) * 1000003;
      // hash is reused for the last field and starts at 0, so a null developmentPlatformVersion
      // leaves fieldHash unchanged; no multiplication follows this field.
      hash = zero;
      if(this.developmentPlatformVersion != null) {
         hash = this.developmentPlatformVersion.hashCode();
      }

      return hash ^ fieldHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("Application{identifier=");
      builder.append(this.identifier);
      builder.append(", version=");
      builder.append(this.version);
      builder.append(", displayVersion=");
      builder.append(this.displayVersion);
      builder.append(", organization=");
      // Appending a null Object writes the text null, so this entry always reads
      // organization=null.
      builder.append((Object)null);
      builder.append(", installationUuid=");
      builder.append(this.installationUuid);
      builder.append(", developmentPlatform=");
      builder.append(this.developmentPlatform);
      builder.append(", developmentPlatformVersion=");
      return HashUtils2.appendFields(builder, this.developmentPlatformVersion, "}").toString();
   }
}
