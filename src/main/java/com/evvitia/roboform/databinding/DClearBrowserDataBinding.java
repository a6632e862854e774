/*
 * Exposes the three checkboxes and the progress bar of the clear-browser-data layout as public
 * final fields. Each field is set once in the constructor from views that the subclass looks up by
 * id.
 */
package com.evvitia.roboform.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class DClearBrowserDataBinding extends ViewDataBinding {
  public final CheckBox clearCacheBox;

  public final CheckBox clearCookiesBox;

  public final CheckBox clearHistoryBox;

  public final ProgressBar progressBar;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0, so no observable
   * fields are tracked.
   */
  protected DClearBrowserDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox clearCacheBox, CheckBox clearCookiesBox, CheckBox clearHistoryBox,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearCacheBox = clearCacheBox;
    this.clearCookiesBox = clearCookiesBox;
    this.clearHistoryBox = clearHistoryBox;
    this.progressBar = progressBar;
  }
}
