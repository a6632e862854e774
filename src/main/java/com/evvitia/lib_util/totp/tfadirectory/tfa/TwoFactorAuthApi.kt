/*
 * Serves a list of two-factor sites from a string-list cache, or from a bundled JSON asset when
 * nothing is cached, and refreshes the cache in the background from a site fetcher. Each site is
 * stored as one Gson string under "TwoFactorAuthApi-v3-" plus a file name. Both the asset fallback
 * and the background fetch write through saveSites. tfaJob keeps a second refresh from starting
 * while one is still active.
 */
package com.evvitia.lib_util.totp.tfadirectory.tfa

import android.content.Context
import com.google.gson.Gson
import com.evvitia.lib_util.totp.tfadirectory.tfa.model.TwoFactorAuthSite
import com.evvitia.lib_util.util.logs.RfLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import tfadata.StringListCache
import tfadata.TfaSiteFetcher

class TwoFactorAuthApi(
 private val context: Context
) {

 companion object {

  private const val TAG = "TwoFactorAuthApi"

  /**
   * Runs on the IO dispatcher; a failure is only logged, so the cache keeps its earlier contents.
   */
  private fun TwoFactorAuthApi.refreshTfaSites() {
   try {
    saveSites("tfa", siteSource.fetchSites())
   } catch (throwable: Throwable) {
    RfLogger.error(TAG, throwable.message, throwable)
   }
  }
 }

 private val siteSource = TfaSiteFetcher()
 private val gson = Gson()
 private val cache = StringListCache(context)

 private var tfaJob: Job? = null

 /**
  * Returns what is cached now, not the refreshed list; the finally block schedules a refresh even
  * when loading throws.
  */
 fun getTFAEnabled(scope: CoroutineScope): List<TwoFactorAuthSite> {
  return try {
   loadSites("tfa")
  } finally {
   // Refresh the cached list in the background, whether loading succeeded or not
   if (cache.isRefreshNeeded("TwoFactorAuthApi-v3-tfa")) {
    if (tfaJob?.isActive != true) {
     tfaJob = scope.launch(Dispatchers.IO) {
      refreshTfaSites()
     }
    }
   }
  }
 }

 private fun loadSites(fileName: String): List<TwoFactorAuthSite> {
  val siteItems = cache.getStrings("TwoFactorAuthApi-v3-$fileName")
  // Null means nothing is cached yet; a stored empty list is returned as empty without reading the
  // assets.
  if (siteItems == null) return loadSitesFromAssets(fileName)
  val sites = mutableListOf<TwoFactorAuthSite>()
  siteItems.forEach {
   val site = gson.fromJson(it, TwoFactorAuthSite::class.java)
   sites.add(site)
  }
  return sites
 }

 private fun loadSitesFromAssets(fileName: String): List<TwoFactorAuthSite> {
  return try {
   val inputStream = context.assets.open("$fileName.json")

   val jsonString =
    inputStream.bufferedReader().use { reader -> reader.readText() }

   val jsonArray = JSONArray(jsonString)

   val sites = mutableListOf<TwoFactorAuthSite>()

   for (i in 0 until jsonArray.length()) {
    // Each entry is read as a pair [name, object], and the name in the first element overwrites
    // the Gson-parsed name.
    val item = jsonArray.get(i) as JSONArray
    RfLogger.info(TAG, "Item $item")

    val siteName = item[0] as String
    val siteJsonObject = item[1] as JSONObject

    val site = gson.fromJson(
     siteJsonObject.toString(),
     TwoFactorAuthSite::class.java
    )
    site.name = siteName
    sites.add(site)
   }

   // Copies the asset into the cache so later calls read from there; on any error nothing is saved
   // and an empty list is returned.
   saveSites(fileName, sites)
   return sites
  } catch (t: Throwable) {
   RfLogger.error(TAG, t.message, t)
   emptyList()
  }
 }

 private fun saveSites(fileName: String, sites: List<TwoFactorAuthSite>) {
  val siteItems = mutableListOf<String>()
  sites.forEach {
   val item = gson.toJson(it, TwoFactorAuthSite::class.java)
   siteItems.add(item)
  }
  cache.putStrings("TwoFactorAuthApi-v3-$fileName", siteItems)
 }
}
