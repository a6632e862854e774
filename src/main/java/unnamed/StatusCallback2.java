package unnamed;

import com.evvitia.roboform.main.ui.LockPasswordViewModel;

public final class StatusCallback2 implements Callback4 {
    public final int variant;
    public final LockPasswordViewModel viewModel;

    public StatusCallback2(LockPasswordViewModel lockPasswordViewModel, int i) {
        this.variant = i;
        this.viewModel = lockPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        LockPasswordViewModel lockPasswordViewModel = this.viewModel;
        switch (i) {
            case 0:
                lockPasswordViewModel.mutableResult.resultMessage.setValue((String) obj);
                return kotlin.Unit.INSTANCE;
            default:
                ObservableLiveData observableLiveData = lockPasswordViewModel.mutableResult.errorMessage;
                String message = ((Throwable) obj).getMessage();
                if (message != null) {
                    observableLiveData.setValue(message);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
