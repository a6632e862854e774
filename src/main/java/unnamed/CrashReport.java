/*
 * Holds one crash report as twelve immutable fields and gives it value semantics. toReportBuilder
 * copies every field back into a fresh ReportBuilder for editing, and equals, hashCode and
 * toString each cover all twelve fields in the same order. sdkVersion, gmpAppId, installationUuid,
 * buildVersion and displayVersion are dereferenced directly, so they must be non-null; the other
 * six reference fields are compared and hashed null-safely.
 */
package unnamed;

public final class CrashReport extends ReportBase {
   public final String sdkVersion;
   public final String gmpAppId;
   /**
    * Plain int, compared with == and hashed as its own value, so it needs no null handling.
    */
   public final int platform;
   public final String installationUuid;
   /**
    * This and the next two strings may be null; equals treats two nulls as equal and hashCode
    * counts a null as 0.
    */
   public final String firebaseInstallationId;
   public final String firebaseAuthenticationToken;
   public final String appQualitySessionId;
   public final String buildVersion;
   public final String displayVersion;
   /**
    * Session, NDK payload and exit info may each be null and are compared through their own
    * equals.
    */
   public final ReportSession session;
   public final NdkPayload ndkPayload;
   public final ExitInfo appExitInfo;

   /**
    * Stores every argument as given with no null checks, so the non-null rule for the five
    * required strings is on the caller.
    */
   public CrashReport(
      String sdkVersion,
      String gmpAppId,
      int platform,
      String installationUuid,
      String firebaseInstallationId,
      String firebaseAuthenticationToken,
      String appQualitySessionId,
      String buildVersion,
      String displayVersion,
      ReportSession session,
      NdkPayload ndkPayload,
      ExitInfo appExitInfo
   ) {
      this.sdkVersion = sdkVersion;
      this.gmpAppId = gmpAppId;
      this.platform = platform;
      this.installationUuid = installationUuid;
      this.firebaseInstallationId = firebaseInstallationId;
      this.firebaseAuthenticationToken = firebaseAuthenticationToken;
      this.appQualitySessionId = appQualitySessionId;
      this.buildVersion = buildVersion;
      this.displayVersion = displayVersion;
      this.session = session;
      this.ndkPayload = ndkPayload;
      this.appExitInfo = appExitInfo;
   }

   public final ReportBuilder toReportBuilder() {
      // A new builder each call, so reassigning its fields never changes this report; session,
      // payload and exit info are shared references, not copies.
      ReportBuilder builder = new ReportBuilder();
      builder.sdkVersion = this.sdkVersion;
      builder.gmpAppId = this.gmpAppId;
      builder.platform = this.platform;
      builder.installationUuid = this.installationUuid;
      builder.firebaseInstallationId = this.firebaseInstallationId;
      builder.firebaseAuthenticationToken = this.firebaseAuthenticationToken;
      builder.appQualitySessionId = this.appQualitySessionId;
      builder.buildVersion = this.buildVersion;
      builder.displayVersion = this.displayVersion;
      builder.session = this.session;
      builder.ndkPayload = this.ndkPayload;
      builder.appExitInfo = this.appExitInfo;
      // Fixed at 1 whatever the field values, including nulls.
      builder.presentFlags = 1;
      return builder;
   }

   @Override
   public final String toString() {
      // Null fields print as the word null through string concatenation.
      return "CrashlyticsReport{sdkVersion="
         + this.sdkVersion
         + ", gmpAppId="
         + this.gmpAppId
         + ", platform="
         + this.platform
         + ", installationUuid="
         + this.installationUuid
         + ", firebaseInstallationId="
         + this.firebaseInstallationId
         + ", firebaseAuthenticationToken="
         + this.firebaseAuthenticationToken
         + ", appQualitySessionId="
         + this.appQualitySessionId
         + ", buildVersion="
         + this.buildVersion
         + ", displayVersion="
         + this.displayVersion
         + ", session="
         + this.session
         + ", ndkPayload="
         + this.ndkPayload
         + ", appExitInfo="
         + this.appExitInfo
         + "}";
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference skips every field check.
      if (other == this) {
         return true;
      } else if (!(other instanceof ReportBase)) {
         return false;
      } else {
         // Required fields are checked first with direct equals, then each nullable field matches
         // only if both sides are null or equals holds; the first mismatch falls through to false.
         CrashReport report = (CrashReport)(ReportBase)other;
         if (this.sdkVersion.equals(report.sdkVersion)
            && this.gmpAppId.equals(report.gmpAppId)
            && this.platform == report.platform
            && this.installationUuid.equals(report.installationUuid)) {
            String installationId = this.firebaseInstallationId;
            if (installationId == null ? report.firebaseInstallationId == null : installationId.equals(report.firebaseInstallationId)) {
               String authToken = this.firebaseAuthenticationToken;
               if (authToken == null ? report.firebaseAuthenticationToken == null : authToken.equals(report.firebaseAuthenticationToken)) {
                  String qualitySessionId = this.appQualitySessionId;
                  if ((qualitySessionId == null ? report.appQualitySessionId == null : qualitySessionId.equals(report.appQualitySessionId))
                     && this.buildVersion.equals(report.buildVersion)
                     && this.displayVersion.equals(report.displayVersion)) {
                     ReportSession ownSession = this.session;
                     if (ownSession == null ? report.session == null : ownSession.equals(report.session)) {
                        NdkPayload ownPayload = this.ndkPayload;
                        if (ownPayload == null ? report.ndkPayload == null : ownPayload.equals(report.ndkPayload)) {
                           ExitInfo ownExitInfo = this.appExitInfo;
                           if (ownExitInfo == null ? report.appExitInfo == null : ownExitInfo.equals(report.appExitInfo)) {
                              return true;
                           }
                        }
                     }
                  }
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Nullable fields contribute 0 when null, so a null field hashes the same as a field whose
      // own hash is 0.
      int sdkHash = this.sdkVersion.hashCode();
      int appIdHash = this.gmpAppId.hashCode();
      int platformValue = this.platform;
      int uuidHash = this.installationUuid.hashCode();
      String text = this.firebaseInstallationId;
      int exitInfoHash = 0;
      int installationIdHash;
      if (text == null) {
         installationIdHash = 0;
      } else {
         installationIdHash = text.hashCode();
      }

      text = this.firebaseAuthenticationToken;
      int authTokenHash;
      if (text == null) {
         authTokenHash = 0;
      } else {
         authTokenHash = text.hashCode();
      }

      text = this.appQualitySessionId;
      int qualitySessionHash;
      if (text == null) {
         qualitySessionHash = 0;
      } else {
         qualitySessionHash = text.hashCode();
      }

      int buildHash = this.buildVersion.hashCode();
      int displayHash = this.displayVersion.hashCode();
      ReportSession ownSession = this.session;
      int sessionHash;
      if (ownSession == null) {
         sessionHash = 0;
      } else {
         sessionHash = ownSession.hashCode();
      }

      NdkPayload ownPayload = this.ndkPayload;
      int payloadHash;
      if (ownPayload == null) {
         payloadHash = 0;
      } else {
         payloadHash = ownPayload.hashCode();
      }

      ExitInfo ownExitInfo = this.appExitInfo;
      if (ownExitInfo != null) {
         exitInfoHash = ownExitInfo.hashCode();
      }

      // Each step multiplies by 1000003 and XORs in the next field hash, in equals order; the
      // first step XORs 1000003 into sdkHash before multiplying. All arithmetic wraps silently on
      // int overflow.
      return (((((((((((sdkHash ^ 1000003) * 1000003 ^ appIdHash) * 1000003 ^ platformValue) * 1000003 ^ uuidHash) * 1000003 ^ installationIdHash) * 1000003 ^ authTokenHash) * 1000003 ^ qualitySessionHash) * 1000003 ^ buildHash)
                        * 1000003
                     ^ displayHash)
                  * 1000003
               ^ sessionHash)
            * 1000003
         ^ payloadHash)
      * 1000003 ^ exitInfoHash;
   }
}
