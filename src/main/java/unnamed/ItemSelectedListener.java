package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** ReaderStyleDialog's font list (kind 1): a chosen font updates the preview. Written from its caller. */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final ReaderStyleDialog dialog;

    public ItemSelectedListener(int kind, ReaderStyleDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        dialog.scheduleLivePreview();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
