package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filefragments.login.LoginFileFragment;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import dev.tornelor.common.permissionui.notification.PermissionRequestController;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.KeyAgreement;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The roles of MiscHelpers that nothing in the start set uses (converters, position mapping, crypto
 * engine, flag loading, translation languages ...), split off MiscHelpers. Holds no instance
 * fields, so every instance behaves the same. Each interface method below stands alone.
 */
public final class MiscHelpersRoles implements ResponseConverter, ValueSource, ConfigProvider, AdapterFactory,
        CryptoEngineSource, CompositeMarkerInterface, PositionMapping, ValueConverter, MarkerSource, FlagLoader {
    public static final MiscHelpersRoles FIRST_INSTANCE = new MiscHelpersRoles();
    public static final MiscHelpersRoles SECOND_INSTANCE = new MiscHelpersRoles();

    /**
     * Identity mapping: original and transformed offsets coincide, so both directions return the
     * input unchanged.
     */
    @Override
    public int toTransformed(int offset) {
        return offset;
    }

    @Override
    public int toOriginal(int offset) {
        return offset;
    }

    /**
     * Only subclasses of the billing message class get message info. A failure while fetching it
     * is logged and yields null.
     */
    @Override
    public RawMessageInfo getMessageInfo(Class messageClass) {
        if (com.google.android.gms.internal.play_billing.i.class.isAssignableFrom(messageClass)) {
            try {
                return (RawMessageInfo) com.google.android.gms.internal.play_billing.i
                        .m(messageClass.asSubclass(com.google.android.gms.internal.play_billing.i.class)).j(3);
            } catch (Exception runtimeException) {
                ArgumentCheck.logError("Unable to get message info for ".concat(messageClass.getName()), runtimeException);
                return null;
            }
        }
        // Any other class is rejected here. The null below is reached only if this call returns.
        ThrowHelpers2.throwIllegalArgument("Unsupported message type: ".concat(messageClass.getName()));
        return null;
    }

    /**
     * Must accept exactly the classes getMessageInfo can describe.
     */
    @Override
    public boolean isSupported(Class messageClass) {
        return com.google.android.gms.internal.play_billing.i.class.isAssignableFrom(messageClass);
    }

    /**
     * Every call yields a new AppSupportUtils.
     */
    @Override
    public Object create(ComponentLookup container) {
        ComponentDependency dependency = (ComponentDependency) container.get(ComponentDependency.class);
        return new AppSupportUtils();
    }

    /**
     * A null provider uses the default provider search order. Otherwise only the given provider is
     * asked. An unknown algorithm throws a GeneralSecurityException.
     */
    @Override
    public Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException {
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm);
        }
        return KeyAgreement.getInstance(algorithm, provider);
    }

    @Override
    public long durationAt(int index, TimingHolder holder) {
        return ((TimingSource)holder.timing).getDuration(index);
    }

    /**
     * Closing the body releases its resources. The content is discarded, and the caller gets only
     * kotlin.Unit.INSTANCE.
     */
    @Override
    public Object convert(Object object) {
        ((ResponseBody)object).close();
        return kotlin.Unit.INSTANCE;
    }

    public static TranslationInfo getTranslationInfo(Context context) {
        TagSelection translationLanguagePrefs = MiscHelpers.loadTranslationLanguagePrefs();

        String normalizeSourceTag = MiscHelpers.normalizeLanguageCode(translationLanguagePrefs.sourceTag);
        String normalizeTargetTag = MiscHelpers.normalizeLanguageCode(translationLanguagePrefs.targetTag);

        String sourceLanguage = !normalizeSourceTag.equals("auto") ? normalizeSourceTag : null;
        String source = sourceLanguage != null ? sourceLanguage : "auto";
        String targetLanguage = !normalizeTargetTag.equals("auto") ? normalizeTargetTag : null;
        // An "auto" source stays "auto", but an "auto" target is replaced by the current locale's
        // language.
        String target = targetLanguage == null ? LocaleUtils2.currentLocale().getLanguage() : targetLanguage;

        // The summary is built from the normalized tags, not the resolved ones, so an auto target
        // is still labelled as auto there.
        return new TranslationInfo(source, Objects.requireNonNull(target),
                MiscHelpers.createTranslationLanguages(context,
                new TagSelection(normalizeSourceTag, normalizeTargetTag)).summary);
    }

    /**
     * The holder is fetched only to be null-checked; the value comes from the static
     * FlagHolder.flag. Unboxing a null flag throws NullPointerException.
     */
    @Override
    public Object loadFlag() {
        ((FlagHolder) FlagProvider.instance.holder.get()).getClass();
        boolean flagValue = (Boolean) FlagHolder.flag.get();
        return Boolean.valueOf(flagValue);
    }

    /**
     * Missing keys get defaults: cache 3600 s, 10 uploads per minute, backoff base 1.2, step 60 s,
     * 8 custom exception events, reports on, ANRs and build ids off.
     */
    @Override
    public WorkInitializer buildFromJson(ClipboardHelper timeProvider, JSONObject json) throws JSONException {
        long expiresAt;
        JSONObject sessionJson;
        boolean collectBuildIds;
        boolean collectAnrs;
        boolean collectReports;
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // "session" is optional. An empty object makes its default apply.
        if (json.has("session")) {
            sessionJson = json.getJSONObject("session");
        }
        else {
            sessionJson = new JSONObject();
        }
        int maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8);
        // "features" is required: getJSONObject throws JSONException when it is absent.
        JSONObject features = json.getJSONObject("features");
        if (features.optBoolean("collect_reports", true)) {
            collectReports = true;
        }
        else {
            collectReports = false;
        }
        if (features.optBoolean("collect_anrs", false)) {
            collectAnrs = true;
        }
        else {
            collectAnrs = false;
        }
        if (features.optBoolean("collect_build_ids", false)) {
            collectBuildIds = true;
        }
        else {
            collectBuildIds = false;
        }
        DeferrableSurfaceCloser featureFlags = new DeferrableSurfaceCloser(collectReports, collectAnrs, collectBuildIds);
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        }
        else {
            // Without "expires_at", expiry is the current time plus cache_duration seconds. For
            // example, 3600 gives now plus 3,600,000 ms. Widening to long before multiplying keeps
            // large durations from overflowing int.
            expiresAt = (((long)cacheDuration) * 1000L + System.currentTimeMillis());
        }
        return new WorkInitializer(expiresAt, new WorkManagerLogger(maxCustomExceptionEvents), featureFlags, uploadRate,
                backoffBase, backoffStepSeconds);
    }
}
