// Stand-in for ru.tinkoff.decoro (not served by the registry): validators for input slots.
package ru.tinkoff.decoro.slots;

public final class SlotValidators {
    private SlotValidators() {
    }

    /** Accepts any character. */
    public static class GenerousValidator implements Slot.SlotValidator {
        @Override
        public boolean validate(char value) {
            return true;
        }
    }
}
