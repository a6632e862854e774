/*
 * Shows the About settings screen: it inflates the f_about layout, fills in the version name,
 * build date and HomeDir.deviceId, and sets click handlers on the build date and the manual link.
 * onCreateView stores the binding that onViewCreated then reads, so the two must run in that
 * framework order. updateToolbar sets the action bar title and up arrow, and is called from both
 * onViewCreated and onResume. The password audit and file-system dependencies are taken from the
 * app component when the fragment is constructed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.settings.fragment.AboutLongClickListener;
import com.evvitia.roboform.settings.fragment.AboutTokenClickListener;
import com.evvitia.roboform.settings.fragment.SettingsClickListener;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class AboutFragment extends BaseFragment {
    /**
     * Null until onCreateView runs.
     */
    public DeviceInfoBinding binding;
    /**
     * The parent passed to onCreateView, which may be null.
     */
    public ViewGroup container;

    public final PasswordAuditImpl passwordAuditApi;
    public final FileSystemProvider fileSystemProvider;

    public AboutFragment() {
        // Dependencies are fetched at construction, so each new instance gets them from
        // AppComponents2, including one the framework recreates through this no-argument
        // constructor.
        AppComponent component = AppComponents2.getComponent();
        passwordAuditApi = component.passwordAuditApi();
        fileSystemProvider = component.getFileSystemProviderProvider().get();
    }

    @Override
    public final String getLogTag() {
        return "about_fragment_tag";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // binding and container are stored here. onViewCreated reads binding's views, so this must
        // run before it.
        DeviceInfoBinding binding = (DeviceInfoBinding) BindingInflater.inflate(
                layoutInflater,
                LayoutIds.f_about,
                viewGroup,
                false
        );
        this.binding = binding;
        container = viewGroup;
        // The root is returned unattached, since the inflate call passes false and the fragment
        // manager adds the view to its container itself.
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateToolbar();
    }

    public final void updateToolbar() {
        // The cast assumes the host is a ProtectedFragmentsActivity; a null activity, as when the
        // fragment is detached, makes the method do nothing.
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) getActivity();
        if (activity != null) {
            activity.updateActionBar();
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringResourceIds2.setting_category_about_title);
            }
            // The action bar is looked up again after the title is set, and each lookup is checked
            // for null on its own.
            actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The toolbar is refreshed both here and in onResume, so whichever runs covers it.
        updateToolbar();
        TextView textView = binding.buildDateDescription;
        TextView textView2 = binding.versionDescription;
        textView2.setText(AppCompanion.INSTANCE.getVersionName());
        // The build date gets both a click and a long-click handler: a tap shows the installation
        // ID, a long press clears breach data.
        textView.setText(App.getBuildDate());
        textView.setOnClickListener(new AboutTokenClickListener(this));
        textView.setOnLongClickListener(new AboutLongClickListener(this));
        // The device ID is read once, when the view is created, so a later change to
        // HomeDir.deviceId shows only after the view is recreated.
        binding.deviceIdDescription.setText(HomeDir.deviceId);
        binding.manualLink.setOnClickListener(
                new SettingsClickListener(
                        this,
                        0
                )
        );
    }
}
