/*
 * No-argument action on a biometric prompt dialog, chosen by mode. Mode 0 runs two dialog steps,
 * then takes the cancellable handle out of the dialog, marks it inactive and logs any failure.
 * Mode 1 fills the dialog layout's title, subtitle, description, negative button, status text and
 * fingerprint icon from the prompt config. Any other mode calls one dialog method. Each mode
 * returns VoidResult.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dev.tornelor.biometric.compat.impl.dialogs.FingerprintIconView;

import kotlin.Result;

public final class DialogAction implements NullaryFunction {
   public final dev.tornelor.biometric.compat.impl.dialogs.c dialog;
   public final int mode;

   @Override
   public final Object invoke() {
      VoidResult unit = VoidResult.INSTANCE;
      dev.tornelor.biometric.compat.impl.dialogs.c dialog = this.dialog;
      switch (this.mode) {
         case 0: {
            dialog.b();
            dialog.c();
            CancellableHandle handle = dialog.k;
            // The field is cleared before the handle is deactivated, so a second run finds no
            // handle and does not touch it again.
            dialog.k = null;
            Object result;
            if (handle != null) {
               try {
                  handle.active = false;
                  result = unit;
               } catch (Throwable e) {
                  result = new Result.Failure(e);
               }
            } else {
               result = null;
            }
            Throwable error = Result.a(result);
            if (error != null) {
               Object[] message = {error.getMessage()};
               if (LogConfig.enabled) {
                  LogHelpers.logError(message, 1, "BiometricLogging", error);
               }
            }
            return unit;
         }
         case 1: {
            PromptConfig config = dialog.a_2;
            CharSequence title = config.getTitle();
            dev.tornelor.biometric.compat.impl.dialogs.a layout = dialog.e;
            // Visibility 8 is View.GONE and 0 is View.VISIBLE. A null text hides its view;
            // otherwise the view is shown and filled. Each view is null-checked, so a layout
            // without that view skips the step.
            if (title == null) {
               View titleView = layout.B1;
               if (titleView != null) {
                  titleView.setVisibility(8);
               }
            } else {
               View titleView = layout.B1;
               if (titleView != null) {
                  titleView.setVisibility(0);
               }
               TextView titleText = layout.B1;
               if (titleText != null) {
                  titleText.setText(config.getTitle());
               }
            }
            // The subtitle and description follow the same hide-or-show rule as the title.
            if (config.subtitle == null) {
               View subtitleView = layout.C1;
               if (subtitleView != null) {
                  subtitleView.setVisibility(8);
               }
            } else {
               View subtitleView = layout.C1;
               if (subtitleView != null) {
                  subtitleView.setVisibility(0);
               }
               TextView subtitleText = layout.C1;
               if (subtitleText != null) {
                  subtitleText.setText(config.subtitle);
               }
            }
            if (config.description == null) {
               View descriptionView = layout.D1;
               if (descriptionView != null) {
                  descriptionView.setVisibility(8);
               }
            } else {
               View descriptionView = layout.D1;
               if (descriptionView != null) {
                  descriptionView.setVisibility(0);
               }
               TextView descriptionText = layout.D1;
               if (descriptionText != null) {
                  descriptionText.setText(config.description);
               }
            }
            TextView negativeButton = layout.F1;
            if (negativeButton != null) {
               CharSequence text = config.negativeButtonText;
               // Without configured negative text, the platform cancel string is used. It is read
               // from the config's context or, if that is null, from the shared context provider.
               if (text == null) {
                  Context context = config.getContext();
                  if (context == null) {
                     ContextHolder provider = dev.tornelor.common.contextprovider.a.a_2;
                     context = dev.tornelor.common.contextprovider.a.b();
                  }
                  text = context.getString(android.R.string.cancel);
               }
               negativeButton.setText(text);
            }
            View negativeView = layout.F1;
            if (negativeView != null) {
               // Clicks on the negative button go to a ViewClickListener built with code 6 and
               // this dialog.
               negativeView.setOnClickListener(new ViewClickListener(6, dialog));
            }
            TextView statusText = layout.E1;
            if (statusText != null) {
               statusText.setText(dialog.f);
            }
            FingerprintIconView icon = layout.G1;
            if (icon != null) {
               icon.c(FingerprintIconView.State.ON, false, dialog.f());
            }
            return unit;
         }
         default: {
            dialog.j();
            return unit;
         }
      }
   }

   public DialogAction(dev.tornelor.biometric.compat.impl.dialogs.c dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }
}
