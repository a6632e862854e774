/*
 * Sets or clears the light appearance of the status or navigation bar of a window, trying several
 * mechanisms in turn. On SDK 30 and later, setDarkMode uses an insets-style controller. Below that
 * it flips a bit in the decor view's system UI visibility. Its later branches try vendor flags:
 * first an int field of the window's layout params reached through AesKeyManager.layoutFlagsField,
 * then reflective extra-flag methods cached per window class. getDarkFlag and getMiuiDarkFlag
 * search layout-params classes by reflection for a dark-flag constant. Failures are swallowed and
 * become false or null rather than exceptions.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dev.tornelor.common.statusbar.BarType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SystemBarHelper {
    /**
     * Each value is computed once, on the first getValue, by ReflectMethodFactory with the given
     * index, and then reused. setDarkMode reads the dark pair in its layout-params step and the
     * extra pair in its last step.
     */
    public static final LazyValue statusBarExtraFlag = kotlin.LazyKt.lazy(new ReflectMethodFactory(0));
    public static final LazyValue navBarExtraFlag = kotlin.LazyKt.lazy(new ReflectMethodFactory(1));
    public static final LazyValue statusBarDarkFlag = kotlin.LazyKt.lazy(new ReflectMethodFactory(2));
    public static final LazyValue navBarDarkFlag = kotlin.LazyKt.lazy(new ReflectMethodFactory(3));

    public static Integer getDarkFlag(BarType barType) {
        try {
            // Returns the first declared field whose name contains "_DARK_". For STATUSBAR the
            // lower-cased name must also contain "status", for NAVBAR "nav", and other bar types
            // accept any match. Reflection gives fields in no fixed order. getInt(null) only reads
            // static fields, so an instance-field match throws and the whole search returns null.
            Field[] declaredFields = WindowManager.LayoutParams.class.getDeclaredFields();
            // The getClass() calls only force a NullPointerException on a null value; their
            // results are unused.
            declaredFields.getClass();
            for (Field field : declaredFields) {
                String name = field.getName();
                name.getClass();
                if (kotlin.text.StringsKt.contains(name, "_DARK_", false)) {
                    if (barType == BarType.STATUSBAR) {
                        String lowerCase = name.toLowerCase(Locale.ROOT);
                        lowerCase.getClass();
                        if (!kotlin.text.StringsKt.contains(lowerCase, "status", false)) {
                            continue;
                        }
                    }
                    if (barType == BarType.NAVBAR) {
                        String lowerCase2 = name.toLowerCase(Locale.ROOT);
                        lowerCase2.getClass();
                        if (!kotlin.text.StringsKt.contains(lowerCase2, "nav", false)) {
                            continue;
                        }
                    }
                    // Needed so non-public declared fields can be read.
                    field.setAccessible(true);
                    return field.getInt(null);
                }
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    public static Integer getMiuiDarkFlag(BarType barType) {
        try {
            // Uses the same name matching as getDarkFlag, but over the public fields of a class
            // loaded by name, so no setAccessible is needed. If that class is absent,
            // Class.forName throws and null is returned.
            Field[] fields = Class.forName("android.view.MiuiWindowManager$LayoutParams").getFields();
            fields.getClass();
            for (Field field : fields) {
                String name = field.getName();
                name.getClass();
                if (kotlin.text.StringsKt.contains(name, "_DARK_", false)) {
                    if (barType == BarType.STATUSBAR) {
                        String lowerCase = name.toLowerCase(Locale.ROOT);
                        lowerCase.getClass();
                        if (!kotlin.text.StringsKt.contains(lowerCase, "status", false)) {
                            continue;
                        }
                    }
                    if (barType == BarType.NAVBAR) {
                        String lowerCase2 = name.toLowerCase(Locale.ROOT);
                        lowerCase2.getClass();
                        if (!kotlin.text.StringsKt.contains(lowerCase2, "nav", false)) {
                            continue;
                        }
                    }
                    return Integer.valueOf(field.getInt(null));
                }
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    public static boolean setDarkMode(Window window, boolean z, BarType barType) {
        // z is passed straight through as the light flag for the chosen bar. The controller class
        // depends on whether SDK is at least 35, and true is returned without checking anything
        // further.
        if (Build.VERSION.SDK_INT >= 30) {
            View decorView = window.getDecorView();
            ReedSolomonDecoder decorController = new ReedSolomonDecoder(decorView);
            BarAppearanceController compatInsetsController;
            if (Build.VERSION.SDK_INT >= 35) {
                compatInsetsController = new WindowAppearanceController(window, decorController);
            } else if (Build.VERSION.SDK_INT >= 30) {
                compatInsetsController = new InsetsControllerApi30(window, decorController);
            } else {
                compatInsetsController = new InsetsControllerBase(window, decorController);
            }
            if (barType == BarType.STATUSBAR) {
                compatInsetsController.setLightStatusBars(z);
            } else {
                compatInsetsController.setLightNavigationBars(z);
            }
            return true;
        }
        // Below SDK 30 the bit is 8192 for STATUSBAR and 16 for every other bar type; z sets it,
        // false clears it. Example: visibility 0, z true, STATUSBAR gives 8192, which differs from
        // 0, so it is written back and true is returned.
        int i = barType == BarType.STATUSBAR ? 8192 : 16;
        LazyValue systemUiVisibilityProperty = AesKeyManager.layoutFlagsField;
        View decorView2 = window.getDecorView();
        decorView2.getClass();
        int systemUiVisibility = decorView2.getSystemUiVisibility();
        int i2 = z ? systemUiVisibility | i : systemUiVisibility & (~i);
        if (i2 != systemUiVisibility) {
            decorView2.setSystemUiVisibility(i2);
            return true;
        } else if ((!z || (i2 & i) != i) && (z || (i2 & i) == i)) {
            // Vendor dark flag stored in a field of the window's layout params
            int ordinal = barType.ordinal();
            Integer num;
            // Only ordinals 0 and 1 have a vendor flag. Other ordinals go to
            // WhenErrors.throwNoBranchMatched, and false is returned if that call comes back.
            if (ordinal == 0) {
                num = (Integer) statusBarDarkFlag.getValue();
            } else if (ordinal == 1) {
                num = (Integer) navBarDarkFlag.getValue();
            } else {
                WhenErrors.throwNoBranchMatched();
                return false;
            }
            if (num != null) {
                int intValue = num.intValue();
                try {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // The Field may be null, which skips this step. The flag is set or cleared on
                    // the attributes' int, and setAttributes is needed for the window to apply the
                    // changed params. Any reflection error falls through to the extra-flags step.
                    Field field = (Field) AesKeyManager.layoutFlagsField.getValue();
                    if (field != null) {
                        int i3 = field.getInt(attributes);
                        int i4 = z ? i3 | intValue : i3 & (~intValue);
                        if (i4 != i3) {
                            field.setInt(attributes, i4);
                            window.setAttributes(attributes);
                            return true;
                        }
                        if (z && (i4 & intValue) == intValue || !z && (i4 & intValue) != intValue) {
                            return true;
                        }
                    }
                } catch (Throwable th) {
                }
            }
            // Vendor extra flags set through the window's hidden flag methods
            int ordinal2 = barType.ordinal();
            Integer num2;
            if (ordinal2 == 0) {
                num2 = (Integer) SystemBarHelper.statusBarExtraFlag.getValue();
            } else if (ordinal2 == 1) {
                num2 = (Integer) navBarExtraFlag.getValue();
            } else {
                WhenErrors.throwNoBranchMatched();
                return false;
            }
            if (num2 != null) {
                int intValue3 = num2.intValue();
                LazyValue systemUiVisibilityProperty3 = AesKeyManager.layoutFlagsField;
                try {
                    Class<?> cls = window.getClass();
                    ConcurrentHashMap newCache = AesKeyManager.clearExtraFlagsCache;
                    // Methods are looked up on the runtime window class and cached in
                    // ConcurrentHashMaps keyed by that class, so getMethod runs once per class.
                    Method method = (Method) newCache.get(cls);
                    if (method == null) {
                        method = cls.getMethod("clearExtraFlags", Integer.TYPE);
                        newCache.put(cls, method);
                    }
                    // The flag is cleared first and, when z is true, added back, leaving it set
                    // exactly when z is true.
                    method.invoke(window, num2);
                    if (z) {
                        ConcurrentHashMap cache = AesKeyManager.addExtraFlagsCache;
                        Method method2 = (Method) cache.get(cls);
                        if (method2 == null) {
                            method2 = cls.getMethod("addExtraFlags", Integer.TYPE);
                            cache.put(cls, method2);
                        }
                        method2.invoke(window, num2);
                        return true;
                    }
                    return true;
                } catch (Throwable th3) {
                    // If any lookup or invoke above throws, setExtraFlags(value, mask) is tried
                    // instead, with the flag as mask and, as value, the flag when z is true or 0
                    // otherwise.
                    try {
                        Class<?> cls2 = window.getClass();
                        ConcurrentHashMap legacyCache = AesKeyManager.setExtraFlagsCache;
                        Method method3 = (Method) legacyCache.get(cls2);
                        if (method3 == null) {
                            method3 = cls2.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                            legacyCache.put(cls2, method3);
                        }
                        method3.invoke(window, Integer.valueOf(z ? intValue3 : 0), num2);
                        return true;
                    } catch (Throwable th4) {
                    }
                }
            }
            // Reached when no vendor flag is known or every vendor attempt failed.
            return false;
        } else {
            // The visibility already held the requested bit state, so nothing is written and true
            // is returned.
            return true;
        }
    }
}
