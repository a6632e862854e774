/*
 * Click handler for a pair of search checkboxes, with the branch chosen by variant. After a click,
 * if neither the content box nor the filename box is checked, variant 0 re-checks the filename box
 * and any other variant re-checks the content box.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

// Keeps at least one of the two search boxes checked.
public final class CheckedGroupListener implements View.OnClickListener {
    public final int variant;
    public final SearchOptionsBinding binding;

    public CheckedGroupListener(SearchOptionsBinding binding, int variant) {
        this.variant = variant;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Both branches read the checked state at click time; if either box is still checked,
        // nothing changes.
        switch (this.variant) {
            case 0:
                CompoundButton contentBox = this.binding.searchInContentBox;
                CompoundButton filenameBox = this.binding.searchInFilenameBox;
                if (!contentBox.isChecked() && !filenameBox.isChecked()) {
                    filenameBox.setChecked(true);
                }
                return;
            default:
                if (!this.binding.searchInContentBox.isChecked() && !this.binding.searchInFilenameBox.isChecked()) {
                    this.binding.searchInContentBox.setChecked(true);
                }
                return;
        }
    }
}
