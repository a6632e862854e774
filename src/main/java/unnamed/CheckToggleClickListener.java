/*
 * Flips the file row's check box on every click, so a checked box becomes unchecked and the
 * reverse. The variant given at construction picks a switch branch, but both branches toggle the
 * same check box, so every variant value behaves alike.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Toggles the holder's check box when clicked.
 */
public final class CheckToggleClickListener implements View.OnClickListener {

    public final int variant;
    public final FileItemBinding holder;

    public CheckToggleClickListener(FileItemBinding holder, int i) {
        this.variant = i;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        FileItemBinding fileItemBinding = this.holder;
        switch (i) {
            case 0:
                CompoundButton compoundButton = fileItemBinding.checkBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                break;
            default:
                CompoundButton compoundButton2 = fileItemBinding.checkBox;
                compoundButton2.setChecked(!compoundButton2.isChecked());
                break;
        }
    }
}
