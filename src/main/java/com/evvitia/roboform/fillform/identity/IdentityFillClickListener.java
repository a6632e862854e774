/*
 * Starts requestFillForm in the view model's scope when clicked. The int given at construction
 * picks the argument: 0 passes false, and any other value passes true.
 */
package com.evvitia.roboform.fillform.identity;

import android.view.View;

import unnamed.CoroutineLauncher;

public final class IdentityFillClickListener implements View.OnClickListener {
    public final IdentityFillTabFragment fragment;
    /**
     * Fixed at construction and read only in onClick to choose the requestFillForm argument.
     */
    public final int switching_field;

    public IdentityFillClickListener(IdentityFillTabFragment fillTabFragment, int filterText) {
        this.switching_field = filterText;
        this.fragment = fillTabFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        IdentityFillTabFragment identityFillTabFragment = this.fragment;
        // Each click launches a separate coroutine; earlier requests are not cancelled by a later
        // click.
        switch (i) {
            case 0:
                FillFromIdentityViewModel viewModel = identityFillTabFragment.getViewModel();
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new FillFromIdentityViewModel$requestFillForm$1(viewModel, false, null), 3);
                return;
            default:
                FillFromIdentityViewModel viewModel2 = identityFillTabFragment.getViewModel();
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), null, null, new FillFromIdentityViewModel$requestFillForm$1(viewModel2, true, null), 3);
                return;
        }
    }
}
