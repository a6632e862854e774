/*
 * Tab fragment that acts as the add-on navigator page view and a context-menu listener; its list
 * and progress fields are set by AddonFileListFragment_ViewBinding.
 */
package com.evvitia.roboform.addons.fragments;

import android.view.View;
import android.widget.LinearLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.filenavigator.presenter.AddonNavigatorPagePresenterContract;
import com.evvitia.roboform.files_activities.BaseTabFragment;

public class AddonFileListFragment extends BaseTabFragment implements View.OnCreateContextMenuListener, AddonNavigatorPagePresenterContract.View {
    BaseRecyclerView mRecyclerView;

    LinearLayout mProgressLayout;
}
