package unnamed;

import android.graphics.Typeface;

/**
 * Applies a typeface to its target once font retrieval ends: the fetched one on success, the one
 * given at construction on failure. While cancelled is true, both outcomes are ignored.
 */
public final class TypefaceCallbackAdapter extends TypefaceCallback {
    public boolean cancelled;
    public final Typeface typeface;
    public final TypefaceTarget target;

    public TypefaceCallbackAdapter(TypefaceTarget target, Typeface typeface) {
        this.typeface = typeface;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            target.applyTypeface(typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean cached) {
        if (!cancelled) {
            target.applyTypeface(typeface);
        }
    }
}
