/*
 * Holds a binding, an argument and a kind so that the recolouring can run later as a Kotlin
 * no-argument function. Kind 0 reads the colour through the argument view's context. The other
 * kinds read it from the argument holder's resources. A source or argument of the wrong class for
 * its kind fails with ClassCastException.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder;
import com.evvitia.roboform.passkeyservice.adapter.ViewHolderBinder;
import com.evvitia.roboform.tools.otpmanager.adapter.viewholder.TotpViewHolder;

/**
 * Runs one of four recolouring actions chosen by kind. Each one wraps the holder's current text in
 * a single red span that covers the whole text, then returns kotlin.Unit.INSTANCE.
 */
public final class TextErrorColorizer implements kotlin.jvm.functions.Function0 {

   public final int kind;
   public final ViewDataBinding2 source;
   public final Object arg;

   public TextErrorColorizer(ViewDataBinding2 binding, Object arg, int kind) {
      this.kind = kind;
      this.source = binding;
      this.arg = arg;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      kotlin.Unit result = kotlin.Unit.INSTANCE;
      Object argRef = this.arg;
      ViewDataBinding2 source = this.source;
      switch (kind) {
         case 0: {
            SearchFieldHolder holder0 = (SearchFieldHolder) source;
            TextView textView0 = holder0.textView;
            TextView textView3 = holder0.textView;
            CharSequence text = textView3.getText();
            // SpannableString copies the current text, so a styled copy replaces the view's text
            // instead of changing it in place.
            SpannableString spannableString = new SpannableString(text);
            int color = ((View) argRef).getContext().getColor(ColorResources2.red_400);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text later typed at the end also
            // turns red. For "abc" the span covers 0 to 3.
            spannableString.setSpan(new ForegroundColorSpan(color), 0, textView3.getText().length(), 33);
            textView0.setText(spannableString);
            return result;
         }
         case 1: {
            TextFieldHolder holder1 = (TextFieldHolder) source;
            TextView textView1 = holder1.textView;
            AppCompatTextView fieldRef = holder1.textView;
            CharSequence text = fieldRef.getText();
            SpannableString spannableString = new SpannableString(text);
            // Kind 1 needs a MatchingViewHolder argument and takes the colour from its resources.
            BaseViewHolder viewHolder2 = (MatchingViewHolder) argRef;
            int stability = MatchingViewHolder.STABILITY;
            int color = viewHolder2.resources.getColor(ColorResources2.red_400);
            spannableString.setSpan(new ForegroundColorSpan(color), 0, fieldRef.getText().length(), 33);
            textView1.setText(spannableString);
            return result;
         }
         case 2: {
            TextFieldHolder holder2 = (TextFieldHolder) source;
            TextView textView2 = holder2.textView;
            AppCompatTextView fieldRef = holder2.textView;
            CharSequence text = fieldRef.getText();
            SpannableString spannableString = new SpannableString(text);
            // Identical to kind 1, except the argument must be a ViewHolderBinder.
            BaseViewHolder viewHolderBinder4 = (ViewHolderBinder) argRef;
            int stability = ViewHolderBinder.STABILITY;
            int color = viewHolderBinder4.resources.getColor(ColorResources2.red_400);
            spannableString.setSpan(new ForegroundColorSpan(color), 0, fieldRef.getText().length(), 33);
            textView2.setText(spannableString);
            return result;
         }
         default: {
            // Any kind other than 0, 1 or 2 needs an OtpHolder source and a TotpViewHolder
            // argument.
            OtpHolder otpHolder = (OtpHolder) source;
            TextView textView = otpHolder.textView;
            AppCompatTextView fieldRef = otpHolder.textView;
            CharSequence text = fieldRef.getText();
            SpannableString spannableString = new SpannableString(text);
            BaseViewHolder viewHolder = (TotpViewHolder) argRef;
            int stability = TotpViewHolder.STABILITY;
            int color = viewHolder.resources.getColor(ColorResources2.red_400);
            spannableString.setSpan(new ForegroundColorSpan(color), 0, fieldRef.getText().length(), 33);
            textView.setText(spannableString);
            return result;
         }
      }
   }
}
