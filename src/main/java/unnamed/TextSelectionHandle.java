/*
 * Captures the arguments of one HandleRenderer.b call so it can be replayed. invoke takes a
 * composer and an int, ignores the int, and passes the stored values along with that composer.
 */
package unnamed;

import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class TextSelectionHandle implements kotlin.jvm.functions.Function2 {
    public final HeaderSlot slot;
    public final boolean isStart;
    public final ResolvedTextDirection direction;
    public final boolean flag;
    public final long offset;
    public final float scale;
    public final ContentSlot contentSlot;
    public final int changedFlags;

    public TextSelectionHandle(final HeaderSlot header_slot,
                               final boolean z,
                               final ResolvedTextDirection resolved_text_direction,
                               final boolean z2, final long j, final float f,
                               final ContentSlot content_slot, final int i) {
        slot = header_slot;
        isStart = z;
        direction = resolved_text_direction;
        flag = z2;
        offset = j;
        scale = f;
        contentSlot = content_slot;
        changedFlags = i;
    }

    @Override
    public final Object invoke(final Object composer_obj,
                               final Object flags_obj) {
        final w21 object;
        // composer_obj must be a w21 and flags_obj an Integer, or the casts throw
        // ClassCastException.
        object = ((w21) composer_obj);
        final int c = ((Integer) flags_obj).intValue();
        // Stored flags are passed on with the lowest bit forced on, for example 6 becomes 7 before
        // ComposerFlags.c.
        HandleRenderer.b(slot, isStart, direction, flag, offset, scale, contentSlot,
                  object,
                  ComposerFlags.c(changedFlags |
                            1));
        return kotlin.Unit.INSTANCE;
    }
}
