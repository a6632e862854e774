/*
 * Confirmation dialog for deleting a passkey. Its message is built from the file name and URL
 * passed in the arguments bundle, with the URL shortened to its host when it parses. All three
 * buttons are then recoloured, and the dialog's result is observed once the view exists. Missing
 * arguments fall back to empty strings rather than failing.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;

public final class DeletePasskeyDialog extends ProtectedBaseDialog {
  @Override
  public String getDialogName() {
    return "DeletePasskeyDialog";
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // The name must be on the view model before the base class builds the view.
    getDialogViewModel().dialogName = getDialogName();
    View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
    BaseBundle bundle2 = this.arguments;
    // A missing bundle or key gives null, which becomes "" on the next lines.
    String string = bundle2 != null ? bundle2.getString("DeletePasskeyDialog.file_name") : null;
    if (string == null) {
      string = "";
    }
    BaseBundle bundle3 = this.arguments;
    String string2 = bundle3 != null ? bundle3.getString("DeletePasskeyDialog.file_url") : null;
    String str = string2 != null ? string2 : "";
    // The message stays empty when there is no context.
    String message = "";
    Context context = getContext();
    if (context != null) {
      String str2 = str;
      String url;
      try {
        // For a well-formed URL only the host part is shown in the message.
        url = new URL(str).getHost();
      } catch (MalformedURLException unused) {
        // If the string cannot be parsed as a URL, for example when it is empty, the raw string is
        // shown instead.
        url = str2;
      }
      // The host goes in the first format argument and the file name in the second.
      String string3 = context.getString(R.string.cm_Passkey_Remove_Confirmation_Text, url, string);
      message = string3;
    }
    setMessage(message);
    setPositiveButton(R.string.delete);
    setNegativeButton(R.string.cancel);
    setTitleRes(R.string.cm_DuplicatesDialog_Delete_Button);
    setPositiveEnabled(true);
    Context context2 = getContext();
    if (context2 != null) {
      // Each button must already be set by the base class; if one is missing, an
      // uninitialized-property exception is thrown and the rest are not coloured.
      TextView textView = this.positiveButton;
      if (textView != null) {
        textView.setTextColor(ContextColors.getColor(context2, R.color.blue_500));
        TextView textView2 = this.negativeButton;
        if (textView2 != null) {
          textView2.setTextColor(ContextColors.getColor(context2, R.color.blue_500));
          TextView textView3 = this.neutralButton;
          if (textView3 != null) {
            textView3.setTextColor(ContextColors.getColor(context2, R.color.blue_500));
          } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("neutralButton");
            throw null;
          }
        } else {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("negativeButton");
          throw null;
        }
      } else {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positiveButton");
        throw null;
      }
    }
    return onCreateView;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
    getActivityViewModel().dialogResult.observe(getViewLifecycleOwner(), new ObserverAdapter(20, new MultiCallback(15, this)));
  }
}
