package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The summary bottom sheet's list (SummaryBottomSheetFragment): one text row per bullet, shown with
 * a bullet sign in front.
 */
public final class BulletAdapter extends RecyclerView.Adapter<BulletAdapter.BulletHolder> {
    public final List<String> bullets;

    public BulletAdapter(List<String> bullets) {
        this.bullets = bullets;
    }

    @Override
    public BulletHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BulletHolder(text);
    }

    @Override
    public void onBindViewHolder(BulletHolder holder, int position) {
        holder.text.setText("\u2022 " + bullets.get(position));
    }

    @Override
    public int getItemCount() {
        return bullets.size();
    }

    public static final class BulletHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public BulletHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
