/*
 * Keeps one ongoing media-style notification per tracked player, each backed by its own
 * MediaSessionCompat, alongside helpers for opening URLs, theme colours, intent checks and window
 * setup. The registry sessions records which players are tracked, and notificationSessions holds
 * the live session per key. showMediaNotification replaces a key's session and posts under a tag
 * built from the key, dismissNotification releases that session and cancels the same tag, and
 * updateMediaNotificationArtwork re-posts only while the registry still holds the same player
 * info, rolling back on failure. openUrlInBrowser prefers a Custom Tabs capable browser and falls
 * back to openUrlWithChooser, which ends in a chooser or a toast.
 */
package com.evvitia.roboform.util;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleKt;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.evvitia.roboform.App;
import com.evvitia.roboform.autofill.tools.BrowserPackages;
import com.evvitia.roboform.autofillservice.RoboFormAutofillService;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringResourceIds2;
import androidx.lifecycle.LifecycleOwner;
import unnamed.DrawableResources;
import unnamed.StartPageSettings;
import unnamed.MediaPlayerInfo;
import unnamed.MediaPlayerKey;
import unnamed.NotificationUtil;
import unnamed.ToastHelper;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import unnamed.MediaPlayerRegistry;
import unnamed.CoroutineLauncher;
import unnamed.StringFormatter;
import unnamed.StatusBarStyler;

/**
 * Context helpers: media-player notifications backed by a media session, opening URLs in
 * browsers, theme/resource lookups and window tweaks.
 * <p>
 * Each tracked player has its own notification, keyed by {@link MediaPlayerKey} (tab id + player id).
 * The notification tag is derived from the key, so notifications of different players never collide.
 * <p>Publication and withdrawal are both executed while holding {@link #lock}.</p>
 */
public abstract class MediaNotificationHelper {

    /**
     * Tag prefix; the full tag is prefix, tab id, a colon and player id, built identically in
     * showMediaNotification and dismissNotification, so both must keep the same format for cancel
     * to hit the posted notification.
     */
    private static final String MEDIA_NOTIFICATION_TAG_PREFIX = "rf-media:";
    /**
     * Every player's notification uses this same id; the manager identifies a notification by the
     * tag and id pair, so the per-player tag is what keeps them apart.
     */
    private static final int MEDIA_NOTIFICATION_ID_OFFSET = 96745;
    /**
     * Shared by every open PendingIntent; intents of different players still map to separate
     * PendingIntents because their data URIs differ, as Intent.filterEquals compares data but not
     * extras.
     */
    private static final int OPEN_MEDIA_NOTIFICATION_REQUEST_CODE = 96745;
    /**
     * Action of the notification's open intent, which carries the tab id and player id both as the
     * two extras below and inside the data URI.
     */
    private static final String
    OPEN_MEDIA_NOTIFICATION_ACTION =
            "com.evvitia.roboform.action.OPEN_MEDIA_NOTIFICATION";
    private static final String
    OPEN_MEDIA_NOTIFICATION_PAYLOAD_KEY = "media_notification_tab_id";
    private static final String
    OPEN_MEDIA_NOTIFICATION_PLAYER_KEY = "media_notification_player_id";
    private static final String
    OPEN_MEDIA_NOTIFICATION_URI_SCHEME = "roboform-media";
    private static final String
    OPEN_MEDIA_NOTIFICATION_URI_AUTHORITY = "notification";
    /**
     * Currently tracked media players.
     */
    public static final MediaPlayerRegistry sessions = new MediaPlayerRegistry(3);
    /**
     * Media sessions of the published notifications, keyed by player.
     */
    public static final LinkedHashMap<MediaPlayerKey, MediaSessionCompat>
    notificationSessions = new LinkedHashMap<>();
    /**
     * Single lock protecting registry-state application (both show and hide).
     */
    public static final Object lock = new Object();

    /**
     * Untracks the player, then releases its session and cancels its notification, all under lock
     * so it cannot interleave with updateMediaNotificationArtwork. Any failure is logged to the
     * cloud log and swallowed, so callers never see an exception.
     */
    public static void dismissMediaNotification(MainActivity activity, MediaPlayerKey key) {
        synchronized (lock) {
            try {
                sessions.remove(key);
                dismissNotification(activity, key);
            } catch (Throwable th) {
                RfLogger.logErrorToCloud("Extensions", "Media notification dismissal failed", th);
            }
        }
    }

    /**
     * Opens what a media notification points at when its tab is gone (or it names none): the
     * stale notification is dismissed and the main screen shows its current tab.
     */
    public static void openMediaTab(MainActivity activity, MediaPlayerKey key) {
        dismissMediaNotification(activity, key);
        // Dismissal swallows its own failures, so the main screen still switches to the current
        // tab even if cancelling throws.
        activity.showCurrentTabOnMain(false);
    }

    /**
     * Releases the player's media session first, then cancels by tag and the shared id; for tab id
     * 7 and player id "p1" the tag is "rf-media:7:p1". It neither takes lock nor touches the
     * registry, and cancelling a notification that is not posted does nothing.
     */
    public static void dismissNotification(Context context, MediaPlayerKey key) {
        releaseMediaSession(key);
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        final String notificationTag = MEDIA_NOTIFICATION_TAG_PREFIX + key.tabId + ":" + key.playerId;
        manager.cancel(notificationTag, MEDIA_NOTIFICATION_ID_OFFSET);
    }

    /**
     * Resolves a color/resource id from the given attribute of the current theme.
     * Returns {@code null} if the context/theme/attribute cannot be resolved.
     */
    public static Integer resolveThemeAttribute(Context context, int attr) {
        // resolveRefs is true, so attribute references are followed to the final value; the id
        // that value came from is returned, and getThemeColor turns it into a colour.
        TypedValue theme = new TypedValue();
        if (context != null) {
            Resources.Theme adapted = context.getTheme();
            if (adapted != null) {
                if (adapted.resolveAttribute(attr, theme, true)) {
                    return theme.resourceId;
                }
            }
        }
        return null;
    }

    /**
     * Same as {@link #getThemeColor}, but returns the color for a concrete color resource
     * instead of resolving a theme attribute. Returns black when there is no context.
     */
    public static int getResourceColor(Context context, int secondaryRes) {
        return context == null ? -16777216 : ContextCompat.getColor(context, secondaryRes);
    }

    /**
     * Stops tracking a player whose notification could not be published and cancels its notification.
     */
    public static void rollbackFailedNotification(Context context,
                                                  MediaPlayerKey failed) {
        kotlin.jvm.functions.Function1<MediaPlayerKey, kotlin.Unit> defaultMethod2 = player -> {
            dismissNotification(context, player);
            return kotlin.Unit.INSTANCE;
        };
        MediaPlayerRegistry sessionsMap = sessions;
        // The player is untracked first, then its session released and its notification
        // cancelled (dismissNotification) on this context. Shown callers run this while holding
        // lock.
        sessionsMap.remove(failed);
        defaultMethod2.invoke(failed);
    }

    /**
     * Removes the key's session from the map and tears it down; a key with no session does
     * nothing, which lets both show and dismiss call this unconditionally. Neither the registry
     * nor the notification is touched.
     */
    public static void releaseMediaSession(MediaPlayerKey key) {
        MediaSessionCompat token = notificationSessions.remove(key);
        if (token != null) {
            // setActive(false) tells the active listeners; release() then drops the callback, the
            // controllers and the platform session, so nothing is still attached when it is torn down.
            token.setActive(false);
            token.release();
        }
    }

    /**
     * Publishes the notification of the given player, backed by a fresh media session.
     * Returns {@code false} when notifications or the notification channel are disabled.
     *
     * @param artworkPayload artwork bitmap, or {@code null} to take the colour from {@code customColor} / {@code packageIcon}
     * @param customColor    accent colour used when there is no artwork ({@code null} derives it from {@code packageIcon})
     */
    public static boolean showMediaNotification(Context context,
                                                MediaPlayerInfo packedArgs,
                                                String authorPayload,
                                                String playerDisplayName,
                                                Bitmap artworkPayload,
                                                Bitmap packageIcon,
                                                Integer customColor) {
        NotificationUtil.INSTANCE.getClass();
        // Both checks run before the old session is released, so a false return leaves any earlier
        // session and notification of this key in place; updateMediaNotificationArtwork then
        // removes them through rollbackFailedNotification.
        if (!NotificationUtil.areNotificationsEnabled()) {
            return false;
        }
        // The channel checked here is the same one the notification is built on below.
        if (!NotificationUtil.isChannelEnabled("SYNC_NOTIFICATION_CHANNEL_ID")) {
            return false;
        }
        MediaPlayerKey key = packedArgs.key;
        // The previous session of this key is released before a new one is stored, so
        // notificationSessions never keeps an older session active beside the new one.
        releaseMediaSession(key);
        // The session tag includes both ids, e.g. tab id 7 and player id "p1" give
        // "rf-media-7-p1".
        MediaSessionCompat pullScriptsFromJSModularScripts = new MediaSessionCompat(context, "rf-media-" + key.tabId + "-" + key.playerId);
        pullScriptsFromJSModularScripts.setActive(true);
        MediaMetadataCompat.Builder d = new MediaMetadataCompat.Builder();
        // The artwork bitmap fills both ART and ALBUM_ART, while the package icon goes to
        // DISPLAY_ICON.
        d.putString("android.media.metadata.TITLE", playerDisplayName);
        d.putString("android.media.metadata.ARTIST", authorPayload);
        d.putBitmap("android.media.metadata.ART", artworkPayload);
        d.putBitmap("android.media.metadata.ALBUM_ART", artworkPayload);
        d.putBitmap("android.media.metadata.DISPLAY_ICON", packageIcon);
        pullScriptsFromJSModularScripts.setMetadata(d.build());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // State 2 is STATE_PAUSED at position 0 with speed 0. Action mask 16384 is ACTION_PREPARE,
        // and -1 is the unknown active queue item id. elapsedRealtime is the update time the
        // position is measured from. setPlaybackState also tells the registered controllers.
        pullScriptsFromJSModularScripts.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(2, 0L, 0.0f, elapsedRealtime)
                .setActions(16384L)
                .setActiveQueueItemId(-1L)
                .build());
        // Stored only after metadata and playback state are set; dismissNotification and the next
        // show find it here by key.
        notificationSessions.put(key, pullScriptsFromJSModularScripts);
        Intent serializerSettings = new Intent();
        serializerSettings.setAction(OPEN_MEDIA_NOTIFICATION_ACTION);
        // The URI from buildMediaUri makes this intent differ per player even though action and
        // request code are shared.
        serializerSettings.setData(buildMediaUri(key));
        serializerSettings.putExtra(OPEN_MEDIA_NOTIFICATION_PAYLOAD_KEY, key.tabId);
        serializerSettings.putExtra(OPEN_MEDIA_NOTIFICATION_PLAYER_KEY, key.playerId);
        StartPageSettings.prepareMainIntent(context, serializerSettings);
        // FLAG_UPDATE_CURRENT (0x8000000) lets a matching PendingIntent take the new extras; when
        // the check returns true FLAG_IMMUTABLE (0x4000000) is added as well, giving 0xC000000.
        PendingIntent activity = PendingIntent.getActivity(context, OPEN_MEDIA_NOTIFICATION_REQUEST_CODE, serializerSettings, dev.tornelor.common.misc.b.b() ? 0xC000000 : 0x8000000);
        // Precedence is the palette of the artwork, then customColor, then the palette of
        // packageIcon; with artwork and customColor null and packageIcon also null,
        // extractPaletteColor yields #3F51B5.
        int iExtractPaletteColor = artworkPayload != null
                                   ? extractPaletteColor(artworkPayload)
                                   : customColor != null
                                     ? customColor.intValue()
                                     : extractPaletteColor(packageIcon);
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        // Linking the session token ties the notification's media style to this session, so the
        // system shows it as that session's media control.
        mediaStyle.setMediaSession(pullScriptsFromJSModularScripts.getSessionToken());
        // setOnlyAlertOnce keeps re-posts under the same tag and id, as the artwork update does,
        // from sounding or vibrating again; it is marked ongoing, not auto-cancelled on tap, and
        // colourised with the chosen colour.
        NotificationCompat.Builder builderColor = new NotificationCompat.Builder(context, "SYNC_NOTIFICATION_CHANNEL_ID").setSmallIcon(DrawableResources.notification_icon).setOnlyAlertOnce(true).setAutoCancel(false).setOngoing(true).setContentTitle(playerDisplayName).setContentText(authorPayload).setContentIntent(activity).setColorized(true).setColor(iExtractPaletteColor).setStyle(mediaStyle);
        builderColor.getClass();
        String str = MEDIA_NOTIFICATION_TAG_PREFIX + key.tabId + ":" + key.playerId;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Posting with a tag and id that already exist replaces that player's notification in
        // place.
        manager.notify(str, MEDIA_NOTIFICATION_ID_OFFSET, builderColor.build());
        return true;
    }

    /**
     * Re-issues the notification for an already-shown player with freshly resolved artwork
     * and accent colour, rolling the player back when publication fails.
     * Does nothing if the player is no longer tracked.
     */
    public static boolean updateMediaNotificationArtwork(Context context, MediaPlayerInfo key,
                                                         String authorPayload, String displayTitlePayload,
                                                         Bitmap packageIcon, Bitmap appIcon,
                                                         Integer payloadColor) {
        boolean show;
        synchronized (lock) {
            MediaPlayerRegistry sessionsMap = sessions;
            boolean tracked;
            // The registry's own monitor guards its holder map, and the lock order here is lock,
            // then sessions. The stored info for key.key must equal the given info, so a call
            // carrying info that has since been replaced, or a player already untracked, does
            // nothing and returns false.
            synchronized (sessionsMap) {
                tracked = Intrinsics.areEqual(((LinkedHashMap) sessionsMap.holder).get(key.key), key);
            }
            show = false;
            if (tracked) {
                try {
                    // Here packageIcon is passed as the artwork and appIcon as the package icon of
                    // showMediaNotification.
                    if (!showMediaNotification(context, key, authorPayload, displayTitlePayload, packageIcon, appIcon, payloadColor)) {
                        // False means notifications or the channel are off; the player is
                        // untracked and its leftover session and notification are removed.
                        rollbackFailedNotification(context, key.key);
                    } else {
                        show = true;
                    }
                } catch (Throwable th) {
                    // The exception is logged first, then rollback is attempted; a failing
                    // rollback is logged separately, so neither error escapes and show stays
                    // false.
                    RfLogger.logErrorToCloud("Extensions", "Media notification artwork update failed", th);
                    try {
                        rollbackFailedNotification(context, key.key);
                    } catch (Throwable cleanupError) {
                        RfLogger.logErrorToCloud("Extensions", "Media notification cleanup failed", cleanupError);
                    }
                }
            }
        }
        // True only when the notification was actually re-posted.
        return show;
    }

    /** Returns the path of {@link Context#getExternalFilesDir(String)}, or of external storage when it is unavailable. */
    public static String getExternalStoragePath(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            String absolutePath = externalFilesDir.getAbsolutePath();
            absolutePath.getClass();
            return absolutePath;
        }
        // Fallback to the shared external storage root, used when getExternalFilesDir returns
        // null, as it does while storage is unavailable.
        String absolutePath2 = Environment.getExternalStorageDirectory().getAbsolutePath();
        absolutePath2.getClass();
        return absolutePath2;
    }

    public static int extractPaletteColor(Bitmap artworkPayload) {
        // A null bitmap returns #3F51B5 without building a palette.
        if (artworkPayload == null) {
            int parseColor = Color.parseColor("#3F51B5");
            return parseColor;
        }
        try {
            Palette.Builder paletteBuilder = new Palette.Builder(artworkPayload);
            // Clearing the filters removes Palette's default filter, so near-black and near-white
            // swatches can be chosen too.
            paletteBuilder.clearFilters();
            Palette palette = paletteBuilder.generate();
            int parseColor2 = Color.parseColor("#3F51B5");
            // Precedence is the vibrant swatch, then the dominant swatch, then the dark muted one, then
            // #3F51B5. Any failure while generating also yields #3F51B5.
            Palette.Swatch darkMutedSwatch = palette.getSwatchForTarget(Target.DARK_MUTED);
            if (darkMutedSwatch != null) {
                parseColor2 = darkMutedSwatch.getRgb();
            }
            Palette.Swatch dominantSwatch = palette.getDominantSwatch();
            if (dominantSwatch != null) {
                parseColor2 = dominantSwatch.getRgb();
            }
            // E.g. with no vibrant swatch but a dominant one, the dominant RGB, which already
            // overwrote any dark muted one, is returned.
            Palette.Swatch dominantColor = palette.getSwatchForTarget(Target.VIBRANT);
            if (dominantColor != null) {
                return dominantColor.getRgb();
            }
            return parseColor2;
        } catch (Throwable th) {
            return Color.parseColor("#3F51B5");
        }
    }

    /**
     * Returns opaque black (-16777216, i.e. 0xFF000000) for a null context or an attribute that
     * does not resolve; otherwise the colour of the resolved resource in the context's theme.
     */
    public static int getThemeColor(Context context, int secondaryRes) {
        if (context != null) {
            Integer payloadInt = resolveThemeAttribute(context, secondaryRes);
            if (payloadInt != null) {
                return ContextCompat.getColor(context, payloadInt.intValue());
            }
        }
        return -16777216;
    }

    /**
     * URI that identifies the originating player in the notification's open intent.
     */
    public static Uri buildMediaUri(MediaPlayerKey payload) {
        Uri.Builder builder = new Uri.Builder();
        Uri packedBundle = builder.scheme(OPEN_MEDIA_NOTIFICATION_URI_SCHEME).authority(OPEN_MEDIA_NOTIFICATION_URI_AUTHORITY).appendPath(String.valueOf(payload.tabId)).appendPath(payload.playerId).build();
        packedBundle.getClass();
        return packedBundle;
    }

    /**
     * True only for a non-null package that has a launch intent and resolves a service for the
     * Custom Tabs action; any exception from the package manager yields false.
     */
    public static boolean hasCustomTabsService(final Context context, final String payload) {
        try {
            PackageManager packageManagerGetPackageManager = context.getPackageManager();
            if (payload == null) {
                return false;
            }
            if (packageManagerGetPackageManager.getLaunchIntentForPackage(payload) == null) {
                return false;
            }
            Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(payload);
            ResolveInfo resolveInfoResolveService = packageManagerGetPackageManager.resolveService(serviceIntent, 0);
            return resolveInfoResolveService != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether a hardware keyboard is exposed or the device has keys or a navigation control. */
    public static boolean hasHardwareInput(final RoboFormAutofillService service) {
        // hardKeyboardHidden 1 is HARDKEYBOARDHIDDEN_NO (keyboard exposed); keyboard other than 1
        // means not KEYBOARD_NOKEYS and navigation other than 1 means not NAVIGATION_NONAV, so an
        // undefined value (0) also counts. Any one of the three suffices; a null service,
        // resources or configuration gives false.
        if (service != null) {
            Resources resources = service.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null && (configuration.hardKeyboardHidden == 1 || configuration.keyboard != 1 || configuration.navigation != 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns the screen on or off for the activity. Runs in the activity's lifecycle scope when it
     * has one, otherwise in the application scope.
     */
    public static void turnOnScreen(final Activity activity, final boolean turnOn) {
        CoroutineScope cornerPlaceCoroutineScope;
        // The cast assumes every androidx.fragment.app.FragmentActivity is a LifecycleOwner. Work there is cancelled with
        // the activity's lifecycle, while the application scope outlives the activity.
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            cornerPlaceCoroutineScope = LifecycleKt.getCoroutineScope(((LifecycleOwner) activity).getLifecycle());
        } else {
            com.evvitia.roboform.AppCompanion appCompanion = App.companion;
            cornerPlaceCoroutineScope = App.appScope;
        }
        CoroutineLauncher.launch(cornerPlaceCoroutineScope, null, null, new ContextExtensionsKt$turnOnScreenCompat$1(activity, turnOn, null), 3);
    }

    /**
     * A null intent or context, no package manager, no matching activity or any exception all give
     * false.
     */
    public static boolean canResolveIntent(Context context, final Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            if (context == null) {
                return false;
            }
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> listQueryIntentActivities = packageManager != null ? packageManager.queryIntentActivities(intent, 0) : null;
            return listQueryIntentActivities != null && !listQueryIntentActivities.isEmpty();
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean startActivityIfResolvable(Context context,
                                                    Intent intent) {
        // The getClass calls throw NullPointerException on null arguments before the try, so those
        // are not swallowed; failures afterwards, including from startActivity, return false.
        intent.getClass();
        context.getClass();
        try {
            if (!canResolveIntent(context, intent)) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable unused) {
        }
        return false;
    }

    /**
     * A null context leaves the view untouched; a missing resource sets a null drawable, which
     * clears the image.
     */
    public static void setDrawableFromResource(Context context, ImageView imageView, int i) {
        VectorDrawableCompat drawableLoaderA;
        if (context == null) {
            return;
        }
        try {
            drawableLoaderA = VectorDrawableCompat.create(context.getResources(), i, context.getTheme());
        } catch (Resources.NotFoundException unused) {
            drawableLoaderA = null;
        }
        imageView.setImageDrawable(drawableLoaderA);
    }

    /**
     * Fullscreen sets cutout mode 1 (SHORT_EDGES) so content may draw into the cutout, stops the
     * decor fitting system windows and passes status bar colour 0, fully transparent. Otherwise
     * mode 0 (DEFAULT) is set, the decor fits system windows again and null is passed to the
     * status bar styler.
     */
    public static void setFullscreenCutoutMode(ProtectedFragmentsActivity activity,
                                               boolean flagFullscreen) {
        final Window window = activity.getWindow();
        window.getClass();
        if (flagFullscreen) {
            window.getAttributes().layoutInDisplayCutoutMode = 1;
            WindowCompat.setDecorFitsSystemWindows(window, false);
            StatusBarStyler.applyStatusBarColor(activity, 0);
            return;
        }
        window.getAttributes().layoutInDisplayCutoutMode = 0;
        WindowCompat.setDecorFitsSystemWindows(window, true);
        StatusBarStyler.applyStatusBarColor(activity, null);
    }

    public static void openUrlInBrowser(final Context context, final Uri uri) {
        context.getClass();
        uri.getClass();
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            PackageManager packageManager = context.getPackageManager();
            // Flag 65536 is MATCH_DEFAULT_ONLY, so this finds the activity that would handle the
            // VIEW intent by default; its package is null when nothing resolves.
            ResolveInfo resolveInfoResolveActivity = packageManager.resolveActivity(intent, 65536);
            ActivityInfo activityInfo = resolveInfoResolveActivity != null ? resolveInfoResolveActivity.activityInfo : null;
            String str = activityInfo != null ? activityInfo.packageName : null;
            // If the default handler supports Custom Tabs but its launch throws, the lists below
            // are not tried and control goes straight to openUrlWithChooser.
            if (hasCustomTabsService(context, str)) {
                try {
                    CustomTabsIntent intentBuilder = new CustomTabsIntent.Builder().build();
                    Intent intent2 = (Intent) intentBuilder.intent;
                    intent2.setPackage(str);
                    intent2.setData(uri);
                    ContextCompat.startActivity(context, intent2, (Bundle) intentBuilder.startAnimationBundle);
                    return;
                } catch (Throwable unused) {
                }
            } else {
                // Third-party browsers are tried in order; the first package with a Custom Tabs
                // service whose launch succeeds ends the method, and a failing launch moves on to
                // the next package.
                for (String str2 : (List<String>) ChromeAutofillUtils.INSTANCE.getThirdPartyBrowsers(context)) {
                    if (hasCustomTabsService(context, str2)) {
                        try {
                            CustomTabsIntent intentBuilder2 = new CustomTabsIntent.Builder().build();
                            Intent intent3 = (Intent) intentBuilder2.intent;
                            intent3.setPackage(str2);
                            ((Intent) intentBuilder2.intent).setData(uri);
                            ContextCompat.startActivity(context, (Intent) intentBuilder2.intent, (Bundle) intentBuilder2.startAnimationBundle);
                            return;
                        } catch (Throwable unused2) {
                        }
                    }
                }
                // Then the known browser ids, in the same way; if none launches,
                // openUrlWithChooser runs.
                List<String> browserIds = BrowserPackages.INSTANCE.getBrowserIds();
                for (String str3 : browserIds) {
                    if (hasCustomTabsService(context, str3)) {
                        try {
                            CustomTabsIntent intentBuilder3 = new CustomTabsIntent.Builder().build();
                            ((Intent) intentBuilder3.intent).setPackage(str3);
                            Intent intent4 = (Intent) intentBuilder3.intent;
                            intent4.setData(uri);
                            ContextCompat.startActivity(context, intent4, (Bundle) intentBuilder3.startAnimationBundle);
                            return;
                        } catch (Throwable unused3) {
                        }
                    }
                }
            }
            openUrlWithChooser(context, uri);
        } catch (Throwable unused4) {
            // Any error outside the guarded launches ends here, showing the cannot-open message
            // formatted with the URL.
            String strX = context.getString(StringResourceIds2.cm_CannotOpenUrl, uri.toString());
            strX.getClass();
            ToastHelper.showShortToast(context, strX);
        }
    }

    public static void openUrlWithChooser(final Context context, final Uri uri) {
        context.getClass();
        uri.getClass();
        try {
            Intent intentN = new Intent("android.intent.action.VIEW", uri);
            intentN.addCategory("android.intent.category.BROWSABLE");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            ResolveInfo resolveInfoResolveActivity = context.getPackageManager().resolveActivity(intent, 65536);
            ActivityInfo activityInfo;
            // Package of the default VIEW handler, resolved with MATCH_DEFAULT_ONLY.
            String str = (resolveInfoResolveActivity == null || (activityInfo = resolveInfoResolveActivity.activityInfo) == null) ? null : activityInfo.packageName;
            if (str == null) {
                str = "";
            }
            boolean zR = kotlin.text.StringsKt.startsWith(str, "com.evvitia.roboform", false);
            boolean zR2 = kotlin.text.StringsKt.startsWith(str, "com.evvitia.roboform", false);
            // A handler whose package starts with this app's prefix is never launched directly, so
            // the URL is not sent back into this app; otherwise the BROWSABLE intent is pinned to
            // that package, and a failed start falls through to the chooser path.
            if (!zR) {
                if (!zR2) {
                    try {
                        intentN.setPackage(str);
                        context.startActivity(intentN);
                        return;
                    } catch (Exception unused) {
                    }
                }
            }
            Intent intent2 = new Intent("android.intent.action.VIEW", uri);
            intent2.addCategory("android.intent.category.BROWSABLE");
            List<ResolveInfo> listQueryIntentActivities = context.getPackageManager().queryIntentActivities(intent2, 0);
            listQueryIntentActivities.getClass();
            // A chooser appears only when more than one browsable activity matches; with one or
            // none the cannot-open toast is shown instead.
            if (listQueryIntentActivities.size() > 1) {
                context.startActivity(Intent.createChooser(intent2, context.getString(StringResourceIds2.browse_web)));
            } else {
                String strX = context.getString(StringResourceIds2.cm_CannotOpenUrl, uri.toString());
                strX.getClass();
                ToastHelper.showShortToast(context, strX);
            }
        } catch (Throwable unused2) {
            // Any other failure, such as a throwing package query or chooser start, also ends in
            // the toast.
            String strX2 = context.getString(StringResourceIds2.cm_CannotOpenUrl, uri.toString());
            strX2.getClass();
            ToastHelper.showShortToast(context, strX2);
        }
    }


}
