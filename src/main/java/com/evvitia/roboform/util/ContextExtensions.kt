/*
 * Extension and helper functions on Context and Activity for window cutout setup, theme colors and
 * drawables, picture-in-picture, a media-style notification, and opening URLs. The notification
 * path keeps one MediaSessionCompat in the top-level mediaSession field. postMediaNotification
 * releases any earlier session before storing a new one. dismissMediaNotification releases the
 * session and cancels the notification under the same id. URL opening runs from openUrl through
 * Custom Tabs candidates, then to openInBrowserOrChooser, which tries the default viewer and then
 * a chooser. Many helpers catch failures and return false, null or a default value instead of
 * throwing.
 */
package com.evvitia.roboform.util

import android.annotation.TargetApi
import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.PictureInPictureParams
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Rational
import android.util.Size
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.app.AppOpsManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.autofill.tools.BrowserPackages
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.appcompat.app.AlertDialog
import androidx.media.app.NotificationCompat.MediaStyle
import dev.tornelor.common.misc.b
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.evvitia.roboform.R.drawable as RDrawable
import com.evvitia.roboform.R.string as RString
import unnamed.DialogWindowHelper
import unnamed.NotificationUtil
import unnamed.StatusBarStyler
import unnamed.ToastHelper

/**
 * Process-wide holder of the session behind the media notification. It is null until the first
 * post, replaced by postMediaNotification, and released by both post and dismiss.
 */
var mediaSession: MediaSessionCompat? = null

/**
 * Enabling uses short-edge cutout mode and turns off decor fitting, so content draws behind the
 * status bar, and passes 0 to the status bar styler. Disabling restores the default mode and
 * fitting and passes null instead.
 */
fun ProtectedFragmentsActivity.setLayoutInCutout(enable: Boolean) {
    val window = this.window

    if (enable) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        WindowCompat.setDecorFitsSystemWindows(window, false)
        StatusBarStyler.applyStatusBarColor(this, 0)
    } else {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        WindowCompat.setDecorFitsSystemWindows(window, true)
        StatusBarStyler.applyStatusBarColor(this, null)
    }
}

/**
 * A null receiver returns without touching the view. If the drawable can't be loaded,
 * loadVectorDrawable yields null and the view's image is cleared.
 */
fun Context?.setImageFromResource(imageView: ImageView, @DrawableRes resId: Int) {
    this ?: return
    val drawable = this.loadVectorDrawable(resId)
    imageView.setImageDrawable(drawable)
}

/**
 * Returns true only when some activity resolves the intent and startActivity didn't throw. Any
 * throwable gives false.
 */
fun startActivitySafely(intent: Intent, context: Context): Boolean {
    return try {
        if (canHandleIntent(intent, context)) {
            context.startActivity(intent)
            true
        } else {
            false
        }
    } catch (ignore: Throwable) {
        false
    }
}

/**##################
 * Keeping screen is visible even on lock screen
 * ###################
 */
fun Activity.turnOnScreenCompat(keepScreenOn: Boolean) {
    // A FragmentActivity uses its lifecycle scope, so the launched work is cancelled with the
    // activity. Other activities fall back to the app-wide scope. Both the turn-screen-on flag and
    // the decor view's keepScreenOn receive the same value, and errors are only logged.
    val scope: CoroutineScope = if (this is FragmentActivity) {
        // Attempt to use lifecycle-aware scope
        lifecycleScope
    } else {
        App.appScope
    }
    scope.launch {
        try {
            setTurnScreenOn(keepScreenOn)
            window.decorView.keepScreenOn = keepScreenOn
        } catch (e: Throwable) {
            RfLogger.logError("Extensions", e)
        }
    }
}

/**
 * Looks up AppOpsManager.noteOpNoThrow(String, int, String) by reflection and returns the mode it
 * reports. Reflection wraps errors thrown inside the invoked method, so an
 * IllegalArgumentException appears as the cause, and that case maps to MODE_ALLOWED. Any other
 * failure, such as the method not being found, maps to MODE_IGNORED.
 */
fun noteOpNoThrowCompat(context: Context, op: String, uid: Int, packageName: String): Int {
    try {
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val clazz = AppOpsManager::class.java
        val methodName = "noteOpNoThrow"
        val paramTypes = arrayOf(
            String::class.java,
            Int::class.javaPrimitiveType!!,
            String::class.java
        )
        val method = clazz.getMethod(methodName, *paramTypes)
        return method.invoke(appOpsManager, op, uid, packageName) as Int
    } catch (e: Exception) {
        return if (e.cause is IllegalArgumentException) {
            AppOpsManagerCompat.MODE_ALLOWED
        } else {
            AppOpsManagerCompat.MODE_IGNORED
        }
    }
}

/**##################
 * Picture in picture mode
 * ###################
 */
@TargetApi(26)
fun Activity.openPictureInPictureMode(videoSize: Size?) {
    // Both the feature check and the app-op check return silently when they fail. The ratio comes
    // from toAspectRatio, which always returns a Rational, so a null size becomes 16:9. Each
    // optional setter sits in its own try block, so a failure there is logged and entry into
    // picture-in-picture still goes ahead.
    RfLogger.logInfo("Extensions", "openPictureInPictureMode=$videoSize")

    val sdkInt: Int = Build.VERSION.SDK_INT
    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
        return
    }
    if (!isPictureInPictureAllowed(this)) {
        return
    }

    try {
        val params = PictureInPictureParams.Builder()
        val aspectRatio: Rational? = videoSize.toAspectRatio()
        if (aspectRatio != null) {
            params.setAspectRatio(aspectRatio)

            if (sdkInt >= 31) {
                try {
                    params.setSeamlessResizeEnabled(true)
                } catch (e: Throwable) {
                    RfLogger.logError("Extensions", e)
                }
            }
            if (Build.VERSION.SDK_INT >= 33 &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_EXPANDED_PICTURE_IN_PICTURE) &&
                (aspectRatio.toFloat() > 2.39f || aspectRatio.toFloat() < 1f / 2.39f)
            ) {
                try {
                    params.setExpandedAspectRatio(aspectRatio)
                } catch (e: Throwable) {
                    RfLogger.logError("Extensions", e)
                }
            }
        }
        enterPictureInPictureMode(params.build())
    } catch (e: Throwable) {
        RfLogger.logError("Extensions", e)
    }
}

/**
 * Asks AppOpsManagerCompat first and falls back to the reflective noteOpNoThrowCompat only if that
 * throws. Either way only MODE_ALLOWED counts as allowed, so the reflective path's MODE_IGNORED on
 * failure means not allowed.
 */
fun isPictureInPictureAllowed(activity: Activity): Boolean {
    try {
        return AppOpsManagerCompat.noteOpNoThrow(
            activity,
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            Process.myUid(),
            activity.packageName
        ) == AppOpsManagerCompat.MODE_ALLOWED
    } catch (e: Throwable) {
        return noteOpNoThrowCompat(
            activity,
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            Process.myUid(),
            activity.packageName
        ) == AppOpsManagerCompat.MODE_ALLOWED
    }
}

/**
 * A null size becomes 16×9, and a non-positive dimension gives 16:9. A ratio inside [0.42, 2.39]
 * keeps the exact w:h; for example, 1920×1080 gives 1920/1080. A wider size is clamped: 3000×1000
 * gives 3.0, then 2.39, then 23900/10000. A taller size works the same way: 1000×3000 gives 0.333,
 * then 0.42, then 10000/23809, since 10000/0.42 = 23809.5 truncated.
 */
private fun Size?.toAspectRatio(): Rational? {
    val w = this?.width ?: 16
    val h = this?.height ?: 9
    if (w <= 0 || h <= 0) {
        return Rational(16, 9)
    }
    val ratio = w / h.toDouble()
    //supported range is [2.39:1, 1:2.39]
    val normalizedRatio = ratio.coerceIn(0.42, 2.39)
    return when {
        normalizedRatio == ratio -> return Rational(w, h)
        normalizedRatio >= 1.0 -> {
            val width = (normalizedRatio * 10000).toInt()
            Rational(width.coerceAtLeast(1), 10000)
        }

        else -> Rational(10000, (10000 / normalizedRatio).toInt().coerceAtLeast(1))
    }
}

/**##################
 * Media notification
 * ###################
 */
fun Context.dismissMediaNotification() {
    // Does nothing unless the stored session is active, so a second call does nothing. It
    // deactivates and releases the session, then cancels notification 96745, the id
    // postMediaNotification posts under. The field still references the released session
    // afterwards.
    try {
        if (mediaSession?.isActive == true) {
            RfLogger.logDebug("Extensions", "MediaNotification >>> dismiss")
            mediaSession?.let {
                it.isActive = false
                it.release()
            }
            NotificationManagerCompat.from(this).cancel(96745)
        }
    } catch (e: Throwable) {
        RfLogger.logError("Extensions", "MediaNotification dismiss", e)
    }
}

/**
 * Fallback color for a null bitmap or failed palette extraction.
 */
private fun defaultAccentColor(): Int {
    return Color.parseColor("#3F51B5")
}

/**
 * A null bitmap, or any throwable during extraction, yields the default accent instead of
 * propagating.
 */
fun Bitmap?.dominantColor(): Int {
    if (this == null) {
        return defaultAccentColor()
    }
    return try {
        // The project's palette path: the dominant swatch, else the fallback ones, else the accent.
        MediaNotificationHelper.extractPaletteColor(this)
    } catch (e: Throwable) {
        defaultAccentColor()
    }
}

/**
 * Posts an ongoing, colorized notification in media style. The text is the title and host the
 * artist, iconBitmap is the art and previewBitmap the display icon. No error leaves this function:
 * failures are logged, and the finally block logs the end in every case.
 */
fun Context.postMediaNotification(
    host: String,
    text: String,
    iconBitmap: Bitmap?,
    previewBitmap: Bitmap?,
    color: Int?
) {
    RfLogger.logDebug("Extensions", "MediaNotification post>>> for $host $text")
    try {
        // When notifications or the channel are disabled, the thrown exception jumps straight to
        // the catch, so nothing is built or posted.
        if (!NotificationUtil.areNotificationsEnabled() || !NotificationUtil.isChannelEnabled(
                "SYNC_NOTIFICATION_CHANNEL_ID"
            )
        ) {
            throw Exception("Notifications not allowed yet")
        }
        val flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        val notifyIntent = Intent(this, MainActivity::class.java).addFlags(flags)
        // Tapping brings MainActivity to the front. FLAG_UPDATE_CURRENT refreshes an existing
        // PendingIntent with the same request code instead of creating another.
        val contentPI = PendingIntent.getActivity(
            this,
            2,
            notifyIntent,
            if (b.b()) FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE else FLAG_UPDATE_CURRENT
        )
        val deleteIntent = Intent()
        val deletePI = PendingIntent.getBroadcast(
            this,
            1,
            deleteIntent,
            if (b.b()) FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE else FLAG_UPDATE_CURRENT
        )
        // Color priority is the icon's palette, then the explicit color, then the preview's
        // palette. For example, with a null icon and a given color, that color is used. A null
        // preview with no color still yields the default accent through dominantColor.
        val primaryColor = when {
            iconBitmap != null -> iconBitmap.dominantColor()
            color != null -> color
            else -> previewBitmap.dominantColor()
        }
        // The earlier session is deactivated and released before a new one is made, so at most one
        // session stays active.
        mediaSession?.let {
            it.isActive = false
            it.release()
        }
        val session = MediaSessionCompat(this, "rf-mimic").also {
            it.isActive = true
            val metadata = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, text)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, host)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, iconBitmap)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, iconBitmap)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, previewBitmap).build()
            it.setMetadata(metadata)
            // The session reports a paused state at position 0 with a fixed action mask, alongside
            // the metadata set above.
            val playbackState = PlaybackStateCompat.Builder()
                .setActions(16384L)
                .setState(PlaybackStateCompat.STATE_PAUSED, 0L, 0f).build()
            it.setPlaybackState(playbackState)
        }
        // Stored before the style is built, because the style reads the session token back from
        // this field.
        mediaSession = session
        val mediaStyle: MediaStyle = MediaStyle()
            .setMediaSession(mediaSession?.sessionToken)

        // Ongoing and not auto-cancelled, so it stays until dismissMediaNotification cancels it.
        // setOnlyAlertOnce keeps reposts under the same id from alerting again.
        val notification: NotificationCompat.Builder =
            NotificationCompat.Builder(
                this,
                "SYNC_NOTIFICATION_CHANNEL_ID"
            )
                .setSmallIcon(RDrawable.notification_icon) // the status icon
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(contentPI)
                .setDeleteIntent(deletePI)
                .setColorized(true)
                .setColor(primaryColor)
                .setStyle(mediaStyle)

        NotificationManagerCompat.from(this)
            .notify(96745, notification.build())
    } catch (e: Throwable) {
        RfLogger.logError("Extensions", "MediaNotification post", e)
    } finally {
        RfLogger.logDebug("Extensions", "MediaNotification post<<< for $host $text")
    }
}

/**
 * Prefers the app-specific external files directory. It falls back to the shared external storage
 * root when that directory is null.
 */
fun Context.getExternalStoragePath(): String {
    return getExternalFilesDir(null)?.absolutePath ?: Environment.getExternalStorageDirectory().absolutePath
}

/**
 * When the attribute points at a color resource, that resource is loaded. When it resolves with
 * resource id 0, meaning an inline value in the theme, the raw data is used only if its type is a
 * color int. An unresolved attribute or a null context returns def.
 */
fun Context?.getThemeColor(@AttrRes attr: Int, @ColorInt def: Int = Color.BLACK): Int {
    val resInt = this.resolveResourceId(attr) ?: return def
    if (resInt == 0) {
        val typedValue = TypedValue()
        this?.theme?.resolveAttribute(attr, typedValue, true)
        return if (typedValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) typedValue.data else def
    }
    return getColorOrDefault(resInt, def)
}

@ColorInt
fun Context?.getColorOrDefault(@ColorRes colorRes: Int, @ColorInt def: Int = Color.BLACK): Int {
    this ?: return def
    return ContextCompat.getColor(this, colorRes)
}

/**
 * A null context or a missing resource yields null instead of throwing.
 */
fun Context?.loadVectorDrawable(@DrawableRes id: Int): VectorDrawableCompat? {
    this ?: return null
    return try {
        VectorDrawableCompat.create(this.resources, id, this.theme)
    } catch (e: Resources.NotFoundException) {
        null
    }
}

/**
 * Wrapping with DrawableCompat lets the tint apply across API levels. The receiver was already
 * checked for null, so getColorOrDefault always resolves the real color here.
 */
fun Context?.getTintedDrawable(@DrawableRes id: Int, @ColorRes color: Int): Drawable? {
    return this?.loadVectorDrawable(id)?.let {
        DrawableCompat.wrap(it).apply {
            setTint(this@getTintedDrawable.getColorOrDefault(color))
        }
    }
}

/**
 * True when at least one activity matches. A null intent, context or package manager leaves the
 * list null, which gives false, as does any exception.
 */
fun canHandleIntent(intent: Intent?, context: Context?): Boolean {
    return try {
        val list = intent?.let { context?.packageManager?.queryIntentActivities(it, 0) }
        !list.isNullOrEmpty()
    } catch (ignore: Throwable) {
        false
    }
}

/**
 * A package counts only if it has a launch intent and also resolves the Custom Tabs service
 * action. A null name or any exception gives false.
 */
fun Context.isCustomTabsBrowser(packageName: String?): Boolean {
    try {
        val manager = packageManager
        if (packageName == null)
            return false
        if (manager.getLaunchIntentForPackage(packageName) == null) return false
        val intent = Intent("android.support.customtabs.action.CustomTabsService")
        intent.setPackage(packageName)
        return manager.resolveService(intent, 0) != null
    } catch (ignore: Exception) {
        return false
    }
}

/**
 * Reports whether this app's own package is among the default activities resolving a browsable
 * VIEW intent for a web URL, meaning it is registered to open such links.
 */
private fun Context.isAppLinkHandler(): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example"))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        val activities =
            this.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (activities.isEmpty()) {
            return false
        }
        for (activity in activities) {
            if (activity.activityInfo.packageName == packageName) {
                return true
            }
        }
        return false
    } catch (ignore: Exception) {
        false
    }
}

/**
 * True if a hardware keyboard is not hidden, a keyboard type other than none is present, or
 * navigation is other than none, so a D-pad alone also counts. A null context gives false.
 */
fun Context?.hasHardwareKeyboard(): Boolean {
    return this?.resources?.configuration?.let {
        (it.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) ||
                (it.keyboard != Configuration.KEYBOARD_NOKEYS) ||
                (it.navigation != Configuration.NAVIGATION_NONAV)
    } ?: false
}

/**
 * If the default viewer supports Custom Tabs, only it is tried, and a failed launch there skips
 * the browser lists. Otherwise each third-party browser from ChromeAutofillUtils is tried, then
 * each id in BrowserPackages, and the first Custom Tabs capable one that launches wins. If nothing
 * returns, openInBrowserOrChooser runs. An exception outside the per-candidate tries shows a toast
 * and skips that fallback.
 */
fun Context.openUrl(url: Uri) {
    try {
        val packageName = this.getDefaultViewerPackage(url)
        if (this.isCustomTabsBrowser(packageName)) {
            try {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(this, url)
                return
            } catch (ignore: Throwable) {

            }
        } else {
            // Try Custom Tabs first
            for (pack in ChromeAutofillUtils.getThirdPartyBrowsers(this) as List<String>) {
                if (this.isCustomTabsBrowser(pack)) {
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        customTabsIntent.intent.setPackage(pack)
                        customTabsIntent.launchUrl(this, url)
                        return
                    } catch (ignore: Throwable) {
                    }
                }
            }
            for (pack in BrowserPackages.browserIds) {
                if (this.isCustomTabsBrowser(pack)) {
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        customTabsIntent.intent.setPackage(pack)
                        customTabsIntent.launchUrl(this, url)
                        return
                    } catch (ignore: Throwable) {
                    }
                }
            }
        }
    } catch (e: Throwable) {
        ToastHelper.showShortToast(this, getString(RString.cm_CannotOpenUrl, url.toString()))
        return
    }

    try {
        openInBrowserOrChooser(url)
    } catch (e: Throwable) {
        ToastHelper.showShortToast(this, getString(RString.cm_CannotOpenUrl, url.toString()))
    }
}

/**
 * Opens the general settings screen when the default-apps settings screen can't be started.
 */
private fun Activity.openDefaultAppsSettings(dialog: DialogInterface, which: Int) {
    // Ask user to change default app
    val settingsIntent =
        Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
    if (!startActivitySafely(settingsIntent, this)) {
        startActivitySafely(Intent(Settings.ACTION_SETTINGS), this)
    }
}

/**
 * Skips entirely when this app already handles links. Otherwise the dialog appears only while the
 * preference flag is unset. The flag is written right after showing, whichever button is picked,
 * so the prompt appears at most once.
 */
fun Activity.requestOpenLinksSetup() {
    val openLinksPath = "openManageOpeningLinks"
    if (isAppLinkHandler()) {
        // ok, skip
    } else {
        val prefs = getSharedPreferences("setup_preferences", Context.MODE_PRIVATE)
        if (prefs.getBoolean(openLinksPath, false))
            return
        val alertBuilder = AlertDialog.Builder(ContextThemeWrapper(this, Preferences.theme))
        alertBuilder.setTitle(RString.enable_opening_links_title)
        alertBuilder.setMessage(RString.enable_opening_links_message)
        alertBuilder.setNegativeButton(RString.cancel, null)
        alertBuilder.setPositiveButton(RString.cm_Mobile_AutoFill_Step1, DialogInterface.OnClickListener { dialog, which ->
            openDefaultAppsSettings(
                dialog,
                which
            )
        })
        alertBuilder.create()
        // The window of the dialog that show() returns is what gets passed to DialogWindowHelper.
        DialogWindowHelper.fixWindow(alertBuilder.show().window)
        prefs.edit().putBoolean(openLinksPath, true).apply()
    }
}

/**
 * First tries the default viewer explicitly, unless its package name contains this app's id, so
 * the app is not launched on itself. If that is skipped or fails, a chooser appears only when more
 * than one activity matches. With one match or none, a toast reports the failure.
 */
fun Context.openInBrowserOrChooser(url: Uri) {
    try {
        val launchBrowser = Intent(Intent.ACTION_VIEW, url)
        launchBrowser.addCategory(Intent.CATEGORY_BROWSABLE)
        val packageName: String = (this.getDefaultViewerPackage(url) ?: "")
        if (packageName.contains("com.evvitia.roboform") || packageName.contains("com.evvitia.roboform")) {
            //just skip it
        } else
            try {
                launchBrowser.setPackage(packageName)
                startActivity(launchBrowser)
                return
            } catch (ignore: Exception) {
            }

        val launchBrowser1 = Intent(Intent.ACTION_VIEW, url)
        launchBrowser1.addCategory(Intent.CATEGORY_BROWSABLE)

        val browserList: List<ResolveInfo> =
            packageManager.queryIntentActivities(launchBrowser1, 0)
        if (browserList.size > 1) {
            val i = Intent.createChooser(launchBrowser1, getString(RString.browse_web))
            startActivity(i)
        } else {
            ToastHelper.showShortToast(this, getString(RString.cm_CannotOpenUrl, url.toString()))
        }
    } catch (t: Throwable) {
        ToastHelper.showShortToast(this, getString(RString.cm_CannotOpenUrl, url.toString()))
    }
}

/**
 * Returns the resource id the attribute resolves to, which is 0 for an inline theme value. Returns
 * null when the attribute is unresolved or the context is null.
 */
fun Context?.resolveResourceId(@AttrRes attr: Int): Int? {
    val typedValue = TypedValue()
    if (this?.theme?.resolveAttribute(attr, typedValue, true) == true) {
        return typedValue.resourceId
    }
    return null
}

/**
 * Package of the activity that would handle a plain VIEW intent, or null when nothing matches.
 * With several matches and no default, this may be the system's chooser activity rather than a
 * browser.
 */
private fun Context.getDefaultViewerPackage(webUrl: Uri): String? {
    val launchBrowser = Intent(Intent.ACTION_VIEW, webUrl)
    val afResInf = packageManager.resolveActivity(launchBrowser, PackageManager.MATCH_DEFAULT_ONLY)
    return afResInf?.activityInfo?.packageName
}
