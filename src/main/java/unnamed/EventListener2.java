package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * A dialog click listener that holds its view model weakly, so the dialog does not keep it alive,
 * and posts true on any button click.
 */
public final class EventListener2 implements DialogInterface.OnClickListener {

    public final WeakReference dialogRef;

    public EventListener2(BaseViewModel dialog) {
        this.dialogRef = new WeakReference(dialog);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A cleared reference means the view model was collected, and the click is then ignored.
        if (this.dialogRef.get() != null) {
            BaseViewModel baseVm = (BaseViewModel) this.dialogRef.get();
            baseVm.postFlag(true);
        }

    }
}
