/*
 * Camera and picker helpers for a QR scanner: they check whether the device offers a usable camera
 * or an image picker, list camera streams as labelled CameraSourceItem entries, and turn scanner
 * result extras into TOTP parameters. getCameraSources is the core: hasCameraOrPicker and
 * hasBackCameraSource each fetch the camera service and pass it in. These three camera methods
 * catch any Throwable, log it under the "QRScannerActivity" tag and fall back to an empty list or
 * false rather than throwing.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import com.evvitia.lib_util.totp.TotpManager;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.qrcodescanner.QRScannerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class CameraSourceUtils {

    public static boolean isImagePickerAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= 33 || ((Build.VERSION.SDK_INT >= 30 && SdkCompat.getExtensionVersion() >= 2) || context.getPackageManager().resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112) != null)) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("image/*");
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        // True when at least one activity matched. An empty list gives false.
        return (queryIntentActivities.isEmpty() ? 1 : 0) == 0;
    }

    public static boolean hasCameraOrPicker(Context context) {
        boolean hasCamera;
        try {
            Object systemService = context.getApplicationContext().getSystemService("camera");
            // A camera counts as present only when at least one source entry is produced. Any
            // error is logged and treated as no camera, so the picker check still runs.
            hasCamera = !getCameraSources((CameraManager) systemService).isEmpty();
        } catch (Throwable error) {
            ErrorLogger.logError("QRScannerActivity", error);
            hasCamera = false;
        }
        // The picker query runs only when no camera entry was found.
        return hasCamera ? true : isImagePickerAvailable(context);
    }

    /**
     * Works in two passes. The first keeps only ids whose capabilities include 0, the
     * backward-compatible flag; ids with no capability array are dropped. The second builds labels
     * of the form "<facing> <kind> (<id>)". Every kept camera whose characteristics can be read
     * gets a JPEG entry (format 256). YUV_420_888, DEPTH and RAW entries are added only when both
     * the listed capability and the output format are present. For example, a back camera "0"
     * without those extras yields just "Back JPEG (0)".
     */
    public static ArrayList<CameraSourceItem> getCameraSources(CameraManager cameraManager) {
        ArrayList<CameraSourceItem> arrayList = new ArrayList<>();
        try {
            String[] cameraIdList = cameraManager.getCameraIdList();
            ArrayList backwardCompatibleIds = new ArrayList();
            for (String cameraId : cameraIdList) {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                int[] capabilities = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                boolean isBackwardCompatible = false;
                if (capabilities != null && ArrayUtils.indexOf(0, capabilities) >= 0) {
                    isBackwardCompatible = true;
                }
                if (isBackwardCompatible) {
                    backwardCompatibleIds.add(cameraId);
                }
            }
            Iterator it = backwardCompatibleIds.iterator();
            while (it.hasNext()) {
                String cameraId = (String) it.next();
                // A failure while reading one camera's characteristics is logged and skips only
                // that camera; the other ids are still listed.
                try {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    Integer lensFacing = null;
                    try {
                        lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    } catch (Throwable ignored) {
                        // Lens facing stays unknown
                    }
                    String facingLabel;
                    // The facing codes 1, 0 and 2 map to Back, Front and External. A null or any
                    // other value becomes Unknown, and that still yields entries.
                    if (lensFacing != null && lensFacing.intValue() == 1) {
                        facingLabel = "Back";
                    } else if (lensFacing != null && lensFacing.intValue() == 0) {
                        facingLabel = "Front";
                    } else if (lensFacing != null && lensFacing.intValue() == 2) {
                        facingLabel = "External";
                    } else {
                        facingLabel = "Unknown";
                    }
                    // Each lookup has its own catch, so one missing characteristic only drops the
                    // entries that depend on it.
                    int[] capabilities = null;
                    try {
                        capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                    } catch (Throwable ignored) {
                        // Capabilities stay unknown
                    }
                    int[] outputFormats = null;
                    try {
                        StreamConfigurationMap streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                        if (streamConfigurationMap != null) {
                            outputFormats = streamConfigurationMap.getOutputFormats();
                        }
                    } catch (Throwable ignored) {
                        // Output formats stay unknown
                    }
                    if (capabilities != null && ArrayUtils.indexOf(7, capabilities) >= 0 && outputFormats != null && ArrayUtils.indexOf(35, outputFormats) >= 0) {
                        // The YUV_420_888 entry needs capability 7 and output format 35.
                        arrayList.add(new CameraSourceItem(facingLabel + " YUV_420_888 (" + cameraId + ')', Objects.requireNonNull(cameraId), 35, lensFacing));
                    }
                    arrayList.add(new CameraSourceItem(facingLabel + " JPEG (" + cameraId + ')', Objects.requireNonNull(cameraId), 256, lensFacing));
                    if (capabilities != null && ArrayUtils.indexOf(8, capabilities) >= 0 && outputFormats != null && ArrayUtils.indexOf(1768253795, outputFormats) >= 0) {
                        arrayList.add(new CameraSourceItem(facingLabel + " DEPTH (" + cameraId + ')', cameraId, 1768253795, lensFacing));
                    }
                    if (capabilities != null && ArrayUtils.indexOf(3, capabilities) >= 0 && outputFormats != null && ArrayUtils.indexOf(32, outputFormats) >= 0) {
                        arrayList.add(new CameraSourceItem(facingLabel + " RAW (" + cameraId + ')', cameraId, 32, lensFacing));
                    }
                } catch (Throwable error) {
                    ErrorLogger.logError("QRScannerActivity", error);
                }
            }
            return arrayList;
        } catch (Throwable error) {
            ErrorLogger.logError("QRScannerActivity", error);
            return arrayList;
        }
    }

    /**
     * True when any source label contains "Back", matched case-sensitively. With no cameras, or on
     * any error, the result is false.
     */
    public static boolean hasBackCameraSource(Context context) {
        try {
            Object systemService = context.getApplicationContext().getSystemService("camera");
            ArrayList<CameraSourceItem> cameraSources = getCameraSources((CameraManager) systemService);
            if (!cameraSources.isEmpty()) {
                Iterator<CameraSourceItem> it = cameraSources.iterator();
                while (it.hasNext()) {
                    if (StringsKt.contains(it.next().label, "Back", false)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable error) {
            ErrorLogger.logError("QRScannerActivity", error);
            return false;
        }
    }

    /**
     * Reads the "QRScannerActivity.value" string array and parses each entry with
     * TotpManager.firstParameters, keeping only non-null results. A null intent or a missing extra
     * returns an empty list without a toast. A present array that yields nothing, including an
     * empty array, shows the wrong-TOTP-key toast and returns the empty list. If
     * TotpManager.instance is unset, it hands off to ThrowHelpers2.throwIllegalArgument and
     * returns null.
     */
    public static ArrayList readTotpParameters(androidx.fragment.app.FragmentActivity hostActivity, Intent intent) {
        if (intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("QRScannerActivity.value");
            if (stringArrayExtra != null) {
                ArrayList arrayList = new ArrayList();
                int length = stringArrayExtra.length;
                int index = 0;
                while (index < length) {
                    String value = stringArrayExtra[index];
                    TotpManager totpManager = TotpManager.instance;
                    if (totpManager != null) {
                        TotpParameters totpParameters = TotpManager.firstParameters(value);
                        if (totpParameters != null) {
                            arrayList.add(totpParameters);
                        }
                        index++;
                    } else {
                        ThrowHelpers2.throwIllegalArgument("Context for initialization is NULL");
                        return null;
                    }
                }
                if (arrayList.isEmpty()) {
                    ToastHelper.showShortRes(hostActivity, StringResourceIds.cm_Login_OneTimeCode_WrongTOTPKey_Error);
                }
                return arrayList;
            }
        }
        return new ArrayList();
    }
}
