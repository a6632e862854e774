/*
 * Shows a view's text upper-cased with the locale in the public field, leaving the underlying text
 * unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UppercaseTransformation implements TransformationMethod {
   public Locale locale;

   @Override
   public final CharSequence getTransformation(CharSequence source, View view) {
      // A null source gives null rather than an exception.
      return (CharSequence)(source != null ? source.toString().toUpperCase(this.locale) : null);
   }

   @Override
   public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
   }
}
