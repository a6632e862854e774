/*
 * On click, sets the activity flag on the NewTicketFragment and builds a SupportTicket from its
 * context. It then launches NewTicketFragment$onViewCreated$1$4$1$1 on the IO dispatcher with the
 * ticket, the form state and the fragment, in the fragment's lifecycle scope.
 */
package com.evvitia.roboform.settings.fragment;

import android.view.View;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.SupportTicket;

import unnamed.TicketFormState;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class TicketClickListener implements View.OnClickListener
{
    public final NewTicketFragment fragment;

    public final TicketFormState item;


    public TicketClickListener(NewTicketFragment fragment, TicketFormState item)
    {
        this.fragment = fragment;
        this.item = item;
    }


    @Override
    public final void onClick(View v)
    {
        NewTicketFragment newTicketFragment = fragment;
        BaseFragment.setFragmentActivityFlag(newTicketFragment, true);
        // requireContext throws IllegalStateException when the fragment is not attached. In that
        // case the click stops here, after the flag is already set.
        SupportTicket ticket = new SupportTicket(newTicketFragment.requireContext());
        BuildersKt.launch(LifecycleKt.getCoroutineScope(newTicketFragment.getLifecycle()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NewTicketFragment$onViewCreated$1$4$1$1(ticket, item, newTicketFragment, null));
    }
}
