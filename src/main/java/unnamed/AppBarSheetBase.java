/*
 * Exposes a layout's AppBarLayout and its nested toolbar binding as final fields set once in the
 * constructor, as an abstract data-binding base that subclasses complete with their own binding
 * logic.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarSheetBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final AppBarLayout appBarLayout;
    public final ToolbarBinding sheetHelper;

    public AppBarSheetBase(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBarLayout, ToolbarBinding sheetHelper) {
        super(1, _root, _bindingComponent);
        this.appBarLayout = appBarLayout;
        this.sheetHelper = sheetHelper;
    }
}
