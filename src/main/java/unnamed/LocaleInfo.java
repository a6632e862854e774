/*
 * On initialization, captures the device's current offset from UTC in minutes and a lowercase
 * language-country tag from the default locale. Both getters call checkInitialized before
 * returning the stored values.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class LocaleInfo extends InitializableComponent {
   public long timeZoneOffset;
   public String localeTag;

   @Override
   public final boolean doInitialize() {
      Calendar calendar = Calendar.getInstance();
      // Example: for a zone at UTC+1 with daylight saving in force, (3600000 + 3600000) ms / 60000
      // gives 120.
      int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
      // Total offset from UTC in minutes, daylight saving included.
      this.timeZoneOffset = (calendar.get(Calendar.DST_OFFSET) + zoneOffset) / 60000L;
      Locale locale = Locale.getDefault();
      String language = locale.getLanguage();
      Locale english = Locale.ENGLISH;
      // Lowercasing with Locale.ENGLISH keeps the result independent of the default locale's case
      // rules.
      String languageCode = language.toLowerCase(english);
      String countryCode = locale.getCountry().toLowerCase(english);
      int languageLength = String.valueOf(languageCode).length();
      int countryLength = String.valueOf(countryCode).length();
      // The capacity fits language, dash and country exactly. For US English this builds "en-us",
      // and a locale with no country ends in a bare dash.
      this.localeTag = HashUtils2.appendFields(new StringBuilder(languageLength + 1 + countryLength), languageCode, "-", countryCode).toString();
      return false;
   }

   public final long getTimeZoneOffset() {
      this.checkInitialized();
      return this.timeZoneOffset;
   }

   public final String getLocaleTag() {
      this.checkInitialized();
      return this.localeTag;
   }

   public LocaleInfo(AppEventReceiverOwner owner) {
      super(owner);
   }
}
