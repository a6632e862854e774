/*
 * Binds the fragment's upgrade view when constructed: it finds the view by id, stores it in the
 * fragment's upgradeTextView and sends debounced clicks to onUpgradeClick. unbind clears the field
 * and the listener. A second unbind throws IllegalStateException because target is already null.
 */
package com.evvitia.roboform.license.purchase.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class PurchaseNotificationFragment_ViewBinding implements Unbinder {
  private PurchaseNotificationFragment target;

  /**
   * Kept so unbind can remove the click listener without going back through the fragment.
   */
  private View upgradeView;

  public PurchaseNotificationFragment_ViewBinding(final PurchaseNotificationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.upgrade, "field 'upgradeTextView' and method 'onUpgradeClick'");
    target.upgradeTextView = Utils.findRequiredViewAsType(view, R.id.upgrade, "field 'upgradeTextView'", TextView.class);
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeClick();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradeTextView = null;

    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
