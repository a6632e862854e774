package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.settings.fragment.AboutLongClickListener;
import com.evvitia.roboform.settings.fragment.SettingsClickListener;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class AboutFragment extends BaseFragment {
    public DeviceInfoBinding binding;
    public ViewGroup container;

    public final PasswordAuditImpl passwordAuditApi;
    public final FileSystemProvider fileSystemProvider;

    /**
     * Dependencies are resolved when the fragment is constructed, so the app component must exist
     * before any instance is created.
     */
    public AboutFragment() {
        AppComponent component = AppComponents2.get();
        passwordAuditApi = component.getPasswordAuditApi();
        fileSystemProvider = (FileSystemProvider) ((InstanceProvider) component.modules.fileSystemProviderRef).get();
    }

    @Override
    public final String getLogTag() {
        return "about_fragment_tag";
    }

    @Override
    public final View l0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // binding and container are stored here. z0 reads binding's views, so this must run before
        // it.
        DeviceInfoBinding binding = (DeviceInfoBinding) BindingInflater.inflate(
                layoutInflater,
                LayoutIds.f_about,
                viewGroup,
                false
        );
        this.binding = binding;
        container = viewGroup;
        return binding.root;
    }

    @Override
    public final void v0() {
        super.v0();
        updateToolbar();
    }

    public final void updateToolbar() {
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) L();
        // Without an activity, nothing is updated. The bar is fetched again after updateActionBar
        // and for each step, and each step is skipped when the bar is null.
        if (activity != null) {
            activity.updateActionBar();
            AppBar actionBar = activity.t();
            if (actionBar != null) {
                actionBar.setTitleRes(StringResourceIds2.setting_category_about_title);
            }
            actionBar = activity.t();
            if (actionBar != null) {
                actionBar.setHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public final void z0(View view, Bundle bundle) {
        super.z0(view, bundle);
        // The toolbar is refreshed both here and in v0, so whichever runs covers it.
        updateToolbar();
        TextView textView = binding.buildDateDescription;
        TextView textView2 = binding.versionDescription;
        textView2.setText(AppCompanion.getVersionName());
        // The build date gets both a click and a long-click handler; the click handler is
        // ClickHandler with mode 0.
        textView.setText(App.buildDate);
        textView.setOnClickListener(new ClickHandler(0, this));
        textView.setOnLongClickListener(new AboutLongClickListener(this));
        // Shows the device id from HomeDir as is.
        binding.deviceIdDescription.setText(HomeDir.deviceId);
        binding.manualLink.setOnClickListener(
                new SettingsClickListener(
                        this,
                        0
                )
        );
    }
}
