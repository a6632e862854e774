/*
 * Callback4 that turns one stored value into a typed object, with kind choosing the conversion.
 * Most kinds take a List whose positions hold the parts of the target. In those lists
 * Boolean.FALSE or null in a slot usually marks an absent optional part, and nested parts go to
 * converters held in ComparatorConstants. A few kinds ignore their input and return
 * VoidResult.INSTANCE, and two build login data-store pieces. Required parts are checked with
 * getClass(), so a missing one ends in NullPointerException and a short list in
 * IndexOutOfBoundsException.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.evvitia.roboform.preferences.RfLoginDataStore;
import com.evvitia.roboform.web.RFWebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class TypeConverters implements Callback4 {
    /**
     * Fixed per instance. Every invoke switches on it, and any value not listed, such as 29 or
     * above, falls to the default branch.
     */
    public final int kind;

    public TypeConverters(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        VoidResult unit = VoidResult.INSTANCE;
        Boolean bool;
        switch (this.kind) {
            case 0: {
                // Kinds 0, 2 and 3 ignore the Boolean they receive and only report completion with
                // VoidResult.INSTANCE.
                bool = (Boolean) obj;
                Set itemSet = RFWebView.itemSet;
                return unit;
            }
            case 1: {
                Collection it = (Collection) obj;
                // A null collection yields the shared EmptyItems.INSTANCE instead of an adapter,
                // so callers get an empty sequence rather than null.
                if (it != null) {
                    Iterable receiver = (Iterable) it;
                    return new SequenceAdapter(1, receiver);
                } else {
                    return EmptyItems.INSTANCE;
                }
            }
            case 2:
                bool = (Boolean) obj;
                return unit;
            case 3:
                bool = (Boolean) obj;
                return unit;
            case 4: {
                CorruptionException throwable = (CorruptionException) obj;
                // A corrupted store is logged, and fresh defaults from LoginDataDefaults.create()
                // are returned in place of its data.
                Logger6.logErrorToRf("RfLoginDataStore", "RfLoginDataStore:: corruption detected, resetting to defaults", throwable);
                return LoginDataDefaults.create();
            }
            case 5: {
                Context context = (Context) obj;
                RfLoginDataStore.instance.getClass();
                // Resolves the store for this context through the shared delegate, passing the
                // first entry of dataStoreDelegates.
                return RfLoginDataStore.dataStoreDelegate.resolve(context, RfLoginDataStore.dataStoreDelegates[0]);
            }
            case 6: {
                Map actions = (Map) obj;
                return new KeyActionMap(
                        actions
                );
            }
            case 7:
                // Kind 7 leaves the switch and returns its input unchanged.
                break;
            case 8: {
                obj.getClass();

                List list = (List) obj;
                // Expects at least four slots. A slot that is Boolean.FALSE or null becomes a null
                // part, and any other value goes through keyPartOrder's function.
                Object a1 = list.get(0);

                Callback4 keyConverter = (Callback4) ComparatorConstants.keyPartOrder.singleFunction;
                Boolean falseValue = Boolean.FALSE;
                KeyPart ep1 = kotlin.jvm.internal.Intrinsics.areEqual(a1, falseValue) || a1 == null ? null : (KeyPart) keyConverter.invoke(a1);
                Object a2 = list.get(1);
                KeyPart ep2 = kotlin.jvm.internal.Intrinsics.areEqual(a2, falseValue) || a2 == null ? null : (KeyPart) keyConverter.invoke(a2);
                Object a3 = list.get(2);
                KeyPart ep3 = kotlin.jvm.internal.Intrinsics.areEqual(a3, falseValue) || a3 == null ? null : (KeyPart) keyConverter.invoke(a3);
                Object a4 = list.get(3);
                KeyPart ep4 = !kotlin.jvm.internal.Intrinsics.areEqual(a4, falseValue) && a4 != null ? (KeyPart) keyConverter.invoke(a4) : null;

                // The key is stored back into obj and returned by the shared return after the
                // switch.
                obj = new FourPartKey(ep1, ep2, ep3, ep4);
                break;
            }
            case 9: {
                obj.getClass();

                List list = (List) obj;
                // Slot 1 holds the optional ranges, converted with rangeListOrder's function; slot
                // 0 holds the text, which must be present.
                Object rangesValue = list.get(1);

                SectionIndex rangeListOrder = ComparatorConstants.rangeListOrder;
                List ranges = kotlin.jvm.internal.Intrinsics.areEqual(rangesValue, Boolean.FALSE) || rangesValue == null
                        ? null : (List) ((Callback4) rangeListOrder.singleFunction).invoke(rangesValue);

                Object textValue = list.get(0);
                String text = textValue != null ? (String) textValue : null;

                text.getClass();

                return new RangedText(ranges, text);
            }
            case 10:
                // Kinds 10, 13, 17, 19, 20, 22 and 23 each wrap a required Integer in one value
                // class, and kind 14 wraps a Float. An input of another type throws
                // ClassCastException.
                obj.getClass();
                return new FlagSet(((Integer) obj).intValue());
            case 11: {
                obj.getClass();
                List list = (List) obj;

                // Any Number is accepted, so an Integer 2 becomes 2.0f.
                float first = ((Number) list.get(0)).floatValue();
                float second = ((Number) list.get(1)).floatValue();
                return new TransformPair(first, second);
            }
            case 12: {
                obj.getClass();

                List list = (List) obj;
                Object defaultValue = IndentPair.ZERO;

                Object a1 = list.get(0);

                TextUnitKind[] kinds = TextUnitValue.kinds;
                Callback4 converter = ComparatorConstants.urlOrder.converter;
                Boolean falseValue = Boolean.FALSE;

                kotlin.jvm.internal.Intrinsics.areEqual(a1, falseValue);
                // Both slots are required. Each slot, including Boolean.FALSE, is handed to the
                // urlOrder converter, and a null slot fails at getClass.
                TextUnitValue lineHeight = a1 != null ? (TextUnitValue) converter.invoke(a1) : null;
                lineHeight.getClass();
                // Only the packed long of each converted value is kept; the two longs go to
                // IndentPair as firstLine and restLine.
                long firstLine = lineHeight.packed;

                a1 = list.get(1);

                kotlin.jvm.internal.Intrinsics.areEqual(a1, falseValue);
                lineHeight = a1 != null ? (TextUnitValue) converter.invoke(a1) : null;
                lineHeight.getClass();
                long restLine = lineHeight.packed;

                return new IndentPair(firstLine, restLine);
            }
            case 13: {
                Object defaultWeight = WeightLevel.DEFAULT;
                obj.getClass();
                return new WeightLevel(((Integer) obj).intValue());
            }
            case 14:
                obj.getClass();

                return new FloatShift(((Float) obj).floatValue());
            case 15: {
                obj.getClass();

                List list = (List) obj;
                Object min = list.get(0);

                Integer minInteger = min != null ? (Integer) min : null;

                minInteger.getClass();
                int minInt = minInteger.intValue();

                Object max = list.get(1);

                Integer maxInteger = max != null ? (Integer) max : null;

                maxInteger.getClass();

                // Both bounds must be present Integers. packRange merges them into one long, which
                // LongHalves wraps.
                long range = TextRanges.packRange(minInt, maxInteger.intValue());

                return new LongHalves(range);
            }
            case 16: {
                obj.getClass();

                List list = (List) obj;

                Object defaultShadow = ShadowSpec.DEFAULT;

                Object a1 = list.get(0);

                int defaultIndex = PackedColor.defaultIndex;
                Boolean falseValue = Boolean.FALSE;
                kotlin.jvm.internal.Intrinsics.areEqual(a1, falseValue);

                PackedColor color;
                // In slot 0, Boolean.FALSE selects PackedColor.UNSPECIFIED and an Integer goes
                // through ColorSpaceUtils2.argbToColor. A null slot fails at getClass below.
                if (a1 != null) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(a1, Boolean.FALSE)) {
                        color = new PackedColor(PackedColor.UNSPECIFIED);
                    } else {
                        long argbToColor = ColorSpaceUtils2.argbToColor((Integer) a1);
                        color = new PackedColor(argbToColor);
                    }
                } else {
                    color = null;
                }

                color.getClass();

                long colorValue = color.value;

                a1 = list.get(1);
                ConverterHolder secondaryOrder = ComparatorConstants.secondaryOrder;
                kotlin.jvm.internal.Intrinsics.areEqual(a1, falseValue);

                PackedPoint offset;
                if (a1 != null) {
                    // Slot 1 goes to secondaryOrder's converter unless it is null, which fails at
                    // getClass. Slot 2 must be a Float blur value.
                    offset = (PackedPoint) secondaryOrder.converter.invoke(a1);
                } else {
                    offset = null;
                }

                offset.getClass();

                long offsetValue = offset.packedValue;

                a1 = list.get(2);

                Float blur = a1 != null ? (Float) a1 : null;
                blur.getClass();
                float f = blur.floatValue();

                return new ShadowSpec(colorValue, offsetValue, f);
            }
            case 17:
                obj.getClass();
                return new BreakMode(((Integer) obj).intValue());
            case 18: {
                obj.getClass();

                List list = (List) obj;

                Object a1 = list.get(0);

                String value = a1 != null ? (String) a1 : null;

                value.getClass();

                a1 = list.get(1);

                SectionIndex keyOrder = ComparatorConstants.keyOrder;

                // The key in slot 1 is optional: Boolean.FALSE or null gives a null style, and
                // anything else goes through keyOrder's function.
                FourPartKey style = !kotlin.jvm.internal.Intrinsics.areEqual(a1, Boolean.FALSE) && a1 != null
                        ? (FourPartKey) ((Callback4) keyOrder.singleFunction).invoke(a1) : null;
                // Uses the same slot layout as the default branch, which builds a StyledTag
                // instead.
                return new StyledLink(value, style);
            }
            case 19:
                obj.getClass();
                return new AlignMode(((Integer) obj).intValue());
            case 20:
                obj.getClass();
                return new HyphenMode(((Integer) obj).intValue());
            case 21: {
                obj.getClass();
                List list = (List) obj;

                // Presized to the input length and filled in input order. A Boolean.FALSE or null
                // element becomes null and then fails at getClass, so every element is required.
                ArrayList list2 = new ArrayList<>(list.size());

                int size = ((Collection) list).size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    SectionIndex typeOrder = ComparatorConstants.typeOrder;
                    Range2 range = kotlin.jvm.internal.Intrinsics.areEqual(item, Boolean.FALSE) || item == null
                            ? null : (Range2) ((Callback4) typeOrder.singleFunction).invoke(item);
                    range.getClass();
                    list2.add(range);
                }

                return list2;
            }
            case 22:
                obj.getClass();
                return new StyleMode(((Integer) obj).intValue());
            case 23:
                obj.getClass();
                return new SynthesisMode(((Integer) obj).intValue());
            case 24: {
                Boolean falseValue = Boolean.FALSE;
                TextUnitValue result;
                // Boolean.FALSE as the whole input stands for an unspecified unit value rather
                // than a list.
                if (kotlin.jvm.internal.Intrinsics.areEqual(obj, falseValue)) {
                    result = new TextUnitValue(TextUnitValue.UNSPECIFIED);
                } else {
                    obj.getClass();

                    List list = (List) obj;

                    Object firstValue = list.get(0);

                    Float number = firstValue != null ? (Float) firstValue : null;
                    number.getClass();
                    float floatValue = number.floatValue();

                    Object a1 = list.get(1);

                    ConverterHolder literalOrder = ComparatorConstants.literalOrder;
                    kotlin.jvm.internal.Intrinsics.areEqual(a1, falseValue);
                    TextUnitKind unitKind = a1 != null ? (TextUnitKind) literalOrder.converter.invoke(a1) : null;

                    unitKind.getClass();
                    // Slot 0 is the number and slot 1 the unit kind, converted by literalOrder's
                    // converter. packFloat merges the float with the kind's packed bits into one
                    // long.
                    long packed = DownloadSegmentUtils.packFloat(floatValue, unitKind.packed);
                    result = new TextUnitValue(packed);
                }
                return result;
            }
            case 25:
                // Integer 0 and Integer 1 each select a fixed unit kind. Any other input,
                // including null, gives a kind with packed value 0.
                return kotlin.jvm.internal.Intrinsics.areEqual(obj, Integer.valueOf(0)) ? new TextUnitKind(8589934592L)
                        : (kotlin.jvm.internal.Intrinsics.areEqual(obj, Integer.valueOf(1)) ? new TextUnitKind(4294967296L) : new TextUnitKind(0L));
            case 26: {
                PackedPoint offset;
                // Boolean.FALSE stands for an unspecified point and maps to a fixed packed
                // constant instead of a coordinate list.
                if (kotlin.jvm.internal.Intrinsics.areEqual(obj, Boolean.FALSE)) {
                    offset = new PackedPoint(9205357640488583168L);
                } else {
                    obj.getClass();

                    List list = (List) obj;

                    Object a1 = list.get(0);
                    Float x = a1 != null ? (Float) a1 : null;
                    x.getClass();
                    float xValue = x.floatValue();

                    a1 = list.get(1);

                    Float y = a1 != null ? (Float) a1 : null;
                    y.getClass();
                    float yValue = y.floatValue();

                    // x in the high 32 bits, y in the low 32 bits
                    long high = Float.floatToRawIntBits(xValue);
                    // The mask is needed because floatToRawIntBits returns an int that
                    // sign-extends when widened to long. For x = 1.0f (0x3F800000) and y = -1.0f
                    // (0xBF800000), the mask keeps the result at 0x3F800000BF800000; without it
                    // the high half would be all ones. The shift binds before &, and & before |,
                    // so no extra parentheses are needed.
                    long packed = Float.floatToRawIntBits(yValue) & 0xffffffffL | high << 32;
                    offset = new PackedPoint(packed);
                }

                return offset;
            }
            case 27: {
                obj.getClass();

                List list = (List) obj;

                ArrayList list2 = new ArrayList<>(list.size());

                int size = ((Collection) list).size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    SectionIndex favoriteOrder = ComparatorConstants.favoriteOrder;
                    // Each element must convert to a LocaleEntry through favoriteOrder's function;
                    // a Boolean.FALSE or null element fails at getClass.
                    LocaleEntry entry = kotlin.jvm.internal.Intrinsics.areEqual(item, Boolean.FALSE) || item == null
                            ? null : (LocaleEntry) ((Callback4) favoriteOrder.singleFunction).invoke(item);
                    entry.getClass();
                    list2.add(entry);
                }
                return new LocaleGroup(list2);
            }
            case 28: {
                obj.getClass();

                String languageTagStr = (String) obj;
                Source.INSTANCE.getClass();
                Locale locale = Locale.forLanguageTag(languageTagStr);

                // forLanguageTag does not throw on a malformed tag. An undetermined result only
                // triggers this log, and the undetermined locale is still returned.
                if (kotlin.jvm.internal.Intrinsics.areEqual(locale.toLanguageTag(), "und")) {
                    Log.e(
                            "Locale",
                            "The language tag " + languageTagStr + " is not well-formed. Locale is resolved" +
                                    " to Undetermined. Note that underscore '_' is not a valid subtag delimiter and" +
                                    " must be replaced with '-'."
                    );
                }
                return new LocaleEntry(locale);
            }
            default: {
                // Taken by every kind not listed above: slot 0 is a required string and slot 1 an
                // optional key, built into a StyledTag.
                obj.getClass();
                List list = (List) obj;

                Object a1 = list.get(0);

                String value = a1 != null ? (String) a1 : null;

                value.getClass();

                a1 = list.get(1);

                SectionIndex keyOrder = ComparatorConstants.keyOrder;

                FourPartKey style = !kotlin.jvm.internal.Intrinsics.areEqual(a1, Boolean.FALSE) && a1 != null
                        ? (FourPartKey) ((Callback4) keyOrder.singleFunction).invoke(a1) : null;
                return new StyledTag(value, style);
            }
        }
        // Reached only from kinds 7 and 8, which leave the switch with break; every other branch
        // returns directly.
        return obj;
    }

    public TypeConverters(BaseProtectedFragment fragment, int kind) {
        this.kind = kind;
    }
}
