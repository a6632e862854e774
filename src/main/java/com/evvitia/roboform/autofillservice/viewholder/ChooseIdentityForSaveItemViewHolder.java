/*
 * Row holder that shows a FileItem's name in the choose-identity list. It binds its views through
 * ButterKnife when it is constructed, then sets the name text each time the row is bound to an
 * item.
 */
package com.evvitia.roboform.autofillservice.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class ChooseIdentityForSaveItemViewHolder extends BaseViewHolder<FileItem> {
  TextView mNameTextView;
  
  public ChooseIdentityForSaveItemViewHolder(Context context, View view) {
    super(context, view);
    // Has to run in the constructor so mNameTextView is set before bindItemClick reads it.
    ButterKnife.bind(this, view);
  }
  
  @Override
  public void bindItemClick(FileItem item, RecyclerItemClickListener<FileItem> listener, int position) {
    super.bindItemClick(item, listener, position);
    // item must not be null, because getName is called on it directly.
    this.mNameTextView.setText(item.getName());
  }
}
