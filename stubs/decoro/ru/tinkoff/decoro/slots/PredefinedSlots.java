// Stand-in for ru.tinkoff.decoro (not served by the registry): ready-made slots.
package ru.tinkoff.decoro.slots;

public final class PredefinedSlots {
    private PredefinedSlots() {
    }

    /** A slot that always holds the given character. */
    public static Slot hardcodedSlot(char value) {
        return new Slot(value);
    }

    /** An input slot that takes any character. */
    public static Slot any() {
        return new Slot(new SlotValidators.GenerousValidator());
    }
}
