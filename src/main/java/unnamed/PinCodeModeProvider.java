package unnamed;

import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel;

/** What a PIN keypad's cells are drawn in (PinCodeCellsAdapter reads it). */
public interface PinCodeModeProvider {
    IPinCodeModel.Mode getMode();
}
