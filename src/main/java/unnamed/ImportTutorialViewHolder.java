package unnamed;

import android.view.View;

/** A step row of ImportTutorialAdapter; the adapter reads the row's views by id. */
public final class ImportTutorialViewHolder extends BaseViewHolder2 {

    public ImportTutorialViewHolder(View itemView) {
        super(itemView);
    }
}
