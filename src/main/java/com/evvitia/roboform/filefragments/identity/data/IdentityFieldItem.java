/*
 * Wraps one IdentityField for editing and display. It snapshots the value at construction so that
 * isValueChanged can compare it with later edits made through setValue, and it derives a display
 * name from the caption. buildMask turns the field's format sections into decoro slots, adding a
 * '+' country-code prefix when the caption contains '#'. getFormattedValue pushes the current
 * value through that mask, but only for type-3 fields.
 */
package com.evvitia.roboform.filefragments.identity.data;

import unnamed.HashUtils2;

import kotlin.text.StringsKt;

import android.content.Context;

import com.evvitia.roboform.App;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.data.PhonePrefixEntity;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityFieldFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.SlotValidators;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringFormatter;
import unnamed.StringResourceIds2;

public final class IdentityFieldItem implements Serializable {
    /**
     * Transient, so it is null after deserialization; buildMask creates it on demand before its
     * null check.
     */
    public transient SectionsSlotParser slotsParser;
    public final IdentityField identityField;
    /**
     * Value at construction time. setValue changes only the wrapped field, so comparing the two
     * tells whether the field was edited.
     */
    public final String originValue;
    public final PhonePrefixEntity phonePrefixEntity;

    public IdentityFieldItem(IdentityField identityField, PhonePrefixEntity phonePrefixEntity) {
        this.identityField = identityField;
        this.originValue = identityField.getValue();
        this.phonePrefixEntity = phonePrefixEntity;
    }

    /**
     * Note fields return the localized note string, but only while App.getContext() is set;
     * without a context they fall through to the caption rule below.
     */
    public final String getDisplayName() {
        boolean startFound = false;
        Context contextOrNull = App.getContext();
        IdentityField identityField = this.identityField;
        if (identityField.isNote() && contextOrNull != null) {
            String string = contextOrNull.getString(StringResourceIds2.note);
            return string;
        }
        String caption = identityField.getCaption();
        int length = caption.length() - 1;
        int i = 0;
        // strips characters up to ' ' from both ends of the caption
        while (i <= length) {
            // Before the first non-blank is found, the left index i moves right; after that, the
            // right index length moves left. An all-blank caption such as "  " leaves i past
            // length, which gives an empty result.
            boolean isBlank = Intrinsics.compare(caption.charAt(!startFound ? i : length), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    i++;
                }
            } else if (!isBlank) {
                break;
            } else {
                length--;
            }
        }
        String trimmed = caption.subSequence(i, length + 1).toString();
        // An empty or lone "/" caption falls back to the field name; for example, caption " / "
        // trims to "/" and yields getName().
        return trimmed.length() == 0 || "/".equals(trimmed) ? identityField.getName() : trimmed;
    }

    public final String getFormattedValue() {
        IdentityField identityField = this.identityField;
        // Only type-3 fields are masked. Their value is inserted into a fresh mask at position 0,
        // and if the masked text is empty the raw value is returned instead.
        if (identityField.getType() == 3) {
            MaskImpl buildMask = buildMask();
            buildMask.insertAt(0, identityField.getValue());
            if (buildMask.toString().length() > 0) {
                return buildMask.toString();
            }
            return identityField.getValue();
        }
        return identityField.getValue();
    }

    public final MaskImpl buildMask() {
        String str;
        if (this.slotsParser == null) {
            this.slotsParser = new SectionsSlotParser();
        }
        IdentityField identityField = this.identityField;
        if (StringsKt.contains(identityField.getCaption(), "#", false)) {
            PhonePrefixEntity phonePrefixEntity = this.phonePrefixEntity;
            // The prefix depends on the entity's initialState: 2 uses countryCode, 1 uses
            // defaultCountryCode, and any other state or a null entity gives no prefix. The entity
            // is cast to Identity, so any other implementation throws ClassCastException.
            if (phonePrefixEntity == null || ((Identity) phonePrefixEntity).initialState != 2) {
                PhonePrefixEntity phonePrefixEntity2 = this.phonePrefixEntity;
                str = (phonePrefixEntity2 == null || ((Identity) phonePrefixEntity2).initialState != 1) ? "" : HashUtils2.concat("+", ((Identity) phonePrefixEntity2).defaultCountryCode, " ");
            } else {
                str = HashUtils2.concat("+", ((Identity) phonePrefixEntity).countryCode, " ");
            }
        } else {
            str = "";
        }
        Iterator it = identityField.getFormat().getSections().iterator();
        boolean startFound = false;
        while (it.hasNext()) {
            IdentityFieldFormat.Section section = (IdentityFieldFormat.Section) it.next();
            String part = "";
            // Variable sections become one '#' per unit of length. Fixed text keeps its
            // characters, with '|' and '!' turned into spaces; for example, sections "(", variable
            // 3, ")|", variable 4 give "(###) ####".
            if (section.isVariable()) {
                int length = section.getLength();
                for (int i = 0; i < length; i++) {
                    part = part.concat("#");
                }
            } else {
                part = StringsKt.replace(StringsKt.replace(section.getValue(), "|", " ", false), "!", " ", false);
            }
            str = str.concat(part);
        }
        if (Intrinsics.areEqual(identityField.getName(), "Card Number")) {
            // groups of four characters separated by spaces, then trimmed
            str = str.replaceAll("\\s", "").replaceAll("(.{4})", "$0 ");
            // Removing all whitespace first also drops the spaces from the prefix and from fixed
            // sections. Sixteen '#' become "#### #### #### ####" once the trailing space is
            // trimmed.
            int length2 = str.length() - 1;
            int i2 = 0;
            while (i2 <= length2) {
                boolean isBlank = Intrinsics.compare(str.charAt(!startFound ? i2 : length2), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        i2++;
                    }
                } else if (!isBlank) {
                    break;
                } else {
                    length2--;
                }
            }
            str = str.subSequence(i2, length2 + 1).toString();
        }
        if (this.slotsParser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSlotsParser");
            throw null;
        }
        // '#' becomes an input slot, any other character a fixed one
        Slot[] slots = new Slot[str.length()];
        int slotCount = str.length();
        for (int index = 0; index < slotCount; index++) {
            char charAt = str.charAt(index);
            Slot slot;
            if (charAt == '#') {
                slot = new Slot(new Slot.SlotValidator[]{new SlotValidators.GenerousValidator()});
            } else {
                slot = PredefinedSlots.hardcodedSlot(charAt);
                slot.withTags(Slot.TAG_DECORATION);
            }
            slots[index] = slot;
        }
        // A terminated mask has exactly these slots, so input cannot extend past the pattern.
        return MaskImpl.createTerminated(slots);
    }

    public final ArrayList<String> getSections() {
        return this.identityField.getFormat().getOptions();
    }

    /**
     * Null-safe comparison of the current value against originValue. It is true once setValue
     * stores anything different, including null versus a string.
     */
    public final boolean isValueChanged() {
        String value = this.identityField.getValue();
        String str = this.originValue;
        return true ^ Intrinsics.areEqual(str, value);
    }

    public final void setValue(String str) {
        this.identityField.setValue(str);
    }

    @Override 
    public final String toString() {
        // Builds a single line ending in a newline that reports the name, the original and current
        // values, the changed flag and the type.
        IdentityField identityField = this.identityField;
        String name = identityField.getName();
        String value = identityField.getValue();
        boolean isValueChanged = isValueChanged();
        int type = identityField.getType();
        StringBuilder sb = new StringBuilder("Identity field item: fieldName: ");
        sb.append(name);
        sb.append(", mOriginValue: ");
        sb.append(this.originValue);
        sb.append(", value: ");
        sb.append(value);
        sb.append(", isChanged: ");
        sb.append(isValueChanged);
        sb.append(", itemType: ");
        sb.append(type);
        sb.append("\n");
        return sb.toString();
    }
}
