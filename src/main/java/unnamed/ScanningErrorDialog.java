package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ScanningErrorDialog extends ProtectedBaseDialog {

    @Override
    public final String getDialogName() {
        return "ScanningErrorDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        setTitleRes(StringResourceIds2.error);
        setMessage(StringResourceIds2.cm_Mobile_scanByNfcError);
        setPositiveButton(StringResourceIds2.ok);
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getActivityViewModel().dialogState.observe(getViewLifecycleOwner(),
                new ObserverWrapper(20, new DescriptorElementGetter(27, this)));
    }
}
