package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class BaseDialogLocalViewModel extends ViewModel {

    public boolean isCancelable;
    public boolean isDismissed;
    public boolean isError;
    public boolean isEnabled = true;
    public boolean isLoading;
    public boolean isTitleShown = true;
    public boolean isVisible = true;
    /**
     * Set by the security set-up dialogs (PIN, biometric) in onCreate, beside setFullScreen; nothing
     * reads it yet.
     */
    public boolean isReady;
    public String message;
    public String negativeText;
    public String neutralText;
    public String positiveText;
    public String tag = "BaseDialogLocalViewModel";
    public String title;
    /** The tag of the dialog whose positive button was pressed (BaseDialog.onButtonClick sets it). */
    public final MutableLiveData<String> dialogResult = new MutableLiveData<>();

    /**
     * Puts the fields back to their initial values so the model can be reused. isCancelable is
     * left unchanged.
     */
    public final void reset() {
        this.isLoading = false;
        this.isError = false;
        this.isVisible = true;
        this.isEnabled = true;
        this.isDismissed = false;
        this.tag = "BaseDialogLocalViewModel";
        this.title = null;
        this.message = null;
        this.positiveText = null;
        this.negativeText = null;
        this.neutralText = null;
        this.isTitleShown = true;
    }
}
