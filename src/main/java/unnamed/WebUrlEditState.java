package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The edit state behind a WebUrlEditText (handed to it through setWebUrlEditData): the stored URL,
 * whether the field is in edit mode, whether the last key-up before focus loss was Enter, and
 * whether the text changed while editing (the first Back then only clears that flag).
 */
public final class WebUrlEditState {
    public final AtomicReference<String> privateUrl = new AtomicReference<>("");
    public final AtomicBoolean urlInEditMode = new AtomicBoolean(false);
    public final AtomicBoolean enterPressed = new AtomicBoolean(false);
    public final AtomicBoolean textScrolled = new AtomicBoolean(false);
}
