package com.evvitia.roboform.util.matching

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.GetMatchingRequest
import com.evvitia.roboform.web.UrlUtils
import java.util.Collections

object MatcherForNativeAutofill {
    /** Looks up matches for [packageUrl] with the URL matcher enabled. */
    @JvmStatic
    suspend fun findMatches(packageUrl: String): ArrayList<FileItem> =
        getMatches(packageUrl, true)

    /**
     * Collects file items matching an app package or web URL; [useUrlMatcher] toggles the lookup of the app's
     * web domains (AppLinkMatcher).
     */
    suspend fun getMatches(packageUrl: String, useUrlMatcher: Boolean): ArrayList<FileItem> {
        var androidSearchUrl: String
        var urlSearchUrl: String
        val resultFiles = ArrayList<FileItem>()
        val requestGetMatching = GetMatchingRequest()

        if (!UrlUtils.isWebUrl(packageUrl)) {
            val host = UrlUtils.host(packageUrl)
            androidSearchUrl = ""
            val matchForApp = requestGetMatching.requestAppMatchingSynchronous("android://$host")
            if (matchForApp.isNotEmpty()) {
                androidSearchUrl = "android://$host"
                resultFiles.addAll(matchForApp)
            }

            // Exe matches come after android ones; items already present by equality are skipped.
            val exeMatches = requestGetMatching.requestAppMatchingSynchronous("exe://$host")
            exeMatches.forEach {
                if (!resultFiles.contains(it))
                    resultFiles.add(it)
            }

            urlSearchUrl = ""
            if (useUrlMatcher) {
                val urlModels = ArrayList<FileItem>()
                // Null domains are dropped and each remaining domain is queried in turn.
                val urls = AppLinkMatcher.getDomainsForPackage(host).filterNotNull()
                    urls.forEach { url ->
                        val matches = requestGetMatching.requestWebMatchingSynchronous(url)
                        if (matches.isNotEmpty()) {
                            urlModels.addAll(matches)
                            // Ends as the last domain that had results, so items matching only
                            // earlier domains are listed but not flagged through this value.
                            urlSearchUrl = url
                        }
                    }
                urlModels.forEach {
                    if (!resultFiles.contains(it))
                        resultFiles.add(it)
                }
            }
        } else {
            androidSearchUrl = ""
            val matchForUrls = requestGetMatching.requestWebMatchingSynchronous(packageUrl)
            matchForUrls.forEach {
                if (!resultFiles.contains(it)) {
                    resultFiles.add(it)
                }
            }
            // For web input the original URL itself is the comparison target.
            urlSearchUrl = packageUrl
        }

        val normalizePackageUrl = UrlUtils.normalize(androidSearchUrl)
        val normalizedOrigUrl = UrlUtils.normalize(urlSearchUrl)

        resultFiles.forEach {
            val bookmarkURLName = UrlUtils.normalize(it.gotoUrl)
            val bookmarkMatchURLName = UrlUtils.normalize(it.matchUrl)
            // An item is flagged when its goto URL or its match URL is non-empty and equals either
            // normalized search URL.
            if (bookmarkURLName != ""
                    && (bookmarkURLName == normalizePackageUrl
                            || bookmarkURLName == normalizedOrigUrl)
                || bookmarkMatchURLName != ""
                    && (bookmarkMatchURLName == normalizePackageUrl
                            || bookmarkMatchURLName == normalizedOrigUrl)) {
                it.matched = true
            }
        }

        // Sorting runs after flagging, using the shared request comparator.
        Collections.sort(resultFiles, GetMatchingRequest.comparator)
        return resultFiles
    }
}
