/*
 * Turns each Android MotionEvent into a PointerEventBatch of PointerSample objects and gives every
 * platform pointer id a long id that stays the same while the pointer is tracked.
 * processMotionEvent is the entry point. For cancel and outside events it clears everything and
 * returns null; otherwise it resets on a device change, records new pointers, builds one sample
 * per pointer and then drops released pointers. The two sparse maps, the id counter and the last
 * tool type and source carry over between calls, so each result depends on the events seen before
 * it.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import java.util.ArrayList;

public final class PointerInputTracker {
    /**
     * Source of long ids; it is only ever incremented and never reset, so an id is not handed out
     * twice even after the maps are cleared.
     */
    public long nextId;

    /**
     * Platform pointer id to the long id reported in samples.
     */
    public final SparseLongArray pointerIdToId = new SparseLongArray();

    /**
     * Pointer ids flagged at down with tool type 3 (MOUSE) or by a hover event. A flagged pointer
     * keeps its mapping past its own up, and the flag is copied into each sample.
     */
    public final SparseBooleanArray stylusPointers = new SparseBooleanArray();

    /**
     * Cleared and refilled on every processMotionEvent call, then handed to the returned batch.
     */
    public final ArrayList pointerEvents = new ArrayList();

    public final PointerTrackingState positionCalculator = new PointerTrackingState(null);

    /**
     * Both start at -1, so the first single-pointer event always counts as a device change.
     */
    public int lastToolType = -1;

    public int lastSource = -1;

    public final void removeReleasedPointers(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();

        // On ACTION_UP (1) or ACTION_POINTER_UP (6), the lifting pointer is forgotten unless it is
        // flagged.
        if (action == 1 || action == 6) {
            int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
            if (!stylusPointers.get(pointerId, false)) {
                pointerIdToId.delete(pointerId);
                stylusPointers.delete(pointerId);
            }
        }

        // Only when the map holds more ids than the event has pointers: every id not among the
        // event's pointers is dropped, flagged or not. Walking from the end keeps removeAt from
        // shifting entries not yet visited. For example, map {0, 1, 2} with event pointers {0, 2}
        // removes 1.
        if (pointerIdToId.size() > motionEvent.getPointerCount()) {
            for (int pointerIndex = pointerIdToId.size() - 1; -1 < pointerIndex; pointerIndex += -1) {
                int id = pointerIdToId.keyAt(pointerIndex);
                int pointerCount = motionEvent.getPointerCount();

                boolean shouldRemove = true;
                for (int j = 0; j < pointerCount; j++) {
                    if (motionEvent.getPointerId(j) == id) {
                        shouldRemove = false;
                        break;
                    }
                }

                if (shouldRemove) {
                    pointerIdToId.removeAt(pointerIndex);
                    stylusPointers.delete(id);
                }
            }
        }
    }

    public final void resetOnDeviceChange(MotionEvent motionEvent) {
        // Events with more than one pointer never reset the state.
        if (motionEvent.getPointerCount() != 1) {
            // Do nothing
        } else {
            int firstPointerToolType = motionEvent.getToolType(0);
            int eventSource = motionEvent.getSource();

            // A new tool type on pointer 0 or a new source, for example a finger touch after mouse
            // input, drops every mapping and flag.
            if (firstPointerToolType != lastToolType || eventSource != lastSource) {
                lastToolType = firstPointerToolType;
                lastSource = eventSource;

                stylusPointers.clear();
                pointerIdToId.clear();
            }
        }
    }

    public final void trackPointerDown(MotionEvent motionEvent) {
        // ACTION_DOWN (0) and ACTION_POINTER_DOWN (5) register the acting pointer;
        // ACTION_HOVER_ENTER (9) registers pointer 0.
        switch (motionEvent.getActionMasked()) {
            case 0: {
                handleActionDown(motionEvent);
                return;
            }
            case 5: {
                handleActionDown(motionEvent);
                return;
            }
            case 9: {
                handleActionHoverEnter(motionEvent);
            }
        }
    }

    private void handleActionDown(MotionEvent motionEvent) {
        int pointerIndex = motionEvent.getActionIndex();
        int id = motionEvent.getPointerId(pointerIndex);
        // A pointer that is already mapped, for example one that hovered before pressing, keeps
        // its id and flag.
        if (pointerIdToId.indexOfKey(id) < 0) {
            pointerIdToId.put(id, nextId++);
            if (motionEvent.getToolType(pointerIndex) == 3) {
                stylusPointers.put(id, true);
            }
        }
    }

    private void handleActionHoverEnter(MotionEvent motionEvent) {
        int pointerId = motionEvent.getPointerId(0);
        if (pointerIdToId.indexOfKey(pointerId) < 0) {
            pointerIdToId.put(pointerId, nextId++);
        }
    }

    public final PointerEventBatch processMotionEvent(MotionEvent motionEvent, androidx.compose.ui.platform.c view) {
        int actionMasked = motionEvent.getActionMasked();
        // ACTION_CANCEL (3) and ACTION_OUTSIDE (4) end all tracking and produce no batch.
        if (actionMasked != 3 && actionMasked != 4) {
            resetOnDeviceChange(motionEvent);
            trackPointerDown(motionEvent);
            int isHover;
            // Hover enter (9), hover move (7) and hover exit (10) report their pointers as not
            // down; ACTION_SCROLL (8) is marked separately below.
            if (actionMasked == 9) {
                isHover = 1;
            } else if (actionMasked == 7) {
                isHover = 1;
            } else if (actionMasked == 10) {
                isHover = 1;
            } else {
                isHover = 0;
            }
            int isScroll = 0;
            if (actionMasked == 8) {
                isScroll = 1;
            }
            if (isHover != 0) {
                stylusPointers.put(motionEvent.getPointerId(motionEvent.getActionIndex()), true);
            }

            // Index of the pointer that is lifting, which is reported as not down; -1 matches no
            // index.
            int skipIndex;
            switch (actionMasked) {
                case MotionEvent.ACTION_UP:
                    skipIndex = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    skipIndex = motionEvent.getActionIndex();
                    break;
                default:
                    skipIndex = -1;
                    break;
            }

            pointerEvents.clear();
            int size = motionEvent.getPointerCount();

            for(int i = 0; i < size; ++i) {
                boolean isDown = true;
                if (i == skipIndex) {
                    isDown = false;
                }

                if (isHover != 0) {
                    isDown = false;
                }

                // A scroll counts as down only while some button is pressed.
                if (isScroll != 0 && motionEvent.getButtonState() == 0) {
                    isDown = false;
                }

                int id = motionEvent.getPointerId(i);
                int idIndex = pointerIdToId.indexOfKey(id);
                long pointer;
                if (idIndex >= 0) {
                    pointer = pointerIdToId.valueAt(idIndex);
                } else {
                    pointer = nextId++;
                    pointerIdToId.put(id, pointer);
                }

                float pressure = motionEvent.getPressure(i);
                float x = motionEvent.getX(i);
                float y = motionEvent.getY(i);

                long packedX = (long) Float.floatToRawIntBits(x) << 32;
                long packedY = Float.floatToRawIntBits(y);
                // x fills the high 32 bits and y the low 32. The mask stops y's sign extension
                // from overwriting x: for example, y = -1.0f has bits 0xBF800000, which widens to
                // 0xFFFFFFFFBF800000 and is masked back to 0x00000000BF800000.
                long offset = packedX | (packedY & 4294967295L);

                long zeroOffset = OffsetUtils.pack(offset, 0.0F, 3);
                long rawOffset;
                long position;
                // rawOffset holds screen coordinates, and position is what view.C returns for
                // them. Pointer 0 always has raw coordinates, but the per-pointer getRawX(int)
                // needs API 29, so older releases take rawOffset from view.q and keep the
                // event-local offset as position.
                if (i == 0) {
                    float rawX = motionEvent.getRawX();
                    float rawY = motionEvent.getRawY();

                    long packedX1 = (long) Float.floatToRawIntBits(rawX) << 32;
                    long packedY1 = Float.floatToRawIntBits(rawY);
                    rawOffset = packedX1 | (packedY1 & 4294967295L);

                    position = view.C(rawOffset);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    float rawX = motionEvent.getRawX(i);
                    float rawY = motionEvent.getRawY(i);

                    long packedX1 = (long) Float.floatToRawIntBits(rawX) << 32;
                    long packedY1 = Float.floatToRawIntBits(rawY);
                    rawOffset = packedX1 | (packedY1 & 4294967295L);
                    position = view.C(rawOffset);
                } else {
                    rawOffset = view.q(offset);
                    position = offset;
                }

                int type = motionEvent.getToolType(i);
                int pointerType;
                // Tool types are renumbered: finger 1 and eraser 4 keep their values, stylus
                // becomes 3, mouse becomes 2, and unknown or any other value becomes 0.
                switch (type) {
                    case MotionEvent.TOOL_TYPE_UNKNOWN:
                        pointerType = 0;
                        break;
                    case MotionEvent.TOOL_TYPE_FINGER:
                        pointerType = 1;
                        break;
                    case MotionEvent.TOOL_TYPE_STYLUS:
                        pointerType = 3;
                        break;
                    case MotionEvent.TOOL_TYPE_MOUSE:
                        pointerType = 2;
                        break;
                    case MotionEvent.TOOL_TYPE_ERASER:
                        pointerType = 4;
                        break;
                    default:
                        pointerType = 0;
                        break;

                }

                ArrayList<HistoricalPointerSample> historical = new ArrayList<>(motionEvent.getHistorySize());
                int historyCount = motionEvent.getHistorySize();

                for (int j = 0; j < historyCount; ++j) {
                    float floatX = motionEvent.getHistoricalX(i, j);
                    float floatY = motionEvent.getHistoricalY(i, j);
                    boolean isNaN = Float.isNaN(floatX);
                    boolean isValid = true;

                    // Samples with a NaN or infinite coordinate are left out of the history.
                    if (isNaN || Float.isInfinite(floatX) || Float.isNaN(floatY) ||
                            Float.isInfinite(floatY)) {
                        isValid = false;
                    }

                    if (isValid) {
                        long packedX2 = (long) Float.floatToRawIntBits(floatX) << 32;
                        long packedY2 = Float.floatToRawIntBits(floatY);
                        long historicalOffset = packedX2 | (packedY2 & 4294967295L);
                        long time = motionEvent.getHistoricalEventTime(j);
                        historical.add(new HistoricalPointerSample(time, historicalOffset, historicalOffset));
                    }
                }


                // 0L packs two +0.0f values, so non-scroll events carry a zero scroll delta.
                long scroll = 0L;

                if (motionEvent.getActionMasked() == 8) {
                    // AXIS_HSCROLL (10) becomes x and the negated AXIS_VSCROLL (9) becomes y; for
                    // example, a vertical value of 1.0 gives y = -1.0.
                    float x1 = motionEvent.getAxisValue(10);
                    // Adding 0 turns a negative zero into a positive one
                    float y1 = -motionEvent.getAxisValue(9) + 0.0F;

                    long scrollPacked = (long) Float.floatToRawIntBits(x1) << 32;
                    long scrollPackedY = Float.floatToRawIntBits(y1);

                    long scrollOffset = scrollPacked | (scrollPackedY & 0xffffffffL);

                    scroll = scrollOffset;
                }

                boolean stylus = stylusPointers.get(motionEvent.getPointerId(i), false);
                PointerSample pointerSample = new PointerSample(pointer, motionEvent.getEventTime(), rawOffset, position, isDown,
                        pressure, pointerType, stylus, historical, scroll, zeroOffset);
                pointerEvents.add(pointerSample);
            }

            // Runs after the samples are built, so a lifting pointer still reports its id in this
            // batch.
            removeReleasedPointers(motionEvent);
            motionEvent.getEventTime();
            return new PointerEventBatch(15, pointerEvents, motionEvent);
        } else {
            pointerIdToId.clear();
            stylusPointers.clear();
            return null;
        }
    }
}
