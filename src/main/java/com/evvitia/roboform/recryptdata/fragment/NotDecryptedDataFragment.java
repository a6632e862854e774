/*
 * A recryption-flow fragment that shows data which could not be decrypted. Its view comes from the
 * f_not_decrypt_data_recrypt binding. Once the view exists, it obtains the RecryptDataViewModel
 * scoped to the host activity, so the view model is shared with the activity. It then asks RFlib
 * for the paths of non-decrypted items. For each path it launches a lifecycle-scoped coroutine
 * that adds an entry to a local fileItems list. Finally it reports itself to the host
 * ProtectedFragmentsActivity as shown, under STRING_ID.
 */
package com.evvitia.roboform.recryptdata.fragment;

import unnamed.ThrowHelpers2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AuthLog;
import unnamed.BaseRecryptFragment;
import unnamed.ClassReference;
import unnamed.CoroutineLauncher;
import androidx.databinding.DataBindingUtil;
import unnamed.LayoutIds;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.NotDecryptDataRecryptBinding;
import unnamed.Reflection;
import unnamed.SharedStateHolder;
import unnamed.StringFormatter;
import unnamed.ViewDataBinding2;
import unnamed.ViewModelFactory;
import unnamed.ViewModelStore;

public final class NotDecryptedDataFragment extends BaseRecryptFragment {

    @Override
    public final String getLogTag() {
        // Returns the same string as STRING_ID.
        return "com.evvitia.roboform.recryptdata.fragment.a";
    }

    @Override
    public final View l0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Without a container there is nothing to inflate into, so no view is created.
        if (viewGroup == null) {
            return null;
        }
        // attachToParent is false because the fragment manager attaches the returned view itself.
        ViewDataBinding2 dataBinding2 = DataBindingUtil.inflate(layoutInflater, LayoutIds.f_not_decrypt_data_recrypt, viewGroup, false);
        NotDecryptDataRecryptBinding dataBinding = (NotDecryptDataRecryptBinding) dataBinding2;
        BaseRecryptFragment.requireRecryptActivity();
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        androidx.fragment.app.FragmentActivity actObj = getActivity();
        // A fragment that is not attached to an activity skips all setup.
        if (actObj != null) {
            ViewModelStore store = actObj.getViewModelStore();
            ViewModelFactory factory = actObj.getDefaultViewModelProviderFactory();
            // The provider is built from the activity's store and factory, so the view model is
            // the activity's instance, not one owned by this fragment.
            SharedStateHolder sharing = StringFormatter.create(factory, store, factory, actObj.getDefaultViewModelCreationExtras());
            ClassReference classReference = Reflection.createKotlinClass(RecryptDataViewModel.class);
            String name = classReference.getQualifiedName();
            if (name != null) {
                // The key matches ViewModelProvider's default key format, so this lookup finds the
                // same instance that a default provider request for this class would.
                RecryptDataViewModel vModel = (RecryptDataViewModel) sharing.getOrCreateViewModel(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name);

                ArrayList nonDecryptedDataItems = new ArrayList();
                // Filled as an out-parameter with path strings; an empty result launches no
                // coroutines.
                RFlib.GetNonDecryptedDataItems(nonDecryptedDataItems);

                // Entries are added by the launched coroutines, not by the loop itself; those
                // coroutines are cancelled with the fragment's lifecycle.
                ArrayList fileItems = new ArrayList();

                for (Iterator iterator = nonDecryptedDataItems.iterator(); iterator.hasNext(); ) {
                    String nextItem = (String) iterator.next();
                    String logMessage = "add item from path " + nextItem;
                    AuthLog.logVerbose("RecryptDataActivity", logMessage);
                    LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(getLifecycle());
                    CoroutineLauncher.launch(scope, null, null, new NotDecryptedDataFragment$createFileItems$1(nextItem, fileItems, null), 3);
                }

                ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) getActivity();
                if (protectedFragmentsActivity != null) {
                    protectedFragmentsActivity.onFragmentShown(this, STRING_ID);
                }

                BaseRecryptFragment.requireRecryptActivity();
                throw null;
            }
            // Reached only when the class has no qualified name, as with local or anonymous
            // classes.
            ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void onBecameHidden() {
        BaseRecryptFragment.requireRecryptActivity();
        throw null;
    }

    @Override
    public final void onRecryptReady() {
        BaseRecryptFragment.requireRecryptActivity();
        throw null;
    }

    private static final String STRING_ID = "com.evvitia.roboform.recryptdata.fragment.a";
}
