/*
 * Holds a host ViewGroup with a delay taken from its bottom padding, plus mutable edit-text and
 * hide-state fields, and offers a depth-first search for editable EditText views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

public final class EditTextCollector {
   public Object editText;
   public final Object hostView;
   public boolean hideInProgress;
   public int hideAttempts;
   public final int delay;
   public int lastY;

   public EditTextCollector(ViewGroup hostView) {
      super();
      this.hostView = hostView;
      this.delay = hostView.getPaddingBottom();
   }

   // Recursively adds every visible, enabled, focusable and editable EditText under the view.
   public static final void collectEditTexts(View view, ArrayList list) {
      // 0 is View.VISIBLE; an invisible or gone view prunes its whole subtree, so fields inside
      // hidden containers are never collected.
      if (view.getVisibility() == 0) {
         if (view instanceof EditText) {
            EditText text = (EditText)view;
            // A null key listener means the field accepts no typed input.
            if (text.isEnabled() && text.isFocusable() && text.getKeyListener() != null) {
               list.add(view);
            }
         }

         if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            int childCount = group.getChildCount();

            // Children are visited in index order, so the list ends up in pre-order layout order.
            for (int i = 0; i < childCount; ++i) {
               View child = group.getChildAt(i);
               collectEditTexts(child, list);
            }
         }
      }
   }
}
