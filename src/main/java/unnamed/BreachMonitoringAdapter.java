/*
 * Shows a list of breaches, one row each. setItems replaces the backing list and refreshes it.
 * onCreateViewHolder inflates one row layout. onBindViewHolder fills a row with the breach title,
 * a click handler, an optional mark, a divider and an icon for the domain. The showHeader flag is
 * fixed for the adapter, so one instance shows the mark on every row or on none.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.breachmonitoring.data.RFBreachWithOptions;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.util.ArrayList;

public final class BreachMonitoringAdapter extends BaseListAdapter {
    public final boolean showHeader;
    public final FileImageService fileImageLoader;
    /**
     * Invoked with the clicked breach and its row position.
     */
    public final kotlin.jvm.functions.Function2 clickListener;
    /**
     * Backing list for every row; only setItems changes it, so the positions passed to binding
     * index straight into it.
     */
    public final ArrayList breaches;

    public BreachMonitoringAdapter(boolean showHeader, FileImageService fileImageLoader, kotlin.jvm.functions.Function2 clickListener) {
        this.showHeader = showHeader;
        this.fileImageLoader = fileImageLoader;
        this.clickListener = clickListener;
        this.breaches = new ArrayList();
    }

    /** Replaces the rows with the given breaches. */
    public final void setItems(java.util.List items) {
        // Clearing before adding makes this a full replacement; an empty list leaves no rows.
        this.breaches.clear();
        this.breaches.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.breaches.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder2 baseViewHolder2, int itemPosition) {
        ParentHostHolder viewHolder = (ParentHostHolder) baseViewHolder2;
        RFBreachWithOptions optionHolder = (RFBreachWithOptions) this.breaches.get(itemPosition);
        kotlin.jvm.functions.Function2 clickListener = this.clickListener;

        BreachBinding binding = viewHolder.binding;
        // The row reads showHeader, the breach list and the image loader through the holder's
        // parentHost, which onCreateViewHolder sets to this adapter.
        BreachMonitoringAdapter adapter = viewHolder.parentHost;
        // The lambda captures the breach and position at bind time, so a click reports the values
        // from the row's most recent bind.
        binding.getRoot().setOnClickListener(view -> clickListener.invoke(optionHolder, itemPosition));
        binding.serviceName.setText(optionHolder.getBreach().getTitle());
        // The alert mark of the critical list's rows.
        View header = binding.breachImage;
        // 0 and 8 are View.VISIBLE and View.GONE.
        header.setVisibility(adapter.showHeader ? 0 : 8);
        // The divider is shown for every item except the last one
        View divider = binding.breachesListSeparator;
        // With three breaches, positions 0 and 1 get a divider and position 2 (size - 1) hides it.
        divider.setVisibility(itemPosition < adapter.breaches.size() - 1 ? 0 : 8);
        String domain = optionHolder.getBreach().getDomain();
        // An empty domain clears the icon, so a recycled row does not keep an earlier row's image.
        if (domain.length() == 0) {
            binding.monitorImage.setImageDrawable(null);
            return;
        }
        FileImageRequest request = adapter.fileImageLoader.createRequestByName("http://".concat(domain));
        request.setType(FileImageRequest.Type.ICON);
        request.into(binding.monitorImage);
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated without attaching it to the parent (false).
        ViewDataBinding2 breachBinding = BindingInflater.inflate(inflater, LayoutIds.v_breach_mon_by_email_list_item, parent, false);
        return new ParentHostHolder(this, (BreachBinding) breachBinding);
    }
}
