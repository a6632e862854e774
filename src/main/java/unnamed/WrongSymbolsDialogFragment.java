/*
 * Shows an error dialog about invalid characters in a name, with a single OK button. It reacts to
 * the activity view model's dialog events while its view exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class WrongSymbolsDialogFragment extends ProtectedBaseDialog {
    @Override
    public final String getDialogName() {
        return "com.evvitia.roboform.wrong_symbols_in_file_name_dialog";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The title, message and button are set after the base view is created and before it is
        // returned.
        View superView = super.onCreateView(inflater, parent, savedInstanceState);
        setTitleRes(StringResourceIds2.error);
        setMessage(StringResourceIds2.cm_Identities_InstanceNameInvalidCharacter);
        setPositiveButton(StringResourceIds2.ok);
        return superView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner ties the subscription to the view, so it ends
        // when the view is destroyed.
        getActivityViewModel().dialogEvents.observe(getViewLifecycleOwner(), new ObserverLambda(4, new FragmentLambda(7, this)));
    }
}
