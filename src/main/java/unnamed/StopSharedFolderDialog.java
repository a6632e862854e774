/*
 * Confirmation dialog for the folder given as path, showing an are-you-sure message with yes and
 * cancel buttons. onCreate takes the path from the arguments. e0 fetches the file provider and
 * subscribes to two events of the activity view model. l0 inflates the dialog body and sets up its
 * text and buttons.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.sharing.dialog.DialogCallback;

public final class StopSharedFolderDialog extends ProtectedBaseDialog {

    public DStopSharedFolderBinding binding;

    public FileSystemProvider fileProvider;

    public String path;

    @Override
    public void e0(Bundle bundle) {
        N0 = true;
        fileProvider = (FileSystemProvider) ((CompositeMarkerInterface) AppComponents2.getInstance().component.fileSystemProvider).get();

        ObservableLiveData liveData = getActivityViewModel().resultEvent;
        androidx.lifecycle.LifecycleOwner owner = getViewLifecycleOwner();
        // Both observers are bound to the lifecycle owner from getViewLifecycleOwner(), not to the dialog instance
        // itself.
        DialogCallback callback = new DialogCallback(this, 2);
        ObserverWrapper2 observerWrapper = new ObserverWrapper2(29, callback);
        liveData.observe(owner, observerWrapper);

        ObservableLiveData liveData2 = getActivityViewModel().statusEvent;
        androidx.lifecycle.LifecycleOwner owner2 = getViewLifecycleOwner();
        CallbackDispatcher2 callback2 = new CallbackDispatcher2(24, this);
        ObserverWrapper2 observerWrapper2 = new ObserverWrapper2(29, callback2);
        liveData2.observe(owner2, observerWrapper2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = this.m0;
        String pathValue;
        if (arguments != null) {
            // getString with a default returns "" when the key is absent or maps to null, so path
            // is never null once arguments exist. Without arguments, path stays unset.
            pathValue = arguments.getString("path_bundle", "");
            pathValue.getClass();
            path = pathValue;
        }
    }

    @Override
    public String getDialogName() {
        return "stop_shared_folder_dialog";
    }

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException at once for a null inflater.
        inflater.getClass();
        View root = super.l0(inflater, container, savedInstanceState);

        // The body is inflated without a parent and not attached, so setContent below decides
        // where it goes. The method returns the view from super.l0, not this one.
        ViewDataBinding2 viewDataBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(this.L()), LayoutIds.d_stop_shared_folder, (ViewGroup) null, false);
        viewDataBinding.getClass();
        binding = (DStopSharedFolderBinding) viewDataBinding;
        // 48dp content height converted to pixels
        Context context = getActivity();
        // Width -1 is MATCH_PARENT. Height is 48 dp in pixels, computed as densityDpi / 160 * 48:
        // 96 px at 320 dpi, or 144 at 480 dpi. With no activity, the height is 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
                context != null ? (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * 48.0F) : 0);
        setContent(binding.getRoot(), layoutParams);

        DStopSharedFolderBinding currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.messageView.setText(StringResourceIds2.are_you_sure);
            backHandler = new TypeSerializer(13);
            setPositiveButton(StringResourceIds2.yes);
            setNegativeButton(StringResourceIds2.cancel);
            return root;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

}
