/*
 * Chooses a ShapeAppearance by view state. Each entry pairs a state set with a value, entries are
 * kept in insertion order, and the first matching entry wins. inflate turns XML item tags into
 * entries. ofDefault builds a list with a single wildcard entry.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListShape {
    private static final int DEFAULT_CAPACITY = 10;
    public ShapeAppearance defaultValue;
    public int size;
    /**
     * Parallel arrays in which stateSpecs[i] and stateValues[i] form entry i; only the first size
     * slots are in use.
     */
    public int[][] stateSpecs = new int[DEFAULT_CAPACITY][];
    public ShapeAppearance[] stateValues = new ShapeAppearance[DEFAULT_CAPACITY];

    public static StateListShape ofDefault(ShapeAppearance defaultValue) {
        StateListShape list = new StateListShape();
        list.addState(StateSet.WILD_CARD, defaultValue);
        return list;
    }

    public final void addState(int[] stateSet, ShapeAppearance value) {
        // The first entry, and any later entry with an empty state set, becomes defaultValue, so
        // the last empty entry added wins.
        if (size == 0 || stateSet.length == 0) {
            defaultValue = value;
        }

        int oldCapacity = stateSpecs.length;

        if (size >= oldCapacity) {
            // Grows by a fixed 10 slots (10, 20, 30...), and both arrays are copied together so
            // they stay parallel.
            int newCapacity = oldCapacity + DEFAULT_CAPACITY;
            int[][] newSpecs = new int[newCapacity][];
            System.arraycopy(stateSpecs, 0, newSpecs, 0, size);
            stateSpecs = newSpecs;

            ShapeAppearance[] newValues = new ShapeAppearance[newCapacity];
            System.arraycopy(stateValues, 0, newValues, 0, size);
            stateValues = newValues;
        }

        stateSpecs[size] = stateSet;
        stateValues[size] = value;
        size++;
    }

    public final ShapeAppearance resolveState(int[] stateSet) {
        int[][] specs = stateSpecs;
        int index = -1;

        for (int i = 0; i < size; i++) {
            if (StateSet.stateSetMatches(specs[i], stateSet)) {
                index = i;
                break;
            }
        }

        // Falls back to the first entry that matches the wildcard state, then to defaultValue; an
        // empty list returns null.
        if (index < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            for (int i = 0; i < size; i++) {
                if (StateSet.stateSetMatches(specs[i], wildCard)) {
                    index = i;
                    break;
                }
            }
        }

        return index < 0 ? defaultValue : stateValues[index];
    }

    public final void inflate(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        int innerDepth = parser.getDepth() + 1;

        while (true) {
            int eventType = parser.next();
            // Event 1 is END_DOCUMENT and event 3 is END_TAG. Reading stops at the end of the
            // document or at the end tag of the element the parser was on when called.
            if (eventType == 1) {
                return;
            }

            int depth = parser.getDepth();

            if (depth < innerDepth && eventType == 3) {
                return;
            }

            // Only START_TAG (2) events named item at child depth or shallower become entries;
            // elements nested inside an item are passed over.
            if (eventType == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray a = theme == null
                        ? context.getResources().obtainAttributes(attrs, StyleableIds.ShapeAppearance)
                        : theme.obtainStyledAttributes(attrs, StyleableIds.ShapeAppearance, 0, 0);

                ShapeAppearance shapeAppearance = ShapeAppearanceParser.getCornerSize(
                        a, StyleableIds.ShapeAppearance_cornerSize, new FixedShapeAppearance(0.0F));
                a.recycle();

                int count = attrs.getAttributeCount();
                int[] stateSet = new int[count];
                int i = 0;

                for (int j = 0; j < count; j++) {
                    int attrResId = attrs.getAttributeNameResource(j);
                    // Every other attribute becomes a state: its id when the value is true, or its
                    // negated id when false. For example, state_pressed="true"
                    // state_enabled="false" cornerSize="4dp" gives [pressed id, -enabled id].
                    if (attrResId != AttrIds.cornerSize) {
                        stateSet[i++] = attrs.getAttributeBooleanValue(j, false)
                                ? attrResId
                                : -attrResId;
                    }
                }

                // Trimmed to i because cornerSize took no slot.
                stateSet = StateSet.trimStateSet(stateSet, i);
                addState(stateSet, shapeAppearance);
            }
        }
    }
}
