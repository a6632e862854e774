/*
 * Static helpers for a biometric compatibility layer. They read enrolled faces and irises from the
 * vendor managers and build identity keys for them, and they recognise a vendor from a device
 * string. They also split the available biometric types into hardware and software stages before
 * authentication, and reduce an enrollment session's results to one terminal outcome.
 * enrollOutcome falls back to canceledResults when a finished session recorded no failures. No
 * method keeps state; each builds fresh collections from its arguments.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import com.samsung.android.bio.face.Face;
import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.camera.iris.Iris;
import com.samsung.android.camera.iris.SemIrisManager;

import java.util.List;
import android.net.Uri;
import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.BiometricApi;
import dev.tornelor.biometric.compat.BiometricAuthRequest;
import dev.tornelor.biometric.compat.BiometricConfirmation;
import dev.tornelor.biometric.compat.BiometricProviderType;
import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.EnrollTerminalStatus;
import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public abstract class BiometricUtils {
    /**
     * Returns null, not an empty list, when no face manager is given, so callers must tell a
     * missing manager apart from nothing enrolled.
     */
    public static final List enrolledFaces(SemBioFaceManager semBioFaceManager) {
        if (semBioFaceManager != null) {
            return semBioFaceManager.getEnrolledFaces();
        }
        return null;
    }

    /**
     * The key is built from group id, device id and face id in that order; irisKey uses the same
     * order so both kinds share one key layout.
     */
    public static final String faceKey(Face face) {
        return LazyFactory.buildKey(face.getGroupId(), face.getDeviceId(), face.getFaceId());
    }

    /**
     * Same null contract as enrolledFaces.
     */
    public static final List enrolledIrises(SemIrisManager semIrisManager) {
        if (semIrisManager != null) {
            return semIrisManager.getEnrolledIrises();
        }
        return null;
    }

    public static final String irisKey(Iris iris) {
        return LazyFactory.buildKey(iris.getGroupId(), iris.getDeviceId(), iris.getIrisId());
    }

   /**
    * Builds one CANCELED_BY_USER result per requested type, in the set's iteration order. An empty
    * request yields a single BIOMETRIC_ANY result instead of an empty set, so a caller always has
    * at least one failure to report.
    */
   public static final LinkedHashSet canceledResults(HashSet requested) {
      Iterable types;
      if (requested.isEmpty()) {
         types = (Iterable)CollectionsKt.listOf(BiometricType.BIOMETRIC_ANY);
      } else {
         types = (Iterable)kotlin.collections.CollectionsKt.toList(requested);
      }

      LinkedHashSet results = new LinkedHashSet();

      for(BiometricType type : (Iterable<BiometricType>)types) {
         results.add(new AuthenticationResult(type, null, AuthenticationFailureReason.CANCELED_BY_USER, null, 26));
      }

      return results;
   }

   /**
    * Null input gives false; otherwise the value is trimmed and lower-cased and must contain one
    * of three fixed markers. Lower-casing with Locale.ROOT keeps the match independent of the
    * device locale, such as the Turkish dotless i.
    */
   public static final boolean isSamsung(String value) {
      String lower;
      if (value != null) {
         String trimmed = StringsKt.trim((CharSequence) (CharSequence)value).toString();
         if (trimmed != null) {
            lower = trimmed.toLowerCase(Locale.ROOT);
         } else {
            lower = null;
         }
      } else {
         lower = null;
      }

      boolean result;
      if (lower != null && (StringsKt.contains(lower, "samsung", false) ||
              StringsKt.contains(lower, "galaxy", false) ||
              StringsKt.contains(lower, "sm-", false))) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * A type counts as software only when something was requested, its provider info is SOFTWARE
    * (missing info never is) and isPwSwEnroll accepts it. All other available types stay in
    * remaining, and selected holds the software types that shouldUse accepts, so a software type
    * rejected by shouldUse ends up in neither list. Example: available {FINGERPRINT, FACE}, FACE
    * software and accepted, gives remaining [FINGERPRINT] and selected [FACE]. With nothing
    * requested, everything is in remaining.
    */
   public static final Api28StartAuthStagePlan filterBiometrics(LinkedHashSet requested,
           AbstractCollection available, Callback4 getBiometricInfo, Callback4 isPwSwEnroll,
           Callback4 shouldUse) {
      boolean hasRequested = !requested.isEmpty();

      List softwareTypes;
      if (hasRequested) {
         ArrayList matching = new ArrayList();

         for(Object candidate : available) {
            BiometricProviderInfo info = (BiometricProviderInfo)getBiometricInfo.invoke((BiometricType)candidate);
            if ((info != null ? info.providerType : null) == BiometricProviderType.SOFTWARE &&
                    (Boolean)isPwSwEnroll.invoke((BiometricType)candidate)) {
               matching.add(candidate);
            }
         }

         softwareTypes = matching;
      } else {
         softwareTypes = EmptyList.INSTANCE;
      }

      ArrayList remaining = new ArrayList();
      for(Object candidate : available) {
         if (!softwareTypes.contains((BiometricType)candidate)) {
            remaining.add(candidate);
         }
      }

      ArrayList selected = new ArrayList();
      for(Object candidate : softwareTypes) {
         if ((Boolean)shouldUse.invoke(candidate)) {
            selected.add(candidate);
         }
      }

      return new Api28StartAuthStagePlan(remaining, selected, hasRequested);
   }

   /**
    * Only successes whose type was requested count, and success also needs at least one requested
    * type that is supported for enrollment.
    */
   public static final EnrollSessionOutcome enrollOutcome(BiometricConfirmation enrollMode,
           HashSet requested, Collection successes, LinkedHashSet supportedForEnrollment,
           Collection enrollFailures, Collection fallbackFailures, LinkedHashSet softwareEnrolled,
           boolean sessionFinished) {
      LinkedHashSet requestedTypes = new LinkedHashSet();
      kotlin.collections.CollectionsKt.toCollection(requested, requestedTypes);
      ArrayList matchingSuccesses = new ArrayList();

      for(Object success : successes) {
         BiometricType type = ((AuthenticationResult)success).type;
         if (type != null && requestedTypes.contains(type)) {
            matchingSuccesses.add(success);
         }
      }

      LinkedHashSet confirmed = new LinkedHashSet();
      kotlin.collections.CollectionsKt.toCollection(matchingSuccesses, confirmed);
      ArrayList confirmedTypeList = new ArrayList();

      for(Object result : confirmed) {
         BiometricType type = ((AuthenticationResult)result).type;
         if (type != null) {
            confirmedTypeList.add(type);
         }
      }

      HashSet confirmedTypes = kotlin.collections.CollectionsKt.toHashSet(confirmedTypeList);
      ArrayList enrollable = new ArrayList();

      for(Object type : supportedForEnrollment) {
         if (requestedTypes.contains((BiometricType)type)) {
            enrollable.add(type);
         }
      }

      LinkedHashSet enrollableTypes = new LinkedHashSet();
      kotlin.collections.CollectionsKt.toCollection(enrollable, enrollableTypes);
      boolean noneEnrollable = enrollableTypes.isEmpty();
      boolean hasEnrollable = !noneEnrollable;

      // ordinal 0: any requested type confirmed; ordinal 1: every requested type confirmed
      boolean succeeded;
      // Only the ordinal is checked, so reordering the constants of BiometricConfirmation would
      // swap these two rules.
      int ordinal = enrollMode.ordinal();
      if (ordinal == 0) {
         succeeded = !confirmed.isEmpty() && !noneEnrollable;
      } else if (ordinal == 1) {
         // Example: requested {FACE, IRIS} with only FACE confirmed fails here but would pass
         // under ordinal 0.
         succeeded = !requestedTypes.isEmpty() && confirmedTypes.containsAll(requestedTypes) && !noneEnrollable;
      } else {
         ThrowHelpers2.throwNoBranchMatched();
         return null;
      }

      if (succeeded) {
         return new EnrollSessionOutcome(EnrollTerminalStatus.SUCCEEDED, confirmed, true, false);
      }

      // An unfinished session reports CONTINUE with no failures, plus whether any requested type
      // can still be enrolled.
      if (!sessionFinished) {
         return new EnrollSessionOutcome(EnrollTerminalStatus.CONTINUE, EmptySet.INSTANCE, hasEnrollable, false);
      }

      LinkedHashSet failures;
      // Failure sources are tried in priority order: enrollment failures, then fallback failures,
      // and only when both are empty one synthetic user-cancel result per requested type.
      if (!enrollFailures.isEmpty()) {
         failures = new LinkedHashSet();
         kotlin.collections.CollectionsKt.toCollection(enrollFailures, failures);
      } else if (!fallbackFailures.isEmpty()) {
         failures = new LinkedHashSet();
         kotlin.collections.CollectionsKt.toCollection(fallbackFailures, failures);
      } else {
         failures = canceledResults(requestedTypes);
      }

      // A software type counts as confirmed only when it is both enrollable for this request and
      // among the confirmed types.
      ArrayList confirmedSoftware = new ArrayList();
      for(Object type : softwareEnrolled) {
         if (enrollableTypes.contains((BiometricType)type) && confirmedTypes.contains((BiometricType)type)) {
            confirmedSoftware.add(type);
         }
      }

      Set confirmedSoftwareTypes = kotlin.collections.CollectionsKt.toSet(confirmedSoftware);

      EnrollTerminalStatus status;
      // Recorded failures give CANCELED only when every one is CANCELED or CANCELED_BY_USER; the
      // first other reason makes it FAILED. A finished session with no recorded failures is FAILED
      // even though its synthetic results carry CANCELED_BY_USER.
      if (!enrollFailures.isEmpty() || !fallbackFailures.isEmpty()) {
         status = EnrollTerminalStatus.CANCELED;
         for(Object failure : failures) {
            AuthenticationFailureReason reason = ((AuthenticationResult)failure).reason;
            if (reason != AuthenticationFailureReason.CANCELED && reason != AuthenticationFailureReason.CANCELED_BY_USER) {
               status = EnrollTerminalStatus.FAILED;
               break;
            }
         }
      } else {
         status = EnrollTerminalStatus.FAILED;
      }

      boolean softwareConfirmed;
      if (enrollMode == BiometricConfirmation.ALL && !confirmedSoftwareTypes.isEmpty()) {
         softwareConfirmed = true;
      } else {
         softwareConfirmed = false;
      }

      return new EnrollSessionOutcome(status, failures, hasEnrollable, softwareConfirmed);
   }

   /**
    * Joins the prefix and the three request fields with hyphens using their toString values, as
    * prefix-api-type-provider, so requests differing in any field get distinct keys.
    */
   public static final String requestKey(BiometricAuthRequest request, String prefix) {
      BiometricApi api = request.b;
      BiometricType type = request.s;
      BiometricProviderType provider = request.Y;
      return prefix + "-" + api + "-" + type + "-" + provider;
   }

   /**
    * Only file-scheme URIs that have a path produce a File; any other input is passed with a
    * message to ArgumentCheck.fail, and null is returned if that call comes back.
    */
   public static final File uriToFile(Uri uri) {
      if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "file")) {
         String path = uri.getPath();
         if (path != null) {
            return new File(path);
         }
         ArgumentCheck.fail(uri, "Uri path is null: ");
         return null;
      } else {
         ArgumentCheck.fail(uri, "Uri lacks 'file' scheme: ");
         return null;
      }
   }
}
