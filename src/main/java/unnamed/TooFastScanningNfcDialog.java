package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TooFastScanningNfcDialog extends ProtectedBaseDialog {

    @Override
    public final String getDialogName() {
        return "TooFastScanningNfcDialo";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.setTitleRes(StringResourceIds.error);
        this.setMessage(StringResourceIds.cm_Mobile_dontTakeTheCardAwaySoFast);
        this.setPositiveButton(StringResourceIds.ok);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ObservableLiveData events = this.getActivityViewModel().events;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        DialogEventHandler handler = new DialogEventHandler(2, this);
        events.observe(owner, new ObserverAdapter(0, handler));
    }
}
