/*
 * Text view that, after applying a text appearance, also applies that appearance's line height
 * when the theme allows it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {
    @Override // android.widget.TextView, android.view.View
    public void setTextAppearance(Context context, int textAppearanceResId) {
        super.setTextAppearance(context, textAppearanceResId);
        // The theme flag defaults to true, so the line height is applied unless the theme turns it
        // off.
        if (ThemeUtils3.getBooleanFromTheme(context, AttrIds.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(textAppearanceResId, StyleableIds.MaterialTextAppearance);
            int lineHeight = -1;
            int index = 0;
            Context context2 = getContext();
            int[] attrs = {StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight};
            // take the first line height attribute that resolves to a valid size
            while (index < 2 && lineHeight < 0) {
                // -1 is the absent default. Example: if android:lineHeight is missing, index 0
                // gives -1; an app lineHeight of 20px then ends the loop at 20, and
                // setLineHeight(20) runs.
                lineHeight = AttributeResolver.getDimensionPixelSize(context2, attributes, attrs[index], -1);
                index++;
            }
            // The array is recycled once read and before the value is applied; a value that stays
            // negative leaves the current line height unchanged.
            attributes.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
