/*
 * Binds the views of an AllFileExternalView layout to the target's fields, wires the add and back
 * buttons to the target's handlers, and undoes all of it in unbind. The constructor looks up each
 * required view inside source, and Utils fails if an id is missing or a view has the wrong type.
 * The two clickable views are kept in their own fields so their listeners can still be removed
 * once the target's fields have been nulled. unbind can succeed only once per binding.
 */
package com.evvitia.roboform.rf_access.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;

public class AllFileExternalView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared.
   */
  private AllFileExternalView target;

  /**
   * Kept apart from target.mAddImageButton because unbind nulls the target's fields before it
   * detaches this view's listener.
   */
  private View addButtonView;

  private View backButtonView;

  public AllFileExternalView_ViewBinding(final AllFileExternalView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_button, "field 'mAddImageButton' and method 'onAddClicked'");
    target.mAddImageButton = Utils.castView(view, R.id.add_button, "field 'mAddImageButton'", ImageButton.class);
    addButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap normally reaches onAddClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackImageButton' and method 'onBackClicked'");
    target.mBackImageButton = Utils.castView(view, R.id.back, "field 'mBackImageButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike onAddClicked, onBackClicked receives the clicked view as its argument.
        target.onBackClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
            BaseRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'",
            LinearLayout.class);
    target.mRecyclerContainerView = Utils.findRequiredView(source, R.id.recycler_container,
            "field 'mRecyclerContainerView'");
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'mFastScroller'",
            RecyclerViewFastScroller.class);
    target.mTriangleImageView = Utils.findRequiredViewAsType(source, R.id.img_triangle, "field 'mTriangleImageView'",
            ImageView.class);
    // This lookup uses the androidx SearchView class, so a framework SearchView in the layout
    // would fail the type check.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.list_empty_text, "field 'emptyView'");
    target.titleView = Utils.findRequiredView(source, R.id.title, "field 'titleView'");
  }

  @Override
  public void unbind() {
    AllFileExternalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw at once instead of nulling the fields
    // twice.
    this.target = null;

    target.mAddImageButton = null;
    target.mBackImageButton = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;
    target.mRecyclerContainerView = null;
    target.mFastScroller = null;
    target.mTriangleImageView = null;
    target.searchView = null;
    target.emptyView = null;
    target.titleView = null;

    // This step needs the views kept in the constructor, because the matching target fields were
    // just set to null.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
