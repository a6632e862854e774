/*
 * Switches a container between four child panels (progress, ask-full-password, empty and internal
 * data) so that at most one is showing. The constructor looks up all four by id inside the given
 * container and fails fast if any is missing; setState then sets every panel's visibility from a
 * single BaseTabFragment.FileState value.
 */
package com.evvitia.roboform.files_activities.menu;

import android.view.View;
import android.widget.LinearLayout;

import com.evvitia.lib_util.R;
import com.evvitia.roboform.files_activities.BaseTabFragment;

public class FileContent {
    private LinearLayout container;
    private View progressView;
    private View askFullPasswordView;
    private View internalDataView;
    private View emptyView;

    public FileContent(LinearLayout container) {
        this.container = container;
        this.emptyView = this.container.findViewById(R.id.empty);
        this.askFullPasswordView = this.container.findViewById(com.evvitia.roboform.R.id.ask_full_password);
        this.progressView = this.container.findViewById(com.evvitia.roboform.R.id.progress);
        this.internalDataView = this.container.findViewById(com.evvitia.roboform.R.id.internal_data);

        // Checking here means setState never has to guard against a missing panel; a layout
        // without all four ids is rejected with IllegalArgumentException.
        if (emptyView == null || askFullPasswordView == null || progressView == null || internalDataView == null) {
            throw new IllegalArgumentException("Some view on container is null");
        }
    }

    /**
     * Each panel is compared against one constant, so exactly the matching panel becomes VISIBLE
     * and the rest GONE; a null state or any state other than these four leaves all four panels
     * hidden.
     */
    public void setState(BaseTabFragment.FileState state) {
        progressView.setVisibility(state == BaseTabFragment.FileState.PROGRESS_STATE ? View.VISIBLE : View.GONE);
        askFullPasswordView.setVisibility(state == BaseTabFragment.FileState.ASK_FULL_PASSWORD_STATE ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == BaseTabFragment.FileState.EMPTY_STATE ? View.VISIBLE : View.GONE);
        internalDataView.setVisibility(state == BaseTabFragment.FileState.VISIBLE_STATE ? View.VISIBLE : View.GONE);
    }
}
