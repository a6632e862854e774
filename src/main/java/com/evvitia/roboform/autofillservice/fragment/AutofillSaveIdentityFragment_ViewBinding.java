/*
 * Binds the list and progress views of an AutofillSaveIdentityFragment and wires the create-new
 * button to onCreateNewButtonClicked. unbind clears the fields, detaches the click listener and
 * drops the button reference, and a second unbind throws.
 */
package com.evvitia.roboform.autofillservice.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AutofillSaveIdentityFragment_ViewBinding implements Unbinder {
  private AutofillSaveIdentityFragment target;
  
  /**
   * Kept only so unbind can remove the listener that the constructor attached.
   */
  private View createNewButton;
  
  public AutofillSaveIdentityFragment_ViewBinding(final AutofillSaveIdentityFragment target, View view) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(view, 2131296997, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredView(view, 2131296968, "field 'mProgressView'");
    // The view parameter is reused for the button, so the root view cannot be reached after this
    // line, and the field lookups have to come first.
    view = Utils.findRequiredView(view, 2131296503, "method 'onCreateNewButtonClicked'");
    this.createNewButton = view;
    // With DebouncingOnClickListener, a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onCreateNewButtonClicked();
          }
        });
  }
  
  @Override
  public void unbind() {
    AutofillSaveIdentityFragment autofillSaveIdentityFragment = this.target;
    if (autofillSaveIdentityFragment != null) {
      this.target = null;
      autofillSaveIdentityFragment.mRecyclerView = null;
      autofillSaveIdentityFragment.mProgressView = null;
      // Removing the listener drops the anonymous class's reference to target, which it captured
      // from the final constructor parameter.
      this.createNewButton.setOnClickListener(null);
      this.createNewButton = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
