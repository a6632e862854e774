package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The secure wizard's biometric step (SecureWizardActivity, RegisterBiometricDialog,
 * SetupBiometricDialog): the user's choice whether to turn biometric unlock on (setupState, posted
 * through mutableState or its alias biometricEnabled), errors to show (setupError) and the request
 * key of the dialog that posted the choice (query).
 */
public final class ViewModelWithLiveData extends AndroidViewModel {
    public final ObservableLiveData<Boolean> setupState;
    public final ObservableLiveData<String> setupError;
    public final ObservableLiveData<Boolean> mutableState;
    public final ObservableLiveData<Boolean> biometricEnabled;
    public final ObservableLiveData<String> mutableSetupError;
    /**
     * Starts as an empty string, never null.
     */
    public String query = "";

    {
        ObservableLiveData<Boolean> observableLiveData = new ObservableLiveData<>();
        this.mutableState = observableLiveData;
        this.biometricEnabled = observableLiveData;
        this.setupState = observableLiveData;
        ObservableLiveData<String> observableLiveData2 = new ObservableLiveData<>();
        this.mutableSetupError = observableLiveData2;
        this.setupError = observableLiveData2;
    }

    public ViewModelWithLiveData(Application application) {
        super(application);
    }
}
