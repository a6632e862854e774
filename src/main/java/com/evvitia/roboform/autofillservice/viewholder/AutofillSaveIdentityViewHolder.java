/*
 * Row holder for a FileItem in the save-identity list. It exposes a title text view that
 * AutofillSaveIdentityViewHolder_ViewBinding fills.
 */
package com.evvitia.roboform.autofillservice.viewholder;

import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class AutofillSaveIdentityViewHolder extends BaseViewHolder<FileItem> {
  TextView mTitleTextView;
  
  protected AutofillSaveIdentityViewHolder() {
    super(null);
  }
}
