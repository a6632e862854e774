/*
 * Binds the fragment's list and progress layout fields to views by id, and unbind clears both
 * fields again.
 */
package com.evvitia.roboform.web.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent from the source view instead of
    // throwing.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.list, "field 'mRecyclerView'", BaseRecyclerView.class);
    target.mProgressLayout = Utils.findOptionalViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'",
            LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressLayout = null;
  }
}
