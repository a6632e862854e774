/*
 * Keeps a two-way mapping between camera dynamic-range profile codes and CameraQuirks profile
 * values, built once in the static initializer. profileByCode resolves a single code to its
 * profile. codesByProfile lists the codes of a profile in the order that findSupportedCode tries
 * them against the profiles a device reports. Each of the two Dolby Vision profiles owns four
 * codes, and every other profile owns one.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class DynamicRangeCodes {
    /**
     * Several Long codes can map to one profile. For example, 16, 32, 64 and 128 all map to
     * DOLBY_VISION_10_BIT.
     */
    public static final HashMap profileByCode;
    /**
     * The values are fixed-size lists from singletonList or Arrays.asList, so callers must not add
     * to or remove from them.
     */
    public static final HashMap codesByProfile;

    static {
        profileByCode = new HashMap();
        codesByProfile = new HashMap();

        Long valueOf = 1L;
        CameraQuirks cameraQuirks = CameraQuirks.STANDARD;
        profileByCode.put(valueOf, cameraQuirks);
        codesByProfile.put(cameraQuirks, Collections.singletonList(valueOf));
        Long valueOf2 = 2L;
        profileByCode.put(valueOf2, CameraQuirks.HLG10);
        codesByProfile.put((CameraQuirks) profileByCode.get(valueOf2), Collections.singletonList(valueOf2));
        Long valueOf4 = 4L;
        CameraQuirks cameraQuirks2 = CameraQuirks.HDR10;
        profileByCode.put(valueOf4, cameraQuirks2);
        codesByProfile.put(cameraQuirks2, Collections.singletonList(valueOf4));
        Long valueOf8 = 8L;
        CameraQuirks cameraQuirks3 = CameraQuirks.HDR10_PLUS;
        profileByCode.put(valueOf8, cameraQuirks3);
        codesByProfile.put(cameraQuirks3, Collections.singletonList(valueOf8));
        // List order is the search order in findSupportedCode, so 64 is tried first, then 128, 16
        // and 32.
        List asList = Arrays.asList(new Long[]{64L, 128L, 16L, 32L});
        Iterator it = asList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Long l = (Long) it.next();
            CameraQuirks cameraQuirks4 = CameraQuirks.DOLBY_VISION_10_BIT;
            profileByCode.put(l, cameraQuirks4);
        }
        HashMap hashMap = codesByProfile;
        CameraQuirks cameraQuirks5 = CameraQuirks.DOLBY_VISION_10_BIT;
        hashMap.put(cameraQuirks5, asList);
        // The same rule applies to the 8-bit codes: 1024 is tried first, then 2048, 256 and 512.
        List asList2 = Arrays.asList(new Long[]{1024L, 2048L, 256L, 512L});
        Iterator it2 = asList2.iterator();
        CameraQuirks cameraQuirks6 = CameraQuirks.DOLBY_VISION_8_BIT;
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Long l2 = (Long) it2.next();
            profileByCode.put(l2, cameraQuirks6);
        }
        codesByProfile.put(cameraQuirks6, asList2);
    }

    /**
     * Returns the first code in the profile's list that the device supports. It returns null if
     * the profile has no registered codes or if none of its codes is supported. Example: for
     * DOLBY_VISION_10_BIT on a device that supports 16 and 128, the list 64, 128, 16, 32 yields
     * 128.
     */
    public static Long findSupportedCode(CameraQuirks cameraQuirks, DynamicRangeProfiles dynamicRangeProfiles) {
        List list = (List) codesByProfile.get(cameraQuirks);
        if (list != null) {
            Set<Long> supportedProfiles = dynamicRangeProfiles.getSupportedProfiles();
            for (Long l : (List<Long>) list) {
                if (supportedProfiles.contains(l)) {
                    return l;
                }
            }
        }
        return null;
    }
}
