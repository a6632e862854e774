package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

/**
 * Text with an icon inside it: the first "1" of the text (the placeholder the string was
 * formatted with) is drawn as the icon.
 */
public final class TextIconHelper {

    private TextIconHelper() {
    }

    /**
     * Shows text in the view with iconRes in place of its first "1"; a text without one is shown
     * as it is. Tapping the icon hands the view to onIconClick (when given).
     */
    public static void setTextWithIcon(TextView view, CharSequence text, int iconRes, Function1<? super View,
            ?> onIconClick) {
        SpannableString spannable = new SpannableString(text);
        int index = text.toString().indexOf('1');
        Drawable icon = ContextCompat.getDrawable(view.getContext(), iconRes);
        if (index >= 0 && icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            spannable.setSpan(new ImageSpan(icon), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (onIconClick != null) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onIconClick.invoke(widget);
                    }
                }, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        view.setText(spannable);
    }
}
