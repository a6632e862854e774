/*
 * Turns the hosts of a match result into one suggested domain for a one-time-code entry and hands
 * it to the editing fragment's binding on the main thread. Registrable domains derived from each
 * host come first and the raw hosts follow. Candidates containing a word of the TOTP issuer win
 * over the rest.
 */
package com.evvitia.roboform.filefragments.login;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.web.UrlUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import unnamed.Binding;
import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import unnamed.MatchesResult;
import unnamed.ValueConverter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.text.StringsKt;

public final class SuggestedDomainCollector implements Callback4 {
    public final TotpParameters totpParameters;
    public final EditLoginFileFragment fragment;
    public final Binding scope;

    public SuggestedDomainCollector(TotpParameters totpParameters, EditLoginFileFragment fragment, Binding scope) {
        this.totpParameters = totpParameters;
        this.fragment = fragment;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        List hosts = ((MatchesResult) obj).hosts;
        // Insertion order decides the pick later, and the set drops a raw host that equals a
        // derived domain.
        LinkedHashSet domains = new LinkedHashSet();
        // Any failure in the public suffix lookup ends the loop but keeps the domains collected so
        // far; the raw hosts are still added afterwards.
        try {
            for (String host : (List<String>) hosts) {
                String domain = PublicSuffixDatabase.Companion.get().getEffectiveTldPlusOne(host);
                if (domain != null && domain.length() > 0) {
                    if (UrlUtils.matchesUrl("https://" + domain)) {
                        domains.add(domain);
                    }
                }
            }
        } catch (Throwable t) {
        }
        domains.addAll((Collection) hosts);

        // Example: hosts [accounts.example.com] with issuer Example Corp give the set example.com,
        // accounts.example.com and the words example and corp; both entries contain example, so
        // example.com, being first, is suggested.
        String issuer = totpParameters.issuer.toLowerCase(Locale.ROOT);
        String[] issuerWords = ValueConverter.split(issuer, " ");

        // Prefer domains containing a word of the issuer
        ArrayList matching = new ArrayList();
        for (Object candidate : domains) {
            for (String word : issuerWords) {
                if (StringsKt.contains((String) candidate, word, true)) {
                    matching.add(candidate);
                    break;
                }
            }
        }

        Collection candidates = !matching.isEmpty() ? matching : domains;
        String firstDomain = null;
        for (Object candidate : candidates) {
            if (((String) candidate).length() > 0) {
                firstDomain = (String) candidate;
                break;
            }
        }
        // With no candidate, or only empty ones, the suggestion is the empty string rather than
        // null.
        String suggestedDomain = firstDomain == null ? "" : firstDomain;

        CoroutineScope lifecycleScope = LifecycleKt.getCoroutineScope(this.fragment.getLifecycle());
        // The coroutine runs in the fragment's lifecycle scope on the main dispatcher and receives
        // the binding with the chosen domain.
        CoroutineLauncher.e(lifecycleScope, Dispatchers.getMain(), null, new EditLoginFileFragment$onViewCreated$1$2$1$1$2(scope, suggestedDomain, null), 2);
        return Unit.INSTANCE;
    }
}
