/*
 * Opens the app's store page on a remote device through the remote activity helper. It first sends
 * a browsable VIEW intent for the HTTPS store page; if that start fails, it retries once with a
 * market-scheme URI, and only a second failure shows a toast.
 */
package com.evvitia.roboform.main.ui

import android.content.Intent
import android.net.Uri
import unnamed.ToastHelper
import androidx.concurrent.futures.await

/**
 * Opens this app's store page from the Wear device.
 *
 * - Try HTTPS URL first via startRemoteActivity
 * - On failure, try the first of the market URLs
 * - On failure again, show the error message
 */
internal suspend fun MainActivity.openAppInStoreOnWearNow() {
    // Both attempts reach the same helper through its value property.
    val remoteActivityHelper = lazyInitializer

    try {
        val intent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.app"))
        // await suspends until the returned future completes and rethrows its failure, which sends
        // control to the fallback.
        remoteActivityHelper.value.startRemoteActivity(intent).await()
    } catch (ex: Exception) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(listOf(
                    "market://details?id=" + "com.example.app",
                    "appmarket://details?id=" + "com.example.app",
                    "amzn://apps/android?p=" + "com.example.app",
                    "samsungapps://ProductDetail/" + "com.example.app",
                    "mimarket://details?id=" + "com.example.app",
                    "oppomarket://details?id=" + "com.example.app",
                    "vivomarket://details?id=" + "com.example.app",
                    "fdroid.app://details?id=" + "com.example.app",
                    "aptoide-market://details?id=" + "com.example.app"
                ).first()))
            remoteActivityHelper.value.startRemoteActivity(intent).await()
        } catch (e: Exception) {
            // The toast carries the second failure's message; the first exception is dropped.
            ToastHelper.showShortToast(this, e.message)
        }
    }
}
