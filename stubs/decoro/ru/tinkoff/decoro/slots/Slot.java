// Stand-in for ru.tinkoff.decoro (not served by the registry): one position of an input mask.
// A slot is either hardcoded (it always holds its fixed character) or takes one character of
// input that all of its validators accept. Tags mark slots; TAG_DECORATION marks a slot that is
// shown but left out of the unformatted text.
package ru.tinkoff.decoro.slots;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Slot {
    public static final int TAG_DECORATION = 14779;

    private final boolean hardcoded;
    private final SlotValidator[] validators;
    private final Set<Integer> tags = new HashSet<>();
    private Character value;

    public Slot(SlotValidator... validators) {
        this.hardcoded = false;
        this.validators = validators == null ? new SlotValidator[0] : validators.clone();
    }

    Slot(char hardcodedValue) {
        this.hardcoded = true;
        this.validators = new SlotValidator[0];
        this.value = hardcodedValue;
    }

    private Slot(Slot other) {
        this.hardcoded = other.hardcoded;
        this.validators = other.validators;
        this.tags.addAll(other.tags);
        this.value = other.value;
    }

    public Slot withTags(Integer... newTags) {
        if (newTags != null) {
            tags.addAll(Arrays.asList(newTags));
        }
        return this;
    }

    public boolean hasTag(int tag) {
        return tags.contains(tag);
    }

    public boolean hardcoded() {
        return hardcoded;
    }

    public Character getValue() {
        return value;
    }

    /** Whether this slot takes (or, when hardcoded, matches) the character. */
    public boolean canInsertHere(char c) {
        if (hardcoded) {
            return value != null && value == c;
        }
        for (SlotValidator validator : validators) {
            if (!validator.validate(c)) {
                return false;
            }
        }
        return true;
    }

    /** Puts an input character into this slot; a hardcoded slot keeps its value. */
    public void setValue(Character newValue) {
        if (!hardcoded) {
            value = newValue;
        }
    }

    public Slot copy() {
        return new Slot(this);
    }

    public interface SlotValidator {
        boolean validate(char value);
    }
}
