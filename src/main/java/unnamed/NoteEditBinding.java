/*
 * Holds the views of a note editing screen, among them the toolbar, title, body and tag inputs, a
 * switch, a slider, a counter and a save button, for a data binding subclass to work with. The
 * constructor hands the root view to ViewDataBinding2 and keeps the view arguments in final
 * fields, so the set of views is fixed once the binding exists.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;
import com.evvitia.roboform.uielements.SafeNestedScrollView;
import com.evvitia.roboform.uielements.SafeNoteContentLayout;

public abstract class NoteEditBinding extends ViewDataBinding2 {
    /**
     * A compile-time constant, so its value is copied into the code that reads it; changing it
     * needs those callers rebuilt.
     */
    public static final int DEFAULT_ID = 0;
    public final AppBarLayout appBarLayout;
    public final LinearLayout contentContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final RFTextInputEditText tagInput;
    public final RFTextInputLayout tagInputLayout;

    /**
     * Every blank final field must be assigned exactly once here or the class will not compile, so
     * a new view field needs a matching parameter and assignment. Arguments match by position and
     * several share a type, so swapping two ConstraintLayout or RFTextInputLayout arguments at a
     * call would still compile but bind the wrong views.
     */
    public NoteEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout2, LinearLayout linearLayout, SafeNoteContentLayout safeNoteContentLayout, CoordinatorLayout coordinatorLayout2, RFTextInputEditText titleInput, ConstraintLayout topLayout, ImageView iconImage, RFTextInputLayout titleInputLayout, RFTextInputEditText bodyInput, ConstraintLayout bodyLayout, SwitchCompat switchControl, ConstraintLayout footerLayout, SafeNestedScrollView scrollView, TextView counterText, Toolbar toolbar, MaterialButton saveButton, CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout frameContainer, RFTextInputLayout tagInputLayout, RFTextInputEditText tagInput, Slider slider, View divider) {
        super(0, view, bindingComponent);
        this.appBarLayout = appBarLayout2;
        this.contentContainer = linearLayout;
        this.noteContentLayout = safeNoteContentLayout;
        this.coordinatorLayout = coordinatorLayout2;
        this.titleInput = titleInput;
        this.topLayout = topLayout;
        this.iconImage = iconImage;
        this.titleInputLayout = titleInputLayout;
        this.bodyInput = bodyInput;
        this.bodyLayout = bodyLayout;
        this.switchControl = switchControl;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.counterText = counterText;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
        this.frameContainer = frameContainer;
        this.tagInputLayout = tagInputLayout;
        this.tagInput = tagInput;
        this.slider = slider;
        this.divider = divider;
    }
    /**
     * Declared after the constructor; Java allows this, and the constructor above still assigns
     * it.
     */
    public final SafeNoteContentLayout noteContentLayout;

    public final RFTextInputEditText titleInput;

    public final ConstraintLayout topLayout;

    public final ImageView iconImage;

    public final RFTextInputLayout titleInputLayout;

    public final RFTextInputEditText bodyInput;

    public final ConstraintLayout bodyLayout;

    public final SwitchCompat switchControl;

    public final TextView counterText;

    public final Toolbar toolbar;

    public final MaterialButton saveButton;

    public final FrameLayout frameContainer;

    public final Slider slider;
    public final ConstraintLayout footerLayout;
    public final SafeNestedScrollView scrollView;
    public final View divider;

}
