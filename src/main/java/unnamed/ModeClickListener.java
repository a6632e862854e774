/*
 * Click listener for rows held by two holder types, chosen by mode: mode 0 expects an
 * AuthKeyViewHolder with an EmailItem, and any other mode expects a
 * LoginVerificationFieldViewHolder with a LoginFieldItem. In both, the holder's own mode, read at
 * click time, decides the action. Holder mode 0 sends the item and position to the QR-code
 * callback when the holder's flag allows it, 1 switches the holder to its add-key state, and 2
 * passes the key input view and position to the paste callback.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.filefragments.login.adapter.viewholder.LoginVerificationFieldViewHolder;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseItemViewHolder holder;
    public final ItemPositionCallback recryptQrCodeClickListener;
    public final Object item;
    public final int position;
    public final ItemPositionCallback pasteToAuthKeyClickListener;

    /**
     * Either callback may be null, and a null callback turns its action into a no-op.
     */
    public ModeClickListener(BaseItemViewHolder holder, ItemPositionCallback recryptQrCodeClickListener, Object item, int position, ItemPositionCallback pasteToAuthKeyClickListener, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.recryptQrCodeClickListener = recryptQrCodeClickListener;
        this.item = item;
        this.position = position;
        this.pasteToAuthKeyClickListener = pasteToAuthKeyClickListener;
    }

    @Override
    public final void onClick(View view) {
        ItemPositionCallback pasteListener = this.pasteToAuthKeyClickListener;
        int position = this.position;
        Object item = this.item;
        ItemPositionCallback qrCodeListener = this.recryptQrCodeClickListener;
        BaseItemViewHolder holder = this.holder;
        switch (this.mode) {
            case 0: {
                AuthKeyViewHolder authKeyHolder = (AuthKeyViewHolder) holder;
                EmailItem emailItem = (EmailItem) item;
                int holderMode = authKeyHolder.mode;
                // Holder modes other than 0, 1 and 2 do nothing.
                if (holderMode != 0) {
                    if (holderMode != 1) {
                        if (holderMode == 2 && pasteListener != null) {
                            pasteListener.invoke(authKeyHolder.authKeyInput, position);
                        }
                    } else {
                        authKeyHolder.showAddKeyMode();
                    }
                } else if (authKeyHolder.sendEmailToQrCodeEnabled && qrCodeListener != null) {
                    // Reached only when the holder mode is 0, sendEmailToQrCodeEnabled is true and
                    // the QR callback exists.
                    qrCodeListener.invoke(emailItem, position);
                }
                return;
            }
            default: {
                LoginVerificationFieldViewHolder fieldHolder = (LoginVerificationFieldViewHolder) holder;
                LoginFieldItem fieldItem = (LoginFieldItem) item;
                int holderMode = fieldHolder.mode;
                if (holderMode != 0) {
                    if (holderMode != 1) {
                        if (holderMode == 2 && pasteListener != null) {
                            pasteListener.invoke(fieldHolder.authKeyInput, position);
                        }
                    } else {
                        fieldHolder.showAddAuthKeyState();
                    }
                } else if (fieldHolder.requestGuLoginToAuthenticatorEnabled && qrCodeListener != null) {
                    // Here the gate is requestGuLoginToAuthenticatorEnabled; the rest mirrors mode
                    // 0.
                    qrCodeListener.invoke(fieldItem, position);
                }
                return;
            }
        }
    }
}
