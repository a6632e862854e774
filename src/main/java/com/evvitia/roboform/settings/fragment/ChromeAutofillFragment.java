/*
 * Shows a recycler list of items through a MultiTypeAdapter and refills it from a coroutine on
 * each resume. onCreate makes the adapter and l0 inflates the binding. onViewCreated joins the two
 * and throws for whichever property is still unset. onResume launches
 * ChromeAutofillFragment$showItems$1 on the lifecycle scope to load the rows.
 */
package com.evvitia.roboform.settings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleKt;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.DispatchLambda;
import unnamed.LayoutIds;
import unnamed.LoginFragmentBinding;
import unnamed.MultiTypeAdapter;
import unnamed.StringResourceIds2;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import kotlinx.coroutines.BuildersKt;

public final class ChromeAutofillFragment extends BaseFragment
{
    /**
     * Set once in onCreate and attached to the list in onViewCreated.
     */
    public MultiTypeAdapter adapter;

    public LoginFragmentBinding binding;


    @Override
    public final String getLogTag()
    {
        return "ChromeAutofillFragment";
    }


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Context it = getContext();
        if (it != null)
            adapter = new MultiTypeAdapter(it, (Object) new DispatchLambda(11, this), 1);
    }


    @Override
    public final View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent and not attached, so the returned root has no parent yet.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, LayoutIds.f_chrome_autofill_list, null, false);
        this.binding = (LoginFragmentBinding) inflate;
        // Only when both the activity and the ActionBar from t() are non-null is B called with the
        // pref_apply_chrome_filling string id.
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) getActivity();
        if (activity != null)
        {
            ActionBar helper = activity.t();
            if (helper != null)
                helper.B(StringResourceIds2.pref_apply_chrome_filling);
        }
        LoginFragmentBinding binding = this.binding;
        return binding.getRoot();
    }


    @Override
    public final void onResume()
    {
        super.onResume();
        // Runs on each resume in the lifecycle scope, so the items are loaded again whenever the
        // fragment resumes, and the job is cancelled with the lifecycle.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(getLifecycle()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ChromeAutofillFragment$showItems$1(this, null));
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        dispatchStopToChildren();
        LoginFragmentBinding binding = this.binding;
        // This is a Kotlin-style lateinit check. It throws UninitializedPropertyAccessException
        // naming binding, and the throw null after it is never reached.
        if (binding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.recyclerView;
        MultiTypeAdapter adapter = this.adapter;
        if (adapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        // Turns off nested scrolling for the list, so it does not pass nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
