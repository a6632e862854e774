package unnamed;

import android.widget.LinearLayout;
import android.widget.RadioGroup;

/**
 * The views of radiobutton_dialog a choice dialog fills (ChooseStartingTabDialog): the root and the
 * radio group the choices go into.
 */
public final class RadioChoiceBinding {
    public final int kind;
    public final LinearLayout root;
    public final RadioGroup radioGroup;

    public RadioChoiceBinding(int kind, LinearLayout root, RadioGroup radioGroup) {
        this.kind = kind;
        this.root = root;
        this.radioGroup = radioGroup;
    }
}
