/*
 * Abstract binding that holds fixed references to the views of one form screen: a content group,
 * six buttons, six switches, two text input fields with one input layout, a scroll view, a title,
 * a plain edit text and twelve plain View references. A subclass supplies every view through the
 * constructor, which hands the root view and binding component to ViewDataBinding2 and then stores
 * each view in a final field. Nothing here reads or changes the views, so any behaviour lives in
 * ViewDataBinding2 and in the code that uses the fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public abstract class ContentFormBinding extends ViewDataBinding2 {
    /**
     * Always 0, because it is set once in the static initializer and is final.
     */
    public static final int NO_FLAGS;
    /**
     * Every field is final and set only in the constructor, so a binding keeps the same view
     * objects for its whole life; none is null-checked, so a null argument leaves a null field.
     */
    public final Group contentGroup;
    public final MaterialButton firstButton;
    public final View firstView;
    public final View secondView;
    public final MaterialButton secondButton;
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public final View thirdView;
    public final View fourthView;
    public final SwitchCompat thirdSwitch;
    public final RFTextInputEditText firstInputEditText;
    public final RFTextInputLayout generatePasswordLayout;
    public final SwitchCompat fourthSwitch;
    public final NestedScrollView scrollView;
    public final TextView titleText;
    public final EditText editText;
    public final MaterialButton fifthButton;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    public final View eighthView;
    public final View ninthView;
    public final View tenthView;
    public final View eleventhView;
    public final View twelfthView;
    public final MaterialButton sixthButton;
    public final RFTextInputEditText secondInputEditText;
    public final SwitchCompat fifthSwitch;
    public final SwitchCompat sixthSwitch;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Arguments map to fields purely by position, so adding, removing or reordering a view means
     * changing the parameter list, the assignments and every subclass call together.
     */
    public ContentFormBinding(DataBindingComponent bindingComponent, View view, Group contentGroup, MaterialButton firstButton, View firstView, View secondView, MaterialButton secondButton, SwitchCompat firstSwitch, SwitchCompat secondSwitch, MaterialButton thirdButton, MaterialButton fourthButton, View thirdView, View fourthView, SwitchCompat thirdSwitch, RFTextInputEditText firstInputEditText, RFTextInputLayout generatePasswordLayout, SwitchCompat fourthSwitch, NestedScrollView scrollView, TextView titleText, EditText editText, MaterialButton fifthButton, View fifthView, View sixthView, View seventhView, View eighthView, View ninthView, View tenthView, View eleventhView, View twelfthView, MaterialButton sixthButton, RFTextInputEditText secondInputEditText, SwitchCompat fifthSwitch, SwitchCompat sixthSwitch) {
        // Passes 0 as the first argument, as TitleItemBinding also does, together with the root
        // view and the given binding component; this runs before any field is assigned.
        super(0, view, bindingComponent);
        this.contentGroup = contentGroup;
        this.firstButton = firstButton;
        this.firstView = firstView;
        this.secondView = secondView;
        this.secondButton = secondButton;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.thirdSwitch = thirdSwitch;
        this.firstInputEditText = firstInputEditText;
        this.generatePasswordLayout = generatePasswordLayout;
        this.fourthSwitch = fourthSwitch;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.editText = editText;
        this.fifthButton = fifthButton;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.sixthButton = sixthButton;
        this.secondInputEditText = secondInputEditText;
        this.fifthSwitch = fifthSwitch;
        this.sixthSwitch = sixthSwitch;
    }
}
