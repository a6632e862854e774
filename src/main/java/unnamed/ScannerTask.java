/*
 * Runnable that performs one of two deferred actions chosen by kind. Kind 0 shows a toast with the
 * batch number on a QR scanner activity, and any other kind pushes a new position and count into a
 * PositionState. The target is cast according to kind, so it must be of the matching type.
 */
package unnamed;

import android.content.Context;

import com.evvitia.roboform.qrcodescanner.QRScannerActivity;

public final class ScannerTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int position;
    public final int count;

    public ScannerTask(Object target, int position, int count, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.count = count;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        boolean changed2 = true;
        int count = this.count;
        int position = this.position;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Shows the batch progress of the QR code scan
                Context activity = (QRScannerActivity) target;
                int flags = QRScannerActivity.DEFAULT_FLAGS;
                // Position is zero-based but shown one-based: position 0 with count 5 formats the
                // strings "1" and "5" into the batch message.
                Object[] args = new Object[]{String.valueOf(position + 1), String.valueOf(count)};
                String batchMessage = activity.getString(StringIds
                        .cm_Mobile_QRCodeScan_Message_BatchNum, args);
                batchMessage.getClass();
                String textMessage = activity.getString(StringIds
                        .cm_Mobile_QRCodeScan_Message_Text);
                textMessage.getClass();
                String message = batchMessage + "\n" + textMessage;
                ToastHelper.showShortToast(activity, message);
                break;
            default:
                // Updates position and count, refreshing only when one of them changed
                PositionState state = (PositionState) target;
                // changed2 starts true and stays true when count differs; otherwise it takes
                // changed1, so refresh runs when either value changed. State (2, 5) with task (2,
                // 6) updates count and refreshes, while (2, 5) with (2, 5) does nothing.
                boolean changed1 = false;
                if (state.position != position) {
                    state.position = position;
                    changed1 = true;
                }
                if (state.count != count) {
                    state.count = count;
                } else {
                    changed2 = changed1;
                }
                if (changed2) {
                    state.refresh();
                }
                break;
        }
    }
}
