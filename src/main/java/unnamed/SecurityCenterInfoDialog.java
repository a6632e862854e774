/*
 * Info dialog that explains one Security Center tab. The tab number from the fragment arguments
 * picks a title and a message, and an OK button and cancelation are set up. Once the view exists,
 * the dialog observes the activity view model's tab LiveData. Arguments are captured in onCreate
 * and read in onCreateView.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter$TabTypes;

public final class SecurityCenterInfoDialog extends ProtectedBaseDialog {

    public final String tag;

    public Bundle savedArguments;

    public SecurityCenterInfoDialog() {

        tag = "SecurityCenterInfoDialog";
    }

    @Override
    public final String getDialogName() {
        return this.tag;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; onCreateView depends on this field being set.
        savedArguments = getArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base view is created first; title, message and buttons are then set on the dialog,
        // and the base view is returned unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        BaseBundle arguments = savedArguments;
        int selectedTab;

        // Bundle.getInt gives 0 when the key is missing, the same as the default when there are no
        // arguments, so both cases show the compromised-tab text.
        if (arguments != null) {
            selectedTab = arguments.getInt("SecurityCenterInfoDialog.TabType");
        } else {
            SecurityCenterTabAdapter$TabTypes defaultTab = SecurityCenterTabAdapter$TabTypes.COMPROMISED;
            selectedTab = 0;
        }
        SecurityCenterTabAdapter$TabTypes compromisedTab = SecurityCenterTabAdapter$TabTypes.COMPROMISED;

        // Tab numbers map as follows: 1 weak, 2 reused, 4 complete duplicates, 0 compromised, 5
        // excluded. Any other value, such as 3, throws Unsupported tab and no view is returned.
        if (selectedTab == 1) {
            setTitle(getString(StringResourceIds2.cm_PassAud_TabWeak_Description_Title));
            setMessage(getString(StringResourceIds2.cm_PassAud_TabWeak_Description_Part1));
        } else if (selectedTab == 2) {
            setTitle(getString(StringResourceIds2.cm_PassAud_TabReusedPasswords_Description_Title));
            setMessage(getString(StringResourceIds2.cm_PassAud_TabReusedPasswords_Description_Part1));
        } else if (selectedTab == 4) {
            setTitle(getString(StringResourceIds2.cm_PassAud_TabCompleteDuplicates_Description_Title));
            setMessage(getString(StringResourceIds2.cm_PassAud_TabCompleteDuplicates_Description_Part1));
        } else if (selectedTab == 0) {
            setTitle(getString(StringResourceIds2.cm_PassAud_TabCompromised_Description_Title));
            setMessage(getString(StringResourceIds2.cm_PassAud_TabCompromised_Description_Part1));
        } else {
            if (selectedTab != 5) {
                ThrowHelpers2.throwIllegalArgument("Unsupported tab");
                return null;
            }
            setTitle(getString(StringResourceIds2.cm_PassAud_TabExcluded_Title));
            setMessage(getString(StringResourceIds2.cm_PassAud_TabExcluded_Description_Part1));
        }

        setPositiveButton(StringResourceIds2.ok);
        setCancelable(true);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ObservableLiveData tabLiveData = getActivityViewModel().tabLiveData;
        LifecycleHost viewLifecycleOwner = getViewLifecycleOwner();
        CallbackDispatcher2 callback = new CallbackDispatcher2(6, this);
        // The view's lifecycle owner, not the fragment itself, is used as the scope of this
        // observation.
        tabLiveData.observe(viewLifecycleOwner, new ObserverWrapper(21, callback));
    }
}
