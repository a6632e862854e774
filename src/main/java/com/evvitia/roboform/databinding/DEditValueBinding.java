/*
 * Holds the value editor dialog's two views, an RFEditText for input and a TextView label, as
 * public final fields set once in the constructor by the subclass.
 */
package com.evvitia.roboform.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.uielements.RFEditText;

public abstract class DEditValueBinding extends ViewDataBinding {
  public final RFEditText valueEditText;

  public final TextView valueLabel;

  protected DEditValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RFEditText valueEditText, TextView valueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueEditText = valueEditText;
    this.valueLabel = valueLabel;
  }
}
