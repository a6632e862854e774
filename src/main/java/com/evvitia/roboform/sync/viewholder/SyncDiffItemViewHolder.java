/*
 * Shows one sync difference row. bind fills the name, folder, action, file icon and a state icon
 * from a SyncDiffItem, and shows the server and device dates and sizes side by side, with radio
 * buttons marking which side is chosen. Tapping the row toggles an expandable panel and stores the
 * expanded flag in the item, so recycled rows come back in the same state. Tapping either side
 * reports a direction to directionListener. The view fields come from the binding class and
 * fileImageProvider from the injector, and both must be in place before bind runs.
 */
package com.evvitia.roboform.sync.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.R;
import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;
import com.evvitia.roboform.sync.data.SyncDiffItem;

import java.text.DateFormat;
import java.util.Date;

public class SyncDiffItemViewHolder extends BaseViewHolder<SyncDiffItem> {

    /**
     * Set by the members injector; bind uses it to pick the row icon from the item's path.
     */
    DefaultFileImageProvider fileImageProvider;

    @BindView(R.id.spa_icon)
    ImageView mIconImageView;
    @BindView(R.id.spa_object)
    TextView mNameTextView;
    @BindView(R.id.spa_action)
    TextView mActionTextView;
    @BindView(R.id.spa_folder)
    TextView mFolderTextView;
    @BindView(R.id.state_icon)
    ImageView mStateImageView;
    @BindView(R.id.expandableLayout)
    ExpandableLinearLayout mResolveExpandableLinearLayout;
    @BindView(R.id.from_server)
    View fromServerView;
    @BindView(R.id.server_date_info)
    TextView serverDateTextView;
    @BindView(R.id.server_size_info)
    TextView serverSizeInfo;
    @BindView(R.id.server_radio)
    RadioButton serverRadioButton;
    @BindView(R.id.from_device)
    View fromDeviceView;
    @BindView(R.id.device_date_info)
    TextView deviceDateTextView;
    @BindView(R.id.device_size_info)
    TextView deviceSizeInfo;
    @BindView(R.id.device_radio)
    RadioButton deviceRadioButton;

    /**
     * Receives direction changes from the server and device panels. bind's click handlers call it
     * without a null check, so it must be set before a panel is tapped.
     */
    private OnItemChangeDirectionListener directionListener;

    /**
     * Created once per holder in the default locale's date-time style and reused for both dates on
     * every bind.
     */
    private DateFormat dateFormat = DateFormat.getDateTimeInstance();

    protected SyncDiffItemViewHolder() {
        super(null, null);
    }

    @Override
    public void bind(SyncDiffItem item, RecyclerItemClickListener<SyncDiffItem> onItemClickListener, int position) {
        super.bind(item, onItemClickListener, position);

        // The handler first calls a() on the layout and then flips the item's flag, so the stored
        // state follows the visible one. The setExpanded call below restores that state when the
        // row is rebound.
        itemView.setOnClickListener(v -> {
            mResolveExpandableLinearLayout.a();
            item.setExpanded(!item.isExpanded());
        });
        mResolveExpandableLinearLayout.setExpanded(item.isExpanded());

        mNameTextView.setText(item.getName());
        mFolderTextView.setText(context.getString(2131756146, item.getFolder()));
        mActionTextView.setText(item.getAction());
        mIconImageView.setImageDrawable(fileImageProvider.getImage(item.getPath()));

        // the state icon depends on the item's sync state
        switch (item.getState()) {
            case 1:
            case 4:
                VectorDrawableCompatHelper.setVectorDrawable(mStateImageView, 2131231005);
                break;
            case 2:
            case 3:
                VectorDrawableCompatHelper.setVectorDrawable(mStateImageView, 2131230982);
                break;
            // Any state other than 1, 2, 3 or 4 falls back to a third icon.
            default:
                VectorDrawableCompatHelper.setVectorDrawable(mStateImageView, 2131231166);
                break;
        }

        fromServerView.setOnClickListener(v -> {
            // The server panel reports direction 2 and the device panel direction 1, each with the
            // position captured when bind ran.
            directionListener.onChangeDirection(item, 2, position);
        });

        fromDeviceView.setOnClickListener(v -> {
            directionListener.onChangeDirection(item, 1, position);
        });

        // Each radio button is set from its own flag on the item, so the item decides which side,
        // if any, is checked.
        serverRadioButton.setChecked(item.isFromServer());
        deviceRadioButton.setChecked(item.isFromDevice());

        setDateAndSize(serverDateTextView, serverSizeInfo, item.getDiffInfo().remote_mils, item.getDiffInfo().remote_size);
        setDateAndSize(deviceDateTextView, deviceSizeInfo, item.getDiffInfo().local_mils, item.getDiffInfo().local_size);
    }

    /**
     * A timestamp of 0 is treated as absent: the date view shows a fixed string and the size is
     * hidden. Otherwise the date is formatted and the size is printed as a double, so 1024 gives
     * "1024.0 B". Visibility is reset on every call because rows are recycled.
     */
    private void setDateAndSize(TextView dateView, TextView sizeView, long mils, long size) {
        if (mils == 0) {
            dateView.setText(getContext().getString(2131756158));
            sizeView.setVisibility(View.GONE);
        } else {
            dateView.setText(dateFormat.format(new Date(mils)));
            sizeView.setText(String.valueOf((double) size + " B"));
            sizeView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemChangeDirectionListener {
        void onChangeDirection(SyncDiffItem item, int direction, int position);
    }
}
