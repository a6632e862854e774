package com.evvitia.roboform.fillform;

import unnamed.UrlUpdate;
import com.evvitia.roboform.web.UrlUtils;
import unnamed.AuthLog;
import unnamed.ChangeListener;

/**
 * Observes the holder's url updates (UrlUpdate): matching reruns when the normalized url or the matching flag changes.
 */
public final class MatchingUrlObserver implements ChangeListener {
    public final MatchingRepository target;

    public MatchingUrlObserver(MatchingRepository target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0) {
        MatchingRepository repository = target;
        UrlUpdate location = (UrlUpdate) p0;
        String encodedURL = location.url;
        boolean isMatching = location.matching;
        AuthLog.logVerbose("MatchingRepository", "setUrl " + encodedURL + " && " + isMatching);
        String localUrl = UrlUtils.normalizeUrl(encodedURL);
        // An empty normalized URL is ignored; otherwise matching reruns only when the
        // normalized URL or the matching flag differs from the last request.
        if (localUrl.length() != 0
                && (!kotlin.jvm.internal.Intrinsics.areEqual(repository.pendingQuery, localUrl) ||
                        repository.matchingActive != isMatching)) {
            repository.matchingActive = isMatching;
            // pendingQuery holds the normalized URL for comparison, while lastQuery and
            // the match call use the URL as received.
            repository.pendingQuery = localUrl;
            repository.lastQuery = encodedURL;
            repository.callMatching(encodedURL, false);
        }
    }
}
