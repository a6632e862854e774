package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of the import tutorial's pager: one picture per step of ImportTutorialAdapter (six steps on
 * API 30 and above, four below, where the third picture is the older one).
 */
public final class TutorialPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int[] SIX_STEP_PAGES = {
            DrawableResources.ic_import_tutorial_1, DrawableResources.ic_import_tutorial_2,
            DrawableResources.ic_import_tutorial_3, DrawableResources.ic_import_tutorial_4,
            DrawableResources.ic_import_tutorial_5, DrawableResources.ic_import_tutorial_6};
    private static final int[] FOUR_STEP_PAGES = {
            DrawableResources.ic_import_tutorial_1, DrawableResources.ic_import_tutorial_2,
            DrawableResources.ic_import_tutorial_3_old, DrawableResources.ic_import_tutorial_4};

    private static int[] pages() {
        return ImportTutorialAdapter.importStepVariant == 6 ? SIX_STEP_PAGES : FOUR_STEP_PAGES;
    }

    @Override
    public final int getItemCount() {
        return pages().length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setId(ViewIds2.tutorial_image);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(pages()[position]);
    }
}
