/*
 * Opens downloaded or Uri-addressed files in another app through a FileProvider content Uri and a
 * VIEW intent. openUri derives a name and MIME type from the Uri and delegates to openDownload.
 * openDownload checks that the file exists in the downloads directory, asks
 * canOpenWithInstalledApp whether any activity can handle it, fills in a missing MIME type and
 * then calls openFile. openFile and canOpenWithInstalledApp share one selection rule for office
 * documents, as decided by isOfficeDocument: a single docs-app activity is preferred, then a
 * single package whose name contains .office.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.text.StringsKt;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.download.DownloadsActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;

public abstract class FileOpenHelper {
    public static void openFile(ProtectedFragmentsActivity host, File file, String mimeType) {
        Intent openFile = new Intent("android.intent.action.VIEW");
        // The intent is created first, but a null host returns before anything is started.
        if (host == null) {
            return;
        }
        Uri fileUri = FileProvider.getUriForFile(host, "com.evvitia.roboform.file_provider", file);
        // canOpenWithInstalledApp sets the same combined flag value, so the check there matches
        // the intent built here.
        openFile.setFlags(1 | 2 | 1073741824);
        openFile.setDataAndType(fileUri, mimeType);
        if (kotlin.io.FilesKt.getExtension(file).toLowerCase(Locale.ROOT).equals("apk")) {
            // Without the install permission the APK is handed to the generic viewer logic below
            try {
                // The check reads the requestedPermissions of this app's own package, and a null
                // array is treated as empty. The catch also swallows the IllegalStateException, a
                // failed package lookup and a failed startActivity, so each of these falls through
                // to the generic path.
                String[] permissions = host.getPackageManager().getPackageInfo(host.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (permissions == null) {
                    permissions = new String[0];
                }
                for (var s : permissions) {
                    String permission = s;
                    if (permission.equals("android.permission.REQUEST_INSTALL_PACKAGES")) {
                        host.startActivity(openFile);
                        return;
                    }
                }
                throw new IllegalStateException("Missed permission declaration in Manifest for proper APK install");
            } catch (Throwable th) {
            }
        }
        boolean isOfficeDoc = isOfficeDocument(file);
        PackageManager manager = host.getPackageManager();
        // A null PackageManager or a null query result counts as no matching activities.
        List resolveInfos = manager != null ? manager.queryIntentActivities(openFile, PackageManager.MATCH_DEFAULT_ONLY) : null;
        if (resolveInfos == null) {
            resolveInfos = EmptyList.INSTANCE;
        }
        // Matching packages go into two lists: those starting with the docs-app prefix and those
        // containing .office. The docs list wins only when it has exactly one entry, then the
        // .office. list by the same rule. For example, two docs activities and one .office.
        // activity make the .office. one explicit; otherwise the intent stays implicit.
        if (isOfficeDoc) {
            List<ComponentName> googleServicesActivities = new ArrayList<>();
            List<ComponentName> thirdPartyOfficeActivities = new ArrayList<>();
            for (ResolveInfo info : (List<ResolveInfo>) resolveInfos) {
                String packageName = info.activityInfo.applicationInfo.packageName;
                ComponentName resolvedComponentName = new ComponentName(packageName, info.activityInfo.name);
                if (StringsKt.startsWith(packageName, "com.google.android.apps.docs", false)) {
                    googleServicesActivities.add(resolvedComponentName);
                } else if (StringsKt.contains(packageName, ".office.", false)) {
                    thirdPartyOfficeActivities.add(resolvedComponentName);
                }
            }
            if (googleServicesActivities.size() == 1) {
                openFile.setComponent((ComponentName) kotlin.collections.CollectionsKt.first(googleServicesActivities));
                host.startActivity(openFile);
                return;
            }
            if (thirdPartyOfficeActivities.size() == 1) {
                openFile.setComponent((ComponentName) kotlin.collections.CollectionsKt.first(thirdPartyOfficeActivities));
                host.startActivity(openFile);
                return;
            }
        }
        // Exactly one handler starts the implicit intent directly. Zero or several handlers get a
        // chooser titled with the open string.
        if (resolveInfos.size() == 1) {
            host.startActivity(openFile);
            return;
        }
        String string = host.getString(StringResourceIds2.open);
        host.startActivity(Intent.createChooser(openFile, string));
    }

    public static boolean canOpenWithInstalledApp(ProtectedFragmentsActivity host, Uri uri) {
        try {
            File file = UriUtils.toFile(uri);
            // Existence is checked on a downloads-directory file named by the Uri's last path
            // segment, or by the converted file's name. The FileProvider Uri below, however, is
            // built from the converted file itself.
            var localUri = new File(getDownloadsDir() + '/' + (uri.getLastPathSegment() == null ? file.getName() : uri.getLastPathSegment()));
            if (!localUri.exists()) {
                return false;
            }
            Intent openFile = new Intent("android.intent.action.VIEW");
            if (host == null) {
                return false;
            }
            Uri fileUri = FileProvider.getUriForFile(host, "com.evvitia.roboform.file_provider", file);
            openFile.setFlags(1 | 2 | 1073741824);
            String localUriLastSegment = fileUri.getLastPathSegment();
            if (localUriLastSegment == null) {
                localUriLastSegment = file.getName();
            }
            int dotIndex = StringsKt.lastIndexOf(localUriLastSegment, '.', StringsKt.getLastIndex(localUriLastSegment), false);
            String extension = dotIndex != -1 && dotIndex != localUriLastSegment.length() - 1
                    ? localUriLastSegment.substring(dotIndex + 1, localUriLastSegment.length()) : "";
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType == null) {
                mimeType = "*/*";
            }
            openFile.setDataAndType(fileUri, mimeType);
            boolean isOfficeDoc = isOfficeDocument(file);
            PackageManager manager = host.getPackageManager();
            var resolveInfos = manager.queryIntentActivities(openFile, PackageManager.MATCH_DEFAULT_ONLY);
            // Office documents get the same preference as in openFile, yet the result is true
            // whenever at least one activity resolves.
            if (isOfficeDoc) {
                List<ComponentName> googleServicesActivities = new ArrayList<>();
                List<ComponentName> thirdPartyOfficeActivities = new ArrayList<>();
                for (ResolveInfo info : resolveInfos) {
                    String packageName = info.activityInfo.applicationInfo.packageName;
                    ComponentName resolvedComponentName = new ComponentName(packageName, info.activityInfo.name);
                    if (StringsKt.startsWith(packageName, "com.google.android.apps.docs", false)) {
                        googleServicesActivities.add(resolvedComponentName);
                    } else if (StringsKt.contains(packageName, ".office.", false)) {
                        thirdPartyOfficeActivities.add(resolvedComponentName);
                    }
                }
                if (googleServicesActivities.size() == 1) {
                    return true;
                }
                if (thirdPartyOfficeActivities.size() == 1) {
                    return true;
                }
            }
            return resolveInfos.size() != 0;
        } catch (Throwable th) {
            RfLogger.logError("DownloadsActivity", th);
            return false;
        }
    }

    /**
     * A file is an office document when the MIME type of its lowercase extension starts with the
     * OpenXML or OpenDocument prefix, or else when the extension is in the list. The list includes
     * txt and rtf, so plain text files also take the office-app preference.
     */
    public static boolean isOfficeDocument(File file) {
        String extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(kotlin.io.FilesKt.getExtension(file).toLowerCase(Locale.ROOT));
        if (extension == null || !StringsKt.startsWith(extension, "application/vnd.openxmlformats-officedocument", false)) {
            if (extension == null || !StringsKt.startsWith(extension, "application/vnd.oasis.opendocument", false)) {
                String fileExtension = kotlin.io.FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
                switch (fileExtension) {
                    case "docx":
                    case "xlsx":
                    case "pptx":
                    case "doc":
                    case "xls":
                    case "ppt":
                    case "rtf":
                    case "txt":
                    case "xmlx":
                    case "odt":
                    case "ods":
                    case "odp":
                        return true;
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static void openDownload(ProtectedFragmentsActivity host, AppDownload download, String mimeType) {
        String fileName = download.name;
        kotlin.Lazy downloadsDir = DownloadsActivity.LAZY_HOLDER;
        // The download is found by name in the downloads directory. A missing file shows the
        // not-found message when a host exists.
        var localUri = new File(getDownloadsDir() + '/' + download.name);
        if (!localUri.exists()) {
            if (host != null) {
                String string = host.getString(StringResourceIds2.file_not_found_error);
                host.showMessage(string);
            }
            return;
        }
        if (canOpenWithInstalledApp(host, Uri.fromFile(localUri))) {
            // An empty MIME type takes the known type of the name's extension. If there is none
            // and the extension is a passcard extension, a fixed application type is used;
            // otherwise it stays empty.
            if (mimeType.length() == 0) {
                DecimalFormat sizeFormat = PathUtils.decimalFormat;
                String extension = com.evvitia.lib_util.FileUtils.getFileExtension(fileName);
                String mimeTypeOfExtension = "";
                if (!"".equals(extension)) {
                    String knownMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if (knownMimeType != null) {
                        mimeTypeOfExtension = knownMimeType;
                    }
                }
                if (mimeTypeOfExtension.length() == 0) {
                    PasscardDataCommon.Factory passcardData = PasscardDataCommon.Factory;
                    if (passcardData.isPasscardExtension(extension)) {
                        mimeType = "application/roboform";
                    }
                } else {
                    mimeType = mimeTypeOfExtension;
                }
            }
            try {
                openFile(host, localUri, mimeType);
                return;
            } catch (ActivityNotFoundException e) {
                try {
                    openFile(host, new File(getDownloadsDir()), "*/*");
                } catch (ActivityNotFoundException e1) {
                    if (host != null) {
                        String string = host.getString(StringResourceIds2.activity_not_found_exception);
                        host.showMessage(string);
                    }
                }
                return;
            } catch (Exception e) {
                RfLogger.logError("DownloadsActivity", e);
                String exceptinoMessage = e.getMessage();
                if (exceptinoMessage != null && host != null) {
                    host.showMessage(exceptinoMessage);
                }
                return;
            }
        }
        // Reached when canOpenWithInstalledApp returns false.
        if (host != null) {
            String string = host.getString(StringResourceIds2.activity_not_found_exception);
            host.showMessage(string);
        }
    }

    public static void openUri(ProtectedFragmentsActivity host, Uri uri) {
        File file = UriUtils.toFile(uri);
        // Both the name and the extension source are the Uri's last path segment, or the converted
        // file's name when that segment is null.
        String fileName = uri.getLastPathSegment() == null ? file.getName() : uri.getLastPathSegment();
        String uriPathExtension = uri.getLastPathSegment() == null ? file.getName() : uri.getLastPathSegment();
        int dotIndex = StringsKt.lastIndexOf(uriPathExtension, '.', StringsKt.getLastIndex(uriPathExtension), false);
        String extension;
        if (dotIndex != -1 && dotIndex != uriPathExtension.length() - 1) {
            dotIndex++;
            extension = uriPathExtension.substring(dotIndex, uriPathExtension.length());
        } else {
            extension = "";
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        openDownload(host, new AppDownload(fileName, null, mimeType, -1L, -1L, null, 224), mimeType);
    }


    /**
     * The path comes from the Lazy DownloadsActivity.LAZY_HOLDER, so it is computed on first use
     * and shared by every method here.
     */
    public static String getDownloadsDir() {
        return (String) DownloadsActivity.LAZY_HOLDER.getValue();
    }
}
