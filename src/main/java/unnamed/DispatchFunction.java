package unnamed;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.compose.foundation.gestures.Orientation;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.sync.SyncActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.builders.SetBuilder;
import kotlin.text.Regex;

// Each selector value picks one of several small function bodies sharing this class.
public final class DispatchFunction implements Callback4 {
    public final int selector;

    public DispatchFunction(int i) {
        this.selector = i;
    }

    public DispatchFunction(int i, Object obj) {
        this.selector = i;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            switch (selector) {
                case 0:
                    Map payload = (Map) obj;
                    Object obj2 = payload.get("event");
                    return obj2 instanceof Integer ? (Integer) obj2 : null;
                case 1:
                    Exception it = (Exception) obj;
                    Logger6.logErrorToCloud("StartPageNativeBridgeManager", "Authenticator metadata refresh failed", it);
                    return unit;
                case 2:
                    String it2 = (String) obj;
                    String lowerCase = it2.toLowerCase(Locale.ROOT);
                    return StringsKt.take(StringsKt.trim((CharSequence) new Regex("[\\p{Punct}\\s]+").replace(lowerCase, " ")).toString(), 120);
                case 3:
                    String it3 = (String) obj;
                    return it3.length() > 220 ? StringsKt.take(it3, 217).concat("") : it3;
                case 4:
                    SemanticsReceiver semantics = (SemanticsReceiver) obj;
                    androidx.compose.ui.semantics.g gVar = androidx.compose.ui.semantics.d.l;
                    StateProvider2[] stateProviderArr = androidx.compose.ui.semantics.f.a_2;
                    StateProvider2 stateProvider2 = androidx.compose.ui.semantics.f.a_2[5];
                    semantics.set(gVar, Boolean.TRUE);
                    return unit;
                case 5:
                    return unit;
                case 6:
                    int requestCode = SyncActivity.REQUEST_CODE;
                    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                    AppLogger.logVerbose("SyncDebug: SyncActivity", "SyncDone done, clear sync error");
                    SharedPreferences sharedPreferences = Preferences.sharedPreferences;
                    sharedPreferences.edit().putString("pref_last_sync_error_message", "").apply();
                    sharedPreferences.edit().putBoolean("pref_need_show_sync_error_notification", false).apply();
                    return unit;
                case 7:
                    Resources resources = (Resources) obj;
                    int i = resources.getConfiguration().uiMode & 48;
                    if (i != 32) {
                        return false;
                    }
                    return true;
                case 8:
                    DatabaseConnection it4 = (DatabaseConnection) obj;
                    DatabaseStatement c = it4.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (c.step()) {
                            arrayList.add(c.getText(0));
                        }
                        return arrayList;
                    } finally {
                        c.close();
                    }
                case 9:
                    Field it5 = (Field) obj;
                    return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(it5.getType(), Integer.TYPE));
                case 10:
                    Field it6 = (Field) obj;
                    String name = it6.getName();
                    return Boolean.valueOf(StringsKt.startsWith(name, "biometriccompat_", false));
                case 11:
                    Field it7 = (Field) obj;
                    Object obj3 = null;
                    try {
                        obj3 = it7.getInt(null);
                    } catch (Throwable unused) {
                    }
                    return obj3;
                case 12:
                    TextCursorNavigator textCursorNavigator = (TextCursorNavigator) obj;
                    String text = textCursorNavigator.text.value;
                    long selection = textCursorNavigator.selection;
                    int defaultState = LongHalves.DEFAULT;
                    int cursor = (int) (selection & 0xffffffffL);
                    int offset;
                    if (cursor > 0) {
                        BoundaryBreaker breaker = TextBoundaries.getBreaker();
                        if (breaker == null) {
                            if (cursor > 0) {
                                offset = Character.offsetByCodePoints(text, cursor, -1);
                            } else {
                                offset = -1;
                            }
                        } else {
                            offset = breaker.previousBoundary(cursor - 1, text);
                            if (offset < 0) {
                                if (cursor > 0) {
                                    offset = Character.offsetByCodePoints(text, cursor, -1);
                                } else {
                                    offset = -1;
                                }
                            }
                        }
                    } else {
                        offset = -1;
                    }
                    if (offset != -1) {
                        return new SurroundingTextDeletion((int) (textCursorNavigator.selection & 0xffffffffL) - offset, 0);
                    }
                    return null;
                case 13:
                    TextCursorNavigator textCursorNavigator2 = (TextCursorNavigator) obj;
                    String text2 = textCursorNavigator2.text.value;
                    long selection2 = textCursorNavigator2.selection;
                    int defaultState2 = LongHalves.DEFAULT;
                    int b = TextBoundaries.nextBoundary((int) (selection2 & 0xffffffffL), text2);
                    if (b != -1) {
                        return new SurroundingTextDeletion(0, b - (int) (textCursorNavigator2.selection & 0xffffffffL));
                    }
                    return null;
                case 14:
                    TextCursorNavigator textCursorNavigator3 = (TextCursorNavigator) obj;
                    Number e = textCursorNavigator3.previousWordOffset();
                    if (e != null) {
                        int value3 = e.intValue();
                        long selection3 = textCursorNavigator3.selection;
                        int defaultState3 = LongHalves.DEFAULT;
                        return new SurroundingTextDeletion((int) (selection3 & 0xffffffffL) - value3, 0);
                    }
                    return null;
                case 15:
                    TextCursorNavigator textCursorNavigator4 = (TextCursorNavigator) obj;
                    Number d2 = textCursorNavigator4.nextWordOffset();
                    if (d2 != null) {
                        int value4 = d2.intValue();
                        long selection4 = textCursorNavigator4.selection;
                        int defaultState4 = LongHalves.DEFAULT;
                        return new SurroundingTextDeletion(0, value4 - (int) (selection4 & 0xffffffffL));
                    }
                    return null;
                case 16:
                    TextCursorNavigator textCursorNavigator5 = (TextCursorNavigator) obj;
                    Number c2 = textCursorNavigator5.previousLineOffset();
                    if (c2 != null) {
                        int value5 = c2.intValue();
                        long selection5 = textCursorNavigator5.selection;
                        int defaultState5 = LongHalves.DEFAULT;
                        return new SurroundingTextDeletion((int) (selection5 & 0xffffffffL) - value5, 0);
                    }
                    return null;
                case 17:
                    TextCursorNavigator textCursorNavigator6 = (TextCursorNavigator) obj;
                    Number b2 = textCursorNavigator6.nextLineOffset();
                    if (b2 != null) {
                        int value6 = b2.intValue();
                        long selection6 = textCursorNavigator6.selection;
                        int defaultState6 = LongHalves.DEFAULT;
                        return new SurroundingTextDeletion(0, value6 - (int) (selection6 & 0xffffffffL));
                    }
                    return null;
                case 18:
                    List it8 = (List) obj;
                    Object companion = TextFieldState2.Companion;
                    Object obj5 = it8.get(1);
                    Orientation orientation = ((Boolean) obj5).booleanValue() ? Orientation.Vertical : Orientation.Horizontal;
                    Object obj6 = it8.get(0);
                    return new TextFieldState2(orientation, ((Float) obj6).floatValue());
                case 19:
                    DatabaseStatement it9 = (DatabaseStatement) obj;
                    return Boolean.valueOf(it9.step());
                case 20:
                    ((NoArgCallback) obj).invoke();
                    return unit;
                case 21:
                    LocaleEntry it10 = (LocaleEntry) obj;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(it10.locale, Locale.ROOT)) {
                        String language = it10.locale.getLanguage();
                        if (!StringsKt.isBlank(language)) {
                            return true;
                        }
                    }
                    return false;
                case 22:
                    LocaleEntry it11 = (LocaleEntry) obj;
                    String languageTag = LocaleUtils2.normalize(it11.locale).toLanguageTag();
                    return new TaggedLabel(languageTag, it11.label);
                case 23:
                    TaggedLabel pair = (TaggedLabel) obj;
                    String str = pair.tag;
                    Locale locale = Locale.ROOT;
                    return CommonHelpers.toDisplayString(locale, str, locale);
                case 24:
                    DatabaseStatement it12 = (DatabaseStatement) obj;
                    SetBuilder setBuilder = new SetBuilder();
                    while (it12.step()) {
                        setBuilder.add(Integer.valueOf((int) it12.getLong(0)));
                    }
                    return WakefulServiceHelper.build(setBuilder);
                case 25:
                    Map map = (Map) obj;
                    SharedPreferences.Editor edit = ((SharedPreferences) dev.tornelor.biometric.compat.utils.a.b_2.getValue()).edit();
                    edit.clear();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        edit.putString((String) entry.getKey(), ((JsonSerializer) dev.tornelor.biometric.compat.utils.a.c.getValue()).toJson((TruncatedText) entry.getValue()));
                    }
                    edit.apply();
                    return unit;
                case 26:
                    Throwable th = (Throwable) obj;
                    Object[] args = new Object[]{th.getMessage()};
                    if (LoggingConfig.enabled) {
                        CommonHelpers.logWithArgs(args, 1, "BiometricLogging", th);
                    }
                    return unit;
                case 27:
                    throw TypeBuilder.unexpected(obj);
                case 28:
                    return unit;
                default:
                    DatabaseConnection it13 = (DatabaseConnection) obj;
                    DatabaseStatement c3 = it13.prepare("SELECT DISTINCT kind FROM usage_logs ORDER BY kind");
                    try {
                        ArrayList arrayList2 = new ArrayList();
                        while (c3.step()) {
                            arrayList2.add(c3.getText(0));
                        }
                        return arrayList2;
                    } finally {
                        c3.close();
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
