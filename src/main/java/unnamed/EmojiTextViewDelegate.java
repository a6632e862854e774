/*
 * Forwards a TextView's emoji filter, transformation and flag calls to one EmojiTextHelper, but
 * only once EmojiCompatState reports that it is initialized. Before that, the inputs come back
 * unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextViewDelegate extends TextViewHelperBase {
    /**
     * Made once per TextView in the constructor, and every forwarded call uses this same helper.
     */
    public final EmojiTextHelper helper;
    
    public EmojiTextViewDelegate(final TextView textView) {
        this.helper = new EmojiTextHelper(textView);
    }
    
    @Override
    public final InputFilter[] getFilters(final InputFilter[] array) {
        // Until initialization the caller's filters are returned as given, with no emoji filter
        // added.
        if (!EmojiCompatState.isInitialized()) {
            return array;
        }
        return this.helper.getFilters(array);
    }
    
    @Override
    public final boolean isEnabled() {
        return this.helper.enabled;
    }
    
    @Override
    public final void setAllCaps(final boolean allCaps) {
        if (!EmojiCompatState.isInitialized()) {
            // Only store the flag until emoji support is initialized.
            this.helper.enabled = allCaps;
        }
        else {
            this.helper.setAllCaps(allCaps);
        }
    }
    
    @Override
    public final void setEnabled(final boolean b) {
        // Unlike setAllCaps, a call made before initialization is dropped, not stored.
        if (!EmojiCompatState.isInitialized()) {
            return;
        }
        this.helper.setEnabled(b);
    }
    
    @Override
    public final TransformationMethod wrapTransformationMethod(final TransformationMethod transformationMethod) {
        // The argument, null included, is returned unwrapped until initialization.
        if (!EmojiCompatState.isInitialized()) {
            return transformationMethod;
        }
        return this.helper.wrapTransformationMethod(transformationMethod);
    }
}
