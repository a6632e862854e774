/*
 * Parses a mask string into decoro slots, one per character. '#' becomes a slot that accepts any
 * character and every other character becomes a fixed slot, so "## ##" gives two input slots, a
 * fixed space and two more input slots.
 */
package com.evvitia.roboform.filefragments.identity.data;

import ru.tinkoff.decoro.parser.SlotsParser;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;

public class SectionsSlotParser implements SlotsParser {
    @Override
    public Slot[] parseSlots(CharSequence charSequence) {
        final Slot[] slots = new Slot[charSequence.length()];
        for (int i = 0; i < charSequence.length(); i++) {
            slots[i] = slotFor(charSequence.charAt(i));
        }
        return slots;
    }

    protected Slot createSlot(char symbol) {
        Slot slot = PredefinedSlots.hardcodedSlot(symbol);
        // Every fixed slot gets this same single tag; wildcard slots get none.
        Integer[] specSymbols = {0x39BB};
        slot.withTags(specSymbols);
        return slot;
    }

    protected Slot slotFor(char symbol) {
        if (symbol == '#') {
            return createWildcardSlot();
        } else {
            return createSlot(symbol);
        }
    }

    protected Slot createWildcardSlot() {
        return PredefinedSlots.any();
    }
}
