/*
 * Binds PurchaseDialogFragment's upgrade text view and routes clicks on it and on the close button
 * to onUpgradeClicked and onNoThanksClicked. Butter Knife's debouncing listener drops clicks that
 * arrive in quick succession. The clicked views are kept only so unbind can remove their
 * listeners.
 */
package com.evvitia.roboform.license.purchase.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class PurchaseDialogFragment_ViewBinding implements Unbinder {
  private PurchaseDialogFragment target;

  private View upgradeView;

  private View noThanksView;

  public PurchaseDialogFragment_ViewBinding(final PurchaseDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upgradeTextView, "field 'upgradeTextView' and method 'onUpgradeClicked'");
    target.upgradeTextView = Utils.castView(view, R.id.upgradeTextView, "field 'upgradeTextView'", TextView.class);
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeClicked();
      }
    });
    // The close button is bound for its click only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onNoThanksClicked'");
    noThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoThanksClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so calling unbind a second time throws instead of repeating the
    // cleanup.
    PurchaseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradeTextView = null;

    // Removing the listeners drops the anonymous handlers, which hold the fragment through the
    // captured target, so the views no longer keep it reachable.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    noThanksView.setOnClickListener(null);
    noThanksView = null;
  }
}
