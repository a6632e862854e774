/*
 * Shows a cancelable dialog with the breach-date title, a date-info message and an OK button, then
 * observes the activity view model's live data through a SwitchCallback with selector 22 bound to
 * this dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class BreachDateInfoDialog extends ProtectedBaseDialog {

    public final String dialogTag = "BreachDateInfoDialog";

    @Override
    public final String getDialogName() {
        return dialogTag;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        setTitleRes(StringResourceIds2.cm_Mobile_BreachMon_BreachDate);
        setMessage(StringResourceIds2.cm_Mobile_BreachMon_DateInfo);
        setPositiveButton(StringResourceIds2.ok);
        setCancelable(true);
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Observing with the view lifecycle owner ties the subscription to this view, so it stops
        // when the view is destroyed and starts again if the view is recreated.
        getActivityViewModel().liveData.observe(getViewLifecycleOwner(), new ObserverAdapter(12, new SwitchCallback(22, this)));
    }
}
