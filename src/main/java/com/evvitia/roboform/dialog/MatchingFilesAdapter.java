package com.evvitia.roboform.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.BindingInflater;
import unnamed.FileImageViewHolder3;
import unnamed.FileItemInfo;
import unnamed.LayoutIds;
import unnamed.SharingItemBinding2;
import unnamed.StringResourceIds2;

/**
 * HttpAuthDialog's list of matching logins: data is the dialog,
 * the rows' info-button listener.
 */
public final class MatchingFilesAdapter extends BaseRecyclerAdapter {

    public Object data;

    public MatchingFilesAdapter(Context context, Object data) {
        super(context);
        this.data = data;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewKind) {
        View vi;
        BaseViewHolder vh;
        SharingItemBinding2 matchingBinding =
                (SharingItemBinding2) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                LayoutIds.matching_listable_item,
                viewGroup,
                false);
        vh = new FileImageViewHolder3(matchingBinding);
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.setDisplayMode(getDisplayMode());
        FileImageViewHolder3 fih = (FileImageViewHolder3) holder;
        FileItemInfo fileItemInfo = (FileItemInfo) items.get(position);

        // In mode 6, data must be the info-button listener before any row is bound. A null
        // throws an uninitialized-property error naming mInfoButtonListener.
        if (data == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInfoButtonListener");
            throw null;
        }
        HttpAuthDialog infoButtonListener = (HttpAuthDialog) data;
        FileItem file = fileItemInfo.fileItem;
        String filePath = fileItemInfo.name;
        fih.bindFileInfo(fileItemInfo, selection, position);

        fih.binding.text.setText(fileItemInfo.path);
        // The path text is only written for files. A recycled folder row may keep old
        // text, but the next line hides the view for folders and for null or empty names.
        if (!file.isFolder()) {
            fih.binding.path.setText(filePath);
        }
        fih.binding.path.setVisibility(file.isFolder() || filePath == null ||
                filePath.length() == 0 ? View.GONE : View.VISIBLE);
        fih.binding.matchingInfoButton.setContentDescription(fih.context
                .getString(StringResourceIds2.accessibility_action_show_item_details));
        fih.binding.matchingInfoButton.setOnClickListener(
                v -> infoButtonListener.onInfoClicked(fileItemInfo.fileItem, position)
        );
        // The icon is hidden on every row in this mode.
        fih.binding.icon.setVisibility(View.GONE);
    }
}
