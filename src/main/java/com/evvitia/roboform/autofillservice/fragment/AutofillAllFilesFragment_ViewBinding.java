/*
 * Binds the toolbar, file list, progress view and empty view of an AutofillAllFilesFragment from
 * its root view. unbind sets all four to null so the fragment can let go of its view hierarchy.
 * unbind works only once per binding.
 */
package com.evvitia.roboform.autofillservice.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class AutofillAllFilesFragment_ViewBinding implements Unbinder {
  private AutofillAllFilesFragment target;
  
  public AutofillAllFilesFragment_ViewBinding(AutofillAllFilesFragment target, View view) {
    this.target = target;
    // Each lookup throws if its id is missing, so the constructor either fills every field or
    // stops at the first missing one.
    target.toolbar = Utils.findRequiredViewAsType(view, 2131297240, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, 2131296997, "field 'recyclerView'", RecyclerView.class);
    // The progress and empty views are bound as plain View, so any widget type can stand at those
    // ids in the layout.
    target.progressView = Utils.findRequiredView(view, 2131296968, "field 'progressView'");
    target.emptyView = Utils.findRequiredView(view, 2131296576, "field 'emptyView'");
  }
  
  @Override
  public void unbind() {
    AutofillAllFilesFragment autofillAllFilesFragment = this.target;
    if (autofillAllFilesFragment != null) {
      this.target = null;
      autofillAllFilesFragment.toolbar = null;
      autofillAllFilesFragment.recyclerView = null;
      autofillAllFilesFragment.progressView = null;
      autofillAllFilesFragment.emptyView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
