/*
 * Abstract view binding that holds the views of an editor layout, including the title input, its
 * scroll and container views, two icons, a counter and a nested biometric binding. Subclasses
 * supply the actual binding logic.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class SafenoteEditorBinding extends ViewDataBinding2 {
    /**
     * Set once in the class initializer and never changed after.
     */
    public static final int DEFAULT_VALUE;
    public final View contentView;
    public final FrameLayout container;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView counterText;
    public final View divider;
    public final AppCompatImageView leadingIcon;
    public final NestedScrollView scrollView;
    public final RFTextInputEditText titleEditText;
    public final SsoBiometricBinding ssoBinding;
    public final RFTextInputLayout titleLayout;
    public final AppCompatImageView trailingIcon;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The views are passed by position, and several share a type. The first AppCompatImageView is
     * the leading icon and the second, after the TextView, is the trailing icon; view2 is the
     * content view and view3 the divider. Swapping two same-typed arguments still compiles but
     * wires the wrong views.
     */
    public SafenoteEditorBinding(DataBindingComponent bindingComponent, View view, View view2, View view3, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, RFTextInputEditText rFTextInputEditText, NestedScrollView nestedScrollView, SsoBiometricBinding ssoBiometricBinding, AppCompatImageView appCompatImageView, TextView textView, AppCompatImageView appCompatImageView2, RFTextInputLayout rFTextInputLayout) {
        // Unlike PreviewSettingsBinding, this passes 1 and the given DataBindingComponent to the
        // base class.
        super(1, view, bindingComponent);
        this.contentView = view2;
        this.divider = view3;
        this.container = frameLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.titleEditText = rFTextInputEditText;
        this.scrollView = nestedScrollView;
        this.ssoBinding = ssoBiometricBinding;
        this.leadingIcon = appCompatImageView;
        this.counterText = textView;
        this.trailingIcon = appCompatImageView2;
        this.titleLayout = rFTextInputLayout;
    }
}
