// Stand-in for ru.tinkoff.decoro (not served by the registry): turns a mask pattern into slots.
package ru.tinkoff.decoro.parser;

import ru.tinkoff.decoro.slots.Slot;

public interface SlotsParser {
    Slot[] parseSlots(CharSequence rawMask);
}
