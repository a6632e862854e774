/*
 * Immutable value record of twelve Android client descriptors, from SDK level and device names to
 * locale, country, mobile network code and application build. equals and hashCode both cover all
 * twelve fields in declaration order, so instances that compare equal also hash equal, and
 * toString prints the fields in that same order. equals and hashCode dereference every field, so
 * all constructor arguments must be non-null for those methods to work.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfoBase {
   public final Integer sdkVersion;
   public final String model;
   public final String hardware;
   public final String device;
   public final String product;
   public final String osBuild;
   public final String manufacturer;
   public final String fingerprint;
   public final String locale;
   public final String country;
   public final String mccMnc;
   public final String applicationBuild;

   public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
      this.sdkVersion = sdkVersion;
      this.model = model;
      this.hardware = hardware;
      this.device = device;
      this.product = product;
      this.osBuild = osBuild;
      this.manufacturer = manufacturer;
      this.fingerprint = fingerprint;
      this.locale = locale;
      this.country = country;
      this.mccMnc = mccMnc;
      this.applicationBuild = applicationBuild;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else {
         // The labeled block gives one exit: a full match breaks out past the false assignment,
         // while a failed type test or any differing field falls through to it.
         compare: {
            if (other instanceof ClientInfoBase) {
               ClientInfoBase info = (ClientInfoBase)other;
               // Fields are compared with equals in declaration order, and the chain stops at the
               // first mismatch. A null field on the other object compares unequal, but a null
               // field on this object throws NullPointerException.
               if (this.sdkVersion.equals(((AndroidClientInfo)info).sdkVersion) && this.model.equals(((AndroidClientInfo)info).model) && this.hardware.equals(((AndroidClientInfo)info).hardware) && this.device.equals(((AndroidClientInfo)info).device) && this.product.equals(((AndroidClientInfo)info).product) && this.osBuild.equals(((AndroidClientInfo)info).osBuild) && this.manufacturer.equals(((AndroidClientInfo)info).manufacturer) && this.fingerprint.equals(((AndroidClientInfo)info).fingerprint) && this.locale.equals(((AndroidClientInfo)info).locale) && this.country.equals(((AndroidClientInfo)info).country) && this.mccMnc.equals(((AndroidClientInfo)info).mccMnc) && this.applicationBuild.equals(((AndroidClientInfo)info).applicationBuild)) {
                  result = true;
                  break compare;
               }
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Each step multiplies the running value by 1000003 and xors in the next field's hash, and
      // int overflow wraps silently. For sdkVersion 30, Integer.hashCode gives 30 and the seed is
      // 30 ^ 1000003 = 1000029. That seed is then multiplied by 1000003 before model's hash is
      // xored in.
      return (((((((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003 ^ this.model.hashCode()) * 1000003 ^ this.hardware.hashCode()) * 1000003 ^ this.device.hashCode()) * 1000003 ^ this.product.hashCode()) * 1000003 ^ this.osBuild.hashCode()) * 1000003 ^ this.manufacturer.hashCode()) * 1000003 ^ this.fingerprint.hashCode()) * 1000003 ^ this.locale.hashCode()) * 1000003 ^ this.country.hashCode()) * 1000003 ^ this.mccMnc.hashCode()) * 1000003 ^ this.applicationBuild.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("AndroidClientInfo{sdkVersion=");
      builder.append(this.sdkVersion);
      builder.append(", model=");
      builder.append(this.model);
      builder.append(", hardware=");
      builder.append(this.hardware);
      builder.append(", device=");
      builder.append(this.device);
      builder.append(", product=");
      builder.append(this.product);
      builder.append(", osBuild=");
      builder.append(this.osBuild);
      builder.append(", manufacturer=");
      builder.append(this.manufacturer);
      builder.append(", fingerprint=");
      builder.append(this.fingerprint);
      builder.append(", locale=");
      builder.append(this.locale);
      builder.append(", country=");
      builder.append(this.country);
      builder.append(", mccMnc=");
      builder.append(this.mccMnc);
      builder.append(", applicationBuild=");
      return HashUtils2.appendFields(builder, this.applicationBuild, "}").toString();
   }
}
