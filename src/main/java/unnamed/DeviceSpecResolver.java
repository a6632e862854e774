package unnamed;

import kotlin.collections.ArraysKt;

import android.util.Log;

import dev.tornelor.common.device.DeviceModel;
import dev.tornelor.common.device.DeviceSpec;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.EmptySet;

/**
 * Looks up a device spec in JSON text by matching the device's names near "phone_name" entries.
 */
public abstract class DeviceSpecResolver {

    public static Set parseModelSet(String modelsStr) {
        if (StringExt.isBlank(modelsStr)) {
            return EmptySet.INSTANCE;
        }
        Iterable parts = (Iterable) StringExt.split(modelsStr, new String[]{","}, 6);
        SequenceWrapper modelsOt = new SequenceWrapper(1, parts);
        SwitchFunction swtchFunction23 = new SwitchFunction(23);
        MappedSequence modelsYw1 = new MappedSequence(modelsOt, swtchFunction23, 1);
        SwitchFunction swtchFunction24 = new SwitchFunction(24);
        IteratorSource modelsSource = new FilteredIterable(modelsYw1, true, swtchFunction24);
        Callback4 swtchFunction25 = new SwitchFunction(25);
        Iterator it = modelsSource.iterator();
        if (!it.hasNext()) {
            return EmptySet.INSTANCE;
        }
        Object item = swtchFunction25.invoke(it.next());
        if (!it.hasNext()) {
            return SetUtils.singletonSet(item);
        }
        Set list = new LinkedHashSet<>();
        list.add(item);
        while (it.hasNext()) {
            Object item2 = swtchFunction25.invoke(it.next());
            list.add(item2);
        }
        return list;
    }

    public static DeviceSpec findDeviceSpec(String str, DeviceModel device) {
        String brand = device.getBrand();
        String devModel = device.getModel();
        String devDisplay = device.getDeviceName();
        String devFull = DeviceNames.fullName(brand, devModel);
        String devDisplayNoBrand;
        if (StringExt.isBlank(brand)) {
            devDisplayNoBrand = StringExt.trim(devDisplay).toString();
        } else {
            devDisplayNoBrand = StringExt.trim(devDisplay).toString();
            String trimmedBrand = StringExt.trim(brand).toString();
            // Drop a leading brand prefix, ignoring case
            if (StringCompare.regionMatches(0, 0, trimmedBrand.length(), devDisplayNoBrand, trimmedBrand, true)) {
                devDisplayNoBrand = StringExt.trim(devDisplayNoBrand.substring(trimmedBrand.length())).toString();
            }
        }

        Set searchTerms = new LinkedHashSet<>();
        if (!devModel.isEmpty()) {
            String devModelLowerCase1 = devModel.toLowerCase(Locale.ROOT);
            searchTerms.add(devModelLowerCase1);
        }
        String devFullLowerCase = devFull.toLowerCase(Locale.ROOT);
        searchTerms.add(devFullLowerCase);
        if (!devDisplayNoBrand.isEmpty()) {
            String devDisplayNoBrand1 = devDisplayNoBrand.toLowerCase(Locale.ROOT);
            searchTerms.add(devDisplayNoBrand1);
        }
        Object[] code = {"getDeviceSpecCompat searchTerms=" + searchTerms};
        if (DebugFlags.enabled) {
            Logger2.log(1, "", code);
        }

        String haystack = str.toLowerCase(Locale.ROOT);

        // Для каждого из списка найденных выполняем проверку
        for (String term : (Set<String>) searchTerms) {
            int termIndex = 0;
            while (true) {
                int found = StringExt.indexOf(haystack, term, termIndex, false, 4);
                if (found == -1) {
                    break;
                }
                int blockStart = StringExt.lastIndexOfChar(haystack, '{',
                        StringExt.lastIndexOfString(found, 4, haystack, "\"phone_name\""), 4);
                if (blockStart != -1) {
                    String block = TextUtils2.extractBlock(str, blockStart, '{', '}');
                    if (block != null) {
                        try {
                            DeviceSpec spec = DeviceSpecParser.parse(block);
                            String phoneName = spec.getPhoneName();

                            if (kotlin.jvm.internal.Intrinsics.areEqual(phoneName, devDisplay) || kotlin.jvm.internal.Intrinsics.areEqual(phoneName, devFull)) {
                                Object[] message = {"getDeviceSpecCompat " + term + "; fired phoneNameNorm=" + phoneName};
                                if (DebugFlags.enabled) {
                                    Log.d("", String.valueOf(ArraysKt.toList(Arrays.copyOf(message, 1))).toString());
                                }
                                return spec;
                            }

                            String rawModels = (String) spec.getSpecs().get("Models");
                            if (rawModels == null) {
                                rawModels = (String) spec.getSpecs().get("models");
                                if (rawModels == null) {
                                    rawModels = "";
                                }
                            }

                            Set modelSet = parseModelSet(rawModels);
                            Iterable models = modelSet;

                            if (!(models instanceof Collection) || !((Collection) models).isEmpty()) {
                                for (String s : (Iterable<String>) models) {
                                    if (!kotlin.jvm.internal.Intrinsics.areEqual(s, devModel)
                                            && (devDisplayNoBrand.length() <= 0 || !kotlin.jvm.internal.Intrinsics.areEqual(s, devDisplayNoBrand))) {
                                        continue;
                                    }
                                    Object[] message = {"getDeviceSpecCompat " + term + "; fired modelsNorm=" + modelSet};
                                    if (DebugFlags.enabled) {
                                        Log.d("", String.valueOf(ArraysKt.toList(Arrays.copyOf(message, 1))).toString());
                                    }
                                    return spec;
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
                termIndex = found + term.length();
            }
        }
        return null;
    }
}
