/*
 * Wires a FamilyPlanPurchaseDialogFragment to its inflated views. The upgrade view fills
 * upgradeTextView and forwards clicks to onUpgradeClicked. The description view fills
 * descriptionTextView. The no-thanks view forwards clicks to onNoThanksClicked. Clicks go through
 * ButterKnife's DebouncingOnClickListener. unbind clears the fields and listeners, and a second
 * call throws IllegalStateException.
 */
package com.evvitia.roboform.license.purchase.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class FamilyPlanPurchaseDialogFragment_ViewBinding implements Unbinder {
  private FamilyPlanPurchaseDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener. noThanksView is kept for the same reason.
   */
  private View upgradeView;

  private View noThanksView;

  public FamilyPlanPurchaseDialogFragment_ViewBinding(final FamilyPlanPurchaseDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing. The description string names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.upgrade, "field 'upgradeTextView' and method 'onUpgradeClicked'");
    target.upgradeTextView = Utils.castView(view, R.id.upgrade, "field 'upgradeTextView'", TextView.class);
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeClicked();
      }
    });
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_thanks, "method 'onNoThanksClicked'");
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
    FamilyPlanPurchaseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradeTextView = null;
    target.descriptionTextView = null;

    upgradeView.setOnClickListener(null);
    upgradeView = null;
    noThanksView.setOnClickListener(null);
    noThanksView = null;
  }
}
