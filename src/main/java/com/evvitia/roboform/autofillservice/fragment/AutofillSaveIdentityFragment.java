/*
 * Fragment that lists identity file items in the save flow and handles item clicks and the
 * create-new button. Its list and progress views are filled in by
 * AutofillSaveIdentityFragment_ViewBinding.
 */
package com.evvitia.roboform.autofillservice.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.uielements.BaseFragment;

public class AutofillSaveIdentityFragment extends BaseFragment implements RecyclerItemClickListener<FileItem> {
  View mProgressView;
  
  RecyclerView mRecyclerView;
  
  public void onCreateNewButtonClicked() {
    throw null;
  }
}
