/*
 * Forwards emoji settings for one TextView to the impl held by an EmojiHelperWrapper built on that
 * view. loadFromAttributes reads the emojiCompatEnabled style attribute and passes the result to
 * setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextHelper {
   public final EmojiHelperWrapper helper;
   public final TextView textView;

   public EmojiTextHelper(TextView textView) {
      this.textView = textView;
      this.helper = new EmojiHelperWrapper(textView);
   }

   /**
    * Each forwarding method casts helper.impl to EmojiHelperImpl, and any other runtime type
    * throws ClassCastException.
    */
   public final void updateFlag(boolean value) {
      ((EmojiHelperImpl)this.helper.impl).updateFlag(value);
   }

   public final void setEnabled(boolean enabled) {
      ((EmojiHelperImpl)this.helper.impl).setEnabled(enabled);
   }

   public final InputFilter[] getFilters(InputFilter[] filters) {
      return ((EmojiHelperImpl)this.helper.impl).getFilters(filters);
   }

   public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      TypedArray array = this.textView.getContext().obtainStyledAttributes(attrs, StyleableIds.AppCompatTextView, defStyleAttr, 0);

      boolean enabled;
      try {
         // A missing attribute means enabled: the value stays true unless the attribute is present
         // and set to false.
         boolean hasValue = array.hasValue(StyleableIds.AppCompatTextView_emojiCompatEnabled);
         enabled = true;
         if (hasValue) {
            enabled = array.getBoolean(StyleableIds.AppCompatTextView_emojiCompatEnabled, true);
         }
      } finally {
         // Recycled in finally so the TypedArray is released even if reading throws; the value is
         // applied only afterwards.
         array.recycle();
      }

      this.setEnabled(enabled);
   }
}
