/*
 * Progress screen for the recrypt flow. e0 gets RecryptDataViewModel through the activity's store
 * and observes its progress list. l0 inflates the progress layout and restyles its percent label.
 * Hiding the screen or a close request finishes a RecryptDataActivity host with result 0.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.roboform.fonts.RobotoFont;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.HashMap;

public final class OperationProgressFragment extends BaseRecryptFragment {

    public DownloadProgressBinding binding;

    @Override
    public final String getLogTag() {
        return "OperationProgressFragment";
    }

    @Override
    public final void onBecameHidden() {
        androidx.fragment.app.FragmentActivity host = getActivity();
        ProtectedFragmentsActivity activity;
        // Any other host, or no host, stays open; only a RecryptDataActivity gets
        // closeWithResult(0).
        if (host instanceof RecryptDataActivity) {
            activity = (RecryptDataActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.closeWithResult(0);
        }
    }

    @Override
    public final void e0(Bundle bundle) {
        N0 = true;

        ActivityDelegate delegate = requireActivity();
        j28 store = delegate.getStore();
        h28 factory = delegate.getFactory();

        // The provider is built from the host activity's store, factory and extras.
        SharedStateHolder holder2 = StringFormatter.createProvider(factory, store, factory, delegate.getExtras());

        aw0 kotlinReflectCache = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecryptDataViewModel.class);
        String qualifiedName = kotlinReflectCache.d();
        // A class with no qualified name cannot form the default key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the name, so that case ends in
        // the illegal-argument throw.
        if (qualifiedName != null) {
            MutableEntryList mutableEntryList = ((RecryptDataViewModel) holder2.get(kotlinReflectCache,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).progress;
            androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

            final DescriptorElementGetter f = new DescriptorElementGetter(
                    0, this);

            // Registers against the view lifecycle owner, which AndroidX provides only once the
            // fragment's view exists, so a null view from l0 makes this call fail.
            mutableEntryList.observe(viewLifecycleOwner, new ObserverWrapper(10, f));
            return;
        }
        ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View l0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        inflater.getClass();
        // With no container, nothing is inflated and null is returned, which leaves binding unset.
        if (container == null) return null;
        ViewDataBinding2 binding = FragmentOpenTokenSharedBinding.inflate
                (inflater, LayoutIds.f_collect_data, container, false);
        binding.getClass();
        TextView percentsView = (this.binding = (DownloadProgressBinding) binding).percentsView;
        // The label keeps its default typeface when FontCache returns no Roboto Light face.
        if (percentsView != null) {
            HashMap cache = FontCache.cache;
            Typeface typeface = FontCache.getTypeface(RobotoFont.ROBOTO_LIGHT, percentsView.getContext());
            if (typeface != null) {
                percentsView.setTypeface(typeface);
            }
        }
        ViewDataBinding2 binding2 = this.binding;
        // Guards the field read back after assignment; a missing value is reported as the property
        // dataBinding.
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            throw null;
        }
        return binding2.root;
    }

    @Override
    public final void onCloseRequested() {
        onBecameHidden();
    }
}
