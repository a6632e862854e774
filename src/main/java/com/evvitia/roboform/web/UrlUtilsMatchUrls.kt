/*
 * Forwards a URL to AppRelatedUrls.getRelatedUrls from a suspend function and returns its result.
 */
package com.evvitia.roboform.web

import com.evvitia.roboform.util.matching.AppRelatedUrls

internal suspend fun matchUrlUrls(url: String) = AppRelatedUrls.getRelatedUrls(url)
