package com.evvitia.roboform.sync.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import unnamed.ActionRowBinding;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.BindingInflater;
import unnamed.LayoutIds;

import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sync.data.SyncDiffItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * SyncDiffFragment's list of sync differences:
 * data is the FileImageService the rows' icons come from; binding is the base class's.
 */
public final class SyncDiffAdapter extends BaseRecyclerAdapter {

    public Object data;

    public SyncDiffAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewKind) {
        View vi;
        BaseViewHolder vh;
        Context context = viewGroup.getContext();
        ActionRowBinding actionRowBinding = (ActionRowBinding) BindingInflater.inflate(LayoutInflater.from(context),
                LayoutIds.v_sync_diff_item,
                viewGroup, false);
        vh = new SyncDiffItemViewHolder(this, context, actionRowBinding);
        return vh;
    }

    /** A row: the item's name, its sync action and its icon from the adapter's FileImageService. */
    static final class SyncDiffItemViewHolder extends BaseViewHolder {
        final SyncDiffAdapter adapter;
        final ActionRowBinding binding;

        SyncDiffItemViewHolder(SyncDiffAdapter adapter, Context context, ActionRowBinding binding) {
            super(context, binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
        }

        @Override
        public void bind(Object item, Function2<Object, Object, Unit> selection, int position) {
            super.bind(item, selection, position);
            SyncDiffItem diffItem = (SyncDiffItem) item;
            binding.titleView.setText(diffItem.getName());
            binding.actionView.setText(diffItem.getActionString());
            // Without an image service the icon view is left as it was.
            FileImageService fileImageService = (FileImageService) adapter.data;
            if (fileImageService != null) {
                FileImageRequest request = fileImageService.createRequest(diffItem.getFileItem(), false);
                request.setType(FileImageRequest.Type.ICON);
                request.setIconSize();
                request.intoImageView(binding.iconView);
            }
        }
    }
}
