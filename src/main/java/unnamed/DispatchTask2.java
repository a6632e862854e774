/*
 * Runnable holding up to three objects and an int that, when run, takes one of four branches
 * chosen by kind: a PostedTask for il8.a's result, an EditSafenoteFileFragment update, a call on a
 * bundle's l0, or Service logging. The two typed constructors set kind 0 and 2; other kinds come
 * only from the general constructor.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;

import com.evvitia.roboform.filefragments.safenote.EditSafenoteFileFragment;

import java.util.List;
import java.util.Map;

public final class DispatchTask2 implements Runnable {
    /**
     * 0, 1 and 2 each pick their own branch in run; any other value runs the default branch.
     */
    public final int kind;
    public final Object primary;
    /**
     * Its meaning depends on kind: compared with animGeneration for kind 1, a status code for kind
     * 2, a start id for the default branch.
     */
    public final int id;
    public final Object secondary;
    public final Object tertiary;

    public DispatchTask2(int id, int kind, Object primary, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.id = id;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public DispatchTask2(au privacyRepository, List prevList, List newList, int id) {
        this.kind = 0;
        this.tertiary = privacyRepository;
        this.primary = prevList;
        this.secondary = newList;
        this.id = id;
    }

    public DispatchTask2(ag9 bundle, int statusCode, Exception error, byte[] dataBuffer, Map fields) {
        this.kind = 2;
        this.primary = bundle;
        this.id = statusCode;
        this.secondary = error;
        this.tertiary = dataBuffer;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object primary = this.primary;
        Object secondary = this.secondary;
        int id = this.id;
        Object tertiary = this.tertiary;
        switch(kind) {
            case 0: {
                // il8.a gets an xt built from this task; its result is wrapped, with this task, in
                // a PostedTask tagged 1 and run through repository.c.execute.
                qv1 diffResult = il8.a(new xt(this));
                au repository = (au)tertiary;
                repository.c.execute(new PostedTask(1, this, diffResult, false));
                return;
            }
            case 1: {
                NoteEditBinding noteBinding = (NoteEditBinding)tertiary;
                EditSafenoteFileFragment fragment = (EditSafenoteFileFragment)secondary;
                // A generation that no longer matches animGeneration, or a root view already
                // detached, makes the task do nothing.
                if(id == fragment.animGeneration && noteBinding.getRoot().isAttachedToWindow()) {
                    // 8 is View.GONE.
                    noteBinding.divider.setVisibility(8);
                    Integer pendingPosition = fragment.pendingScrollPosition;
                    if(pendingPosition != null) {
                        int scrollPosition = pendingPosition.intValue();
                        NoteEditBinding binding = fragment.binding;
                        // An unset binding makes the Kotlin helper throw
                        // UninitializedPropertyAccessException; the throw null after it is never
                        // reached.
                        if(binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // Posting on tagInput runs the scroll later, not inside this call.
                        binding.tagInput.post(new DispatchRunnable7(scrollPosition, 4, fragment));
                    }

                    fragment.requestEditorFocus();
                }

                return;
            }
            case 2: {
                ag9 bundle = (ag9)primary;
                Exception error = (Exception)secondary;
                byte[] data = (byte[])tertiary;
                ((o2a)bundle.l0).c(id, error, data);
                return;
            }
            default: {
                ma9 holder = (ma9)primary;
                df9 logger = (df9)secondary;
                Intent intent = (Intent)tertiary;
                Service service = (Service)holder.s;
                // Nothing is logged and b(intent) is not called unless a(id) on the service
                // returns true.
                if(((dba)service).a(id)) {
                    logger.t0.b(id, "Local AppMeasurementService processed last upload request. StartId");
                    df9 serviceLogger = wm9.r(service, null, null).l0;
                    wm9.l(serviceLogger);
                    serviceLogger.t0.a("Completed wakeful intent.");
                    ((dba)service).b(intent);
                }
            }
        }
    }
}
