/*
 * Reads provider-side credential data out of an Intent: a begin-get request, a create exception
 * and a create response. On API 34 and above each reader delegates to d3. Below that it parses the
 * androidx extra keys inside the outer bundle directly, returning null when that bundle or a
 * required entry is missing. getFirstAvailableProvider checks PROVIDER_NAMES in order and returns
 * the first provider registered with Security.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.credentials.exceptions.CreateCredentialException;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

public abstract class CredentialBundles {
    public static BeginCredentialRequestData getGetCredentialRequest(Intent intent) {
        int i2 = Build.VERSION.SDK_INT;
        if (i2 >= 34) {
            return d3.q(intent);
        }
        // Below API 34 the request arrives flattened into one bundle: origin, calling package,
        // signing info, an option count, and then an id, type and query bundle for each index.
        Bundle bundleExtra = intent.getBundleExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_REQUEST");
        if (bundleExtra != null) {
            if (i2 >= 34) {
                return d3.f(bundleExtra);
            }
            String string = bundleExtra.getString("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_ORIGIN");
            String string2 = bundleExtra.getString("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_PACKAGE_NAME");
            RequestCallback requestCallback;
            SigningInfo signingInfo;
            // Calling-app info is built only when both the package name and the signing info are
            // present; the origin may be null.
            if (string2 != null
                    && (signingInfo = (SigningInfo) bundleExtra.getParcelable("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_SIGNING_INFO")) != null) {
                requestCallback = new RequestCallback(string2, signingInfo, string);
            } else {
                requestCallback = null;
            }
            // A missing count reads as -1, so the method falls through to return null, while a
            // count of 0 gives a request with no options.
            int i3 = bundleExtra.getInt("androidx.credentials.provider.extra.EXTRA_BEGIN_GET_CREDENTIAL_OPTION_SIZE", -1);
            if (i3 >= 0) {
                ArrayList arrayList = new ArrayList();
                // Any option lacking its id or type aborts the whole parse; e.g. count 3 with
                // index 1 missing its type returns null rather than a partial list. Missing query
                // data becomes an empty Bundle.
                for (int i4 = 0; i4 < i3; i4++) {
                    String optionId = bundleExtra.getString("androidx.credentials.provider.extra.EXTRA_BEGIN_GET_CREDENTIAL_OPTION_ID_" + i4);
                    if (optionId == null) {
                        return null;
                    }
                    String optionType = bundleExtra.getString("androidx.credentials.provider.extra.EXTRA_BEGIN_GET_CREDENTIAL_OPTION_TYPE_" + i4);
                    if (optionType == null) {
                        return null;
                    }
                    Bundle bundle = bundleExtra.getBundle("androidx.credentials.provider.extra.EXTRA_BEGIN_GET_CREDENTIAL_OPTION_CANDIDATE_QUERY_DATA_" + i4);
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    arrayList.add(BeginOptionFactory.create(optionId, optionType, bundle));
                }
                return new BeginCredentialRequestData(arrayList, requestCallback);
            }
        }
        return null;
    }

    public static CreateCredentialException getCreateCredentialException(Intent intent) {
        if (Build.VERSION.SDK_INT >= 34) {
            return d3.b(intent);
        }
        int i = CreateCredentialException.X;
        Bundle bundleExtra = intent.getBundleExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION");
        if (bundleExtra != null) {
            String string = bundleExtra.getString("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_TYPE");
            // A bundle with no exception type goes to throwIllegalArgument; otherwise the optional
            // message and the type are mapped to an exception.
            if (string == null) {
                ThrowHelpers2.throwIllegalArgument("Bundle was missing exception type.");
                return null;
            }
            return CredentialExceptionMapper.map(bundleExtra.getCharSequence("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_MESSAGE"), string);
        }
        return null;
    }

    public static CredentialOption2 getCreateCredentialResponse(Intent intent, String str) {
        Bundle bundle;
        if (Build.VERSION.SDK_INT >= 34) {
            return d3.c(intent, str);
        }
        Bundle bundleExtra = intent.getBundleExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE");
        if (bundleExtra == null) {
            return null;
        }
        String string = bundleExtra.getString("androidx.credentials.provider.extra.CREATE_CREDENTIAL_RESPONSE_TYPE");
        // Both the response type and the request-data bundle are required, and either one missing
        // gives null.
        if (string == null || (bundle = bundleExtra.getBundle("androidx.credentials.provider.extra.CREATE_CREDENTIAL_REQUEST_DATA")) == null) {
            return null;
        }
        return CreateCredentialResponseMapper.fromBundle(bundle, string);
    }

    public static Provider getFirstAvailableProvider() {
        // The bound 3 equals the length of PROVIDER_NAMES, so earlier names take priority; null
        // means that none is installed.
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(PROVIDER_NAMES[i]);
            if (provider != null) {
                return provider;
            }
        }
        return null;
    }

    public static final String[] PROVIDER_NAMES = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
}
