package com.evvitia.roboform.filefragments.identity.viewmodel;

/** The list item selected in the identity view model; -1 when nothing is selected. */
public final class IdentitySelection {
    public final IdentityViewModel viewModel;
    public final Controller controller = new Controller();

    public IdentitySelection(IdentityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final long getSelectedId() {
        return this.viewModel.selectedIndex;
    }

    public final class Controller {
        public final void clear() {
            IdentitySelection.this.viewModel.selectedIndex = -1;
        }
    }
}
