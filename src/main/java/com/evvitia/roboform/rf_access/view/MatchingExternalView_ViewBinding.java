/*
 * Connects a MatchingExternalView to the views of its layout and to its click handlers. The add,
 * cancel and show-all views get ButterKnife debouncing listeners that call onAddClicked,
 * onCancelClicked and onShowAllClicked on the target. Those three views are also kept in this
 * binding so unbind() can detach the listeners after nulling the target's fields. The constructor
 * must run before unbind(), and unbind() may run only once.
 */
package com.evvitia.roboform.rf_access.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class MatchingExternalView_ViewBinding implements Unbinder {
  private MatchingExternalView target;

  /**
   * The clickable views below are held here only so unbind() can remove their listeners.
   */
  private View addButtonView;

  private View cancelButtonView;

  private View showAllView;

  public MatchingExternalView_ViewBinding(final MatchingExternalView target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener. It is looked up
    // once and then cast, so the error text can name both the field and the method.
    View view;
    view = Utils.findRequiredView(source, R.id.add_bt, "field 'mAddButton' and method 'onAddClicked'");
    target.mAddButton = Utils.castView(view, R.id.add_bt, "field 'mAddButton'", LinearLayout.class);
    addButtonView = view;
    // The debouncing listener drops a click that arrives before the previous click's posted reset,
    // so a fast double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddClicked(clickedView);
      }
    });
    target.mAddIcon = Utils.findRequiredViewAsType(source, R.id.plus_icon, "field 'mAddIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_bt, "field 'mCancelButton' and method 'onCancelClicked'");
    target.mCancelButton = Utils.castView(view, R.id.cancel_bt, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BaseRecyclerView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTextView'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content_holder_view, "field 'mContentView'");
    target.mRecyclerContainerView = Utils.findRequiredView(source, R.id.recycler_container_view, "field 'mRecyclerContainerView'");
    target.mTriangleImageView = Utils.findRequiredViewAsType(source, R.id.triangle_image_view, "field 'mTriangleImageView'", ImageView.class);
    // show_all has no field on the target. It is bound only to the no-argument onShowAllClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.show_all, "method 'onShowAllClicked'");
    showAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowAllClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MatchingExternalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddButton = null;
    target.mAddIcon = null;
    target.mCancelButton = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mEmptyTextView = null;
    target.mContentView = null;
    target.mRecyclerContainerView = null;
    target.mTriangleImageView = null;

    // Listeners are detached after the fields are cleared, so the inflated views stop holding
    // anonymous classes that reference the target.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    showAllView.setOnClickListener(null);
    showAllView = null;
  }
}
