/*
 * Turns scanned otpauth or migration strings into TotpParameters, generates codes from them, and
 * looks up the matching site in the two-factor directory. Every parse path sends the string
 * through UriParser into a Payload, catches any Throwable, logs it and returns null instead. Code
 * generation and the countdown read the same TotpClock, so a code and its remaining time agree.
 * The directory lookup is one block from findSiteBlock, run either as a suspending call on the IO
 * context or synchronously by loadTwoFactorAuthSite.
 */
package com.evvitia.lib_util.totp;

import com.evvitia.lib_util.totp.googleauthmigration.Algorithm;
import com.evvitia.lib_util.totp.googleauthmigration.DigitCount;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.lib_util.totp.googleauthmigration.TotpType;
import com.evvitia.lib_util.totp.tfadirectory.tfa.TwoFactorAuthApi;
import com.evvitia.roboform.App;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.evvitia.lib_util.util.logs.RfLogger;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.Payload;
import com.evvitia.lib_util.totp.tools.time.TotpClock;
import com.evvitia.lib_util.totp.tfadirectory.tfa.model.TwoFactorAuthSite;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import unnamed.UriParser;

public final class TotpManager {
    public static TotpManager instance;
    public final TotpClock clock;
    public final TwoFactorAuthApi tfaDirectory;

    public TotpManager(App app) {
        app.getClass();
        this.clock = new TotpClock(app);
        this.tfaDirectory = new TwoFactorAuthApi(app);
    }

    /**
     * Returns the first parameter set parsed from str. When str parses to none, str is taken as a
     * bare secret, with str2 as the label and an empty issuer, and the defaults are SHA1, six
     * digits, TOTP and a 30-second period. A failure, such as a secret that won't decode, gives
     * null. Null arguments throw at getClass before the try, so they are not turned into null; the
     * int parameter is not read.
     */
    public static TotpParameters getParametersOrDefault$default(TotpManager totpManager, String str, String str2, int i) {
        TotpType totpType = TotpType.OTP_TYPE_TOTP;
        totpManager.getClass();
        str.getClass();
        str2.getClass();
        try {
            TotpParameters firstParameters = firstParameters(str);
            if (firstParameters != null) {
                return firstParameters;
            }
            return new TotpParameters(str, str2, "", Algorithm.ALGORITHM_SHA1, DigitCount.DIGIT_COUNT_SIX, totpType, 30);
        } catch (Throwable th) {
            RfLogger.logErrorDetail("TotpManager", th);
            return null;
        }
    }

    public final TotpParameters getParametersOrDefault(String str, String str2) {
        return getParametersOrDefault$default(this, str, str2, 0);
    }

    /**
     * Returns null both when parsing throws and when UriParser itself returns null, so callers
     * cannot tell the two apart.
     */
    public static Payload parseUri(String str) {
        str.getClass();
        try {
            return UriParser.parse(str);
        } catch (Throwable th) {
            RfLogger.logErrorDetail("TotpManager", th);
            return null;
        }
    }

    /** The payload of a scanned code (otpauth or migration URI); null when it is none. */
    public static Payload parse(String str) {
        return parseUri(str);
    }

    /**
     * Parses str again instead of reusing a Payload. The result is null when there is no payload,
     * no parameter list, or an empty list.
     */
    public static TotpParameters firstParameters(String str) {
        str.getClass();
        try {
            Payload payload = UriParser.parse(str);
            if (payload != null) {
                ArrayList arrayList = payload.otpParameters;
                if (arrayList != null) {
                    return (TotpParameters) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
                }
            }
            return null;
        } catch (Throwable th) {
            RfLogger.logErrorDetail("TotpManager", th);
            return null;
        }
    }

    public final String generateCode(TotpParameters totpParameters) {
        totpParameters.getClass();
        try {
            // The generator is built anew for each call and is given the clock's elapsed-millis
            // method rather than a fixed time.
            return new TotpCodeGenerator(totpParameters, this.clock::getElapsedMillis).formatCount();
        } catch (Throwable th) {
            // An IllegalArgumentException yields null without a log entry; every other failure is
            // logged first.
            if (!(th instanceof IllegalArgumentException)) {
                RfLogger.logErrorDetail("TotpManager", th);
            }
            return null;
        }
    }

    /**
     * j is the period in seconds. For example, j = 30 and 65,000 elapsed ms give 30,000 − 5,000 =
     * 25,000 ms to the next boundary.
     */
    public final int getRemainingMillis(long j) {
        return (int) ((j * 1000) - (this.clock.getElapsedMillis() % (j * 1000)));
    }

    /**
     * Returns the whole list only when it is non-empty and its first entry has non-empty secret
     * bytes. Every other case returns null, not an empty list; the emptyList substitute only keeps
     * the isEmpty check from failing.
     */
    public static List parseParameters(String str) {
        str.getClass();
        Payload parseUri = parseUri(str);
        List arrayList = parseUri != null ? parseUri.otpParameters : null;
        if (arrayList == null) {
            arrayList = kotlin.collections.CollectionsKt.emptyList();
        }
        if (!arrayList.isEmpty()) {
            TotpParameters totpParameters = (TotpParameters) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
            byte[] bArr = totpParameters != null ? totpParameters.secretBytes : null;
            if (!(bArr == null || bArr.length == 0)) {
                return arrayList;
            }
        }
        return null;
    }

    public final Object getTwoFactorAuthSiteByTotpParameters(TotpParameters totpParameters, Function1 lambdaDispatcher2, Continuation continuation) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The callback receives the matching site or null. The call returns COROUTINE_SUSPENDED
        // while the IO work is pending, and Unit otherwise.
        Object result = CoroutineLauncher.withContext(CoroutineContexts.IO, findSiteBlock(totpParameters, lambdaDispatcher2), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands the callback the domain of the directory site named by the entry's issuer. Throws when
     * the directory holds none, so the caller guesses the site from the issuer's name instead.
     */
    public final void loadTwoFactorAuthSite(TotpParameters totpParameters, Function1<? super List<String>, Unit> callback) {
        // A one-element array lets the lambda hand out its result, since a Java lambda cannot
        // assign a captured local.
        TwoFactorAuthSite[] found = new TwoFactorAuthSite[1];
        // Invoked directly with a null continuation, so the lookup runs on the caller's thread
        // against App.appScope before the check below.
        findSiteBlock(totpParameters, site -> { found[0] = (TwoFactorAuthSite) site; return Unit.INSTANCE; }).invoke(App.appScope, null);
        // A site with an empty domain counts the same as no site.
        if (found[0] == null || found[0].getDomain().isEmpty()) {
            throw new java.util.NoSuchElementException("No directory site for " + totpParameters.issuer);
        }
        callback.invoke(java.util.Collections.singletonList(found[0].getDomain()));
    }

    /**
     * The lookup's body: the directory site whose name or domain is the entry's issuer, handed to
     * the callback (null when none matches).
     */
    private Function2 findSiteBlock(TotpParameters totpParameters, Function1 callback) {
        return (scope, continuation) -> {
            // A null issuer becomes "" and skips the search, so the callback gets null. Trimming
            // lets " Example " match a site named "example", since the comparison ignores case.
            String issuer = totpParameters.issuer == null ? "" : totpParameters.issuer.trim();
            TwoFactorAuthSite found = null;
            if (!issuer.isEmpty()) {
                for (Object item : this.tfaDirectory.getSites((CoroutineScope) scope)) {
                    TwoFactorAuthSite site = (TwoFactorAuthSite) item;
                    if (issuer.equalsIgnoreCase(site.getName()) || issuer.equalsIgnoreCase(site.getDomain())) {
                        found = site;
                        // The first match in the directory's order wins, checked against either
                        // the name or the domain.
                        break;
                    }
                }
            }
            callback.invoke(found);
            return Unit.INSTANCE;
        };
    }
}
