/*
 * Connects the two views of a BlockedListDialog layout to its fields, and later clears them. The
 * constructor looks up both views in the given source view. unbind then empties those fields so
 * the dialog no longer holds the views.
 */
package com.evvitia.roboform.dialog.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class BlockedListDialog_ViewBinding implements Unbinder {
  private BlockedListDialog target;

  public BlockedListDialog_ViewBinding(BlockedListDialog target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type, so a broken
    // layout fails at bind time and not later on first use.
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'mEmptyTextView'",
            TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
            BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    BlockedListDialog target = this.target;
    // A second unbind call throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyTextView = null;
    target.mRecyclerView = null;
  }
}
