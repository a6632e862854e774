// Stand-in for ru.tinkoff.decoro (not served by the registry): an input mask: a row of slots that
// input characters are fitted into. Input is walked slot by slot: a hardcoded slot consumes an
// equal input character (or is passed over), an input slot takes the next character its
// validators accept, and characters no slot accepts are dropped.
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.slots.Slot;

public class MaskImpl {
    private final Slot[] slots;
    private final boolean terminated;

    protected MaskImpl(Slot[] slots, boolean terminated) {
        this.slots = new Slot[slots.length];
        for (int i = 0; i < slots.length; i++) {
            this.slots[i] = slots[i].copy();
        }
        this.terminated = terminated;
    }

    /** A mask that takes no input past its last slot. */
    public static MaskImpl createTerminated(Slot[] slots) {
        return new MaskImpl(slots, true);
    }

    public int getSize() {
        return slots.length;
    }

    public void clear() {
        for (Slot slot : slots) {
            slot.setValue(null);
        }
    }

    /**
     * Inserts input at a position of the formatted text; the input that stood after that position
     * moves behind the inserted characters. Returns the position in the formatted text just after
     * the inserted input.
     */
    public int insertAt(int position, CharSequence input) {
        int start = Math.max(0, Math.min(position, toString().length()));
        StringBuilder tail = new StringBuilder();
        for (int i = start; i < slots.length; i++) {
            if (!slots[i].hardcoded() && slots[i].getValue() != null) {
                tail.append(slots[i].getValue().charValue());
                slots[i].setValue(null);
            }
        }
        int end = fill(start, input == null ? "" : input, true);
        fill(end, tail, false);
        return end;
    }

    /**
     * Fills the slots from the given index on with the text; a character equal to a hardcoded
     * slot's own is taken by that slot when matchHardcoded is set. Returns the index of the slot
     * after the last one that took a character.
     */
    private int fill(int from, CharSequence text, boolean matchHardcoded) {
        int next = from;
        int slotIndex = from;
        int charIndex = 0;
        while (slotIndex < slots.length && charIndex < text.length()) {
            Slot slot = slots[slotIndex];
            char c = text.charAt(charIndex);
            if (slot.hardcoded()) {
                if (matchHardcoded && slot.canInsertHere(c)) {
                    charIndex++;
                    next = slotIndex + 1;
                }
                slotIndex++;
            } else if (slot.canInsertHere(c)) {
                slot.setValue(c);
                slotIndex++;
                charIndex++;
                next = slotIndex;
            } else {
                charIndex++;
            }
        }
        return next;
    }

    private int lastFilledInputSlot() {
        for (int i = slots.length - 1; i >= 0; i--) {
            if (!slots[i].hardcoded() && slots[i].getValue() != null) {
                return i;
            }
        }
        return -1;
    }

    /** The formatted text: every slot up to the last one that holds input. */
    @Override
    public String toString() {
        return text(true);
    }

    /** The input without the slots tagged as decoration. */
    public String toUnformattedString() {
        return text(false);
    }

    private String text(boolean withDecoration) {
        int last = lastFilledInputSlot();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i <= last; i++) {
            Slot slot = slots[i];
            Character value = slot.getValue();
            if (value == null) {
                continue;
            }
            if (!withDecoration && slot.hasTag(Slot.TAG_DECORATION)) {
                continue;
            }
            out.append(value.charValue());
        }
        return out.toString();
    }
}
