/*
 * Runnable that answers a WebView PermissionRequest for the given resources. Mode 0 splits the
 * resources into those already allowed and those needing an Android runtime permission, asks for
 * any missing permissions through the current activity, and otherwise grants or denies at once.
 * Any other mode grants only what is already allowed, without asking. In both modes MIDI sysex is
 * granted, protected media ID depends on DRM availability, and other resource kinds are never
 * granted or asked for. An empty granted set denies the whole request.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.Context;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.os.Build;
import android.webkit.PermissionRequest;

import com.evvitia.roboform.App;
import com.evvitia.roboform.web.webviewclients.RfWebChromeClient;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

public final class WebPermissionGrantTask implements Runnable {
    /**
     * 0 selects the asking path; any other value selects the path logged under
     * onPermissionRequestCanceled.
     */
    public final int mode;
    public final RfWebChromeClient client;
    public final String[] resources;
    public final PermissionRequest request;

    public WebPermissionGrantTask(String[] resources, RfWebChromeClient client, PermissionRequest request, int mode) {
        this.mode = mode;
        this.resources = resources;
        this.client = client;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        PermissionRequest permissionRequest = this.request;
        String[] requested = this.resources;
        RfWebChromeClient chromeClient = this.client;
        switch (mode) {
            case 0:
                boolean verbose = chromeClient.debugLogging;
                // LinkedHashSet keeps request order and collapses duplicates, so a resource
                // requested twice is granted once and CAMERA is asked for once.
                LinkedHashSet granted = new LinkedHashSet();
                LinkedHashSet missingPermissions = new LinkedHashSet();
                for (String resource : requested) {
                    if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                        // Video capture needs CAMERA to be held already; otherwise CAMERA is
                        // queued for asking and the resource is held back for now.
                        if (FeatureFlags2.arePermissionsGranted(new String[]{"android.permission.CAMERA"})) {
                            granted.add(resource);
                        } else {
                            missingPermissions.add("android.permission.CAMERA");
                        }
                    } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                        if (FeatureFlags2.arePermissionsGranted(new String[]{"android.permission.RECORD_AUDIO"})) {
                            granted.add(resource);
                        } else {
                            missingPermissions.add("android.permission.RECORD_AUDIO");
                        }
                    } else if (PermissionRequest.RESOURCE_MIDI_SYSEX.equals(resource)) {
                        // MIDI sysex needs no runtime permission and is granted directly.
                        granted.add(resource);
                    } else if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                        // Skipped only when no DRM scheme is available; granted if the check itself fails.
                        try {
                            // From API 30 the check uses MediaDrm's list of crypto schemes; below
                            // that it asks DrmManagerClient for its engines.
                            if (Build.VERSION.SDK_INT >= 30) {
                                List<UUID> supportedCryptoSchemes = MediaDrm.getSupportedCryptoSchemes();
                                if (supportedCryptoSchemes.isEmpty()) {
                                    continue;
                                }
                            } else {
                                // Falls back to a.b() when App.appContext is null.
                                Context context = App.appContext;
                                if (context == null) {
                                    context = dev.tornelor.common.contextprovider.a.b();
                                }
                                DrmManagerClient drmClient = new DrmManagerClient(context);
                                String[] availableDrmEngines;
                                try {
                                    availableDrmEngines = drmClient.getAvailableDrmEngines();
                                } finally {
                                    // Released in finally, so the client is freed even when
                                    // listing the engines throws.
                                    drmClient.release();
                                }
                                if (availableDrmEngines.length == 0) {
                                    continue;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                        granted.add(resource);
                    }
                }
                // When permissions are missing, the request is answered later. The two
                // PermissionResultCallback objects, codes 0 and 1, wrap a DispatchingCallable
                // holding the granted set, the client and the request. The method returns without
                // granting or denying here, and uses request code 12345.
                if (!missingPermissions.isEmpty()) {
                    try {
                        DispatchingCallable dispatchingCallable = new DispatchingCallable(granted, chromeClient, permissionRequest, 16);
                        Activity currentActivity = chromeClient.chromeHost.getCurrentActivity();
                        // Without an activity this throws into the catch below, which answers with
                        // what is granted so far.
                        if (currentActivity == null) {
                            throw new IllegalStateException();
                        }
                        new PermissionRequester(currentActivity, false).requestPermissions(12345, (String[]) missingPermissions.toArray(new String[0]), new PermissionResultCallback(dispatchingCallable, 0), new PermissionResultCallback(dispatchingCallable, 1), false);
                        return;
                    } catch (Throwable error) {
                        RfLogger.logErrorDetail("RFWebChromeClient:onPermissionRequest", error);
                        if (verbose) {
                            RfLogger.logDebug("RFWebChromeClient:onPermissionRequest", "granted = " + granted);
                        }
                        if (!granted.isEmpty()) {
                            permissionRequest.grant((String[]) granted.toArray(new String[0]));
                            return;
                        } else {
                            permissionRequest.deny();
                            return;
                        }
                    }
                }
                if (verbose) {
                    RfLogger2.logVerbose("RFWebChromeClient:onPermissionRequest", "granted = " + granted);
                }
                // Reached only when no permission was missing, so granted holds every requested
                // resource that this method can allow.
                if (!granted.isEmpty()) {
                    permissionRequest.grant((String[]) granted.toArray(new String[0]));
                    return;
                } else {
                    permissionRequest.deny();
                    return;
                }
            default:
                // Sorts resources the same way as mode 0, but a resource whose permission is not
                // held is dropped rather than asked for.
                LinkedHashSet grantedResources = new LinkedHashSet();
                for (String resource : requested) {
                    if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                        if (FeatureFlags2.arePermissionsGranted(new String[]{"android.permission.CAMERA"})) {
                            grantedResources.add(resource);
                        }
                    } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                        if (FeatureFlags2.arePermissionsGranted(new String[]{"android.permission.RECORD_AUDIO"})) {
                            grantedResources.add(resource);
                        }
                    } else if (PermissionRequest.RESOURCE_MIDI_SYSEX.equals(resource)) {
                        grantedResources.add(resource);
                    } else if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                        // Skipped only when no DRM scheme is available; granted if the check itself fails.
                        try {
                            if (Build.VERSION.SDK_INT >= 30) {
                                List<UUID> supportedCryptoSchemes = MediaDrm.getSupportedCryptoSchemes();
                                if (supportedCryptoSchemes.isEmpty()) {
                                    continue;
                                }
                            } else {
                                Context context = App.appContext;
                                if (context == null) {
                                    context = dev.tornelor.common.contextprovider.a.b();
                                }
                                DrmManagerClient drmClient = new DrmManagerClient(context);
                                String[] availableDrmEngines;
                                try {
                                    availableDrmEngines = drmClient.getAvailableDrmEngines();
                                } finally {
                                    drmClient.release();
                                }
                                if (availableDrmEngines.length == 0) {
                                    continue;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                        grantedResources.add(resource);
                    }
                }
                if (chromeClient.debugLogging) {
                    RfLogger2.logVerbose("RFWebChromeClient:onPermissionRequestCanceled", "granted = " + grantedResources);
                }
                // A request for video capture alone, without CAMERA held, leaves the set empty and
                // is denied.
                if (!grantedResources.isEmpty()) {
                    permissionRequest.grant((String[]) grantedResources.toArray(new String[0]));
                    return;
                } else {
                    permissionRequest.deny();
                    return;
                }
        }
    }
}
