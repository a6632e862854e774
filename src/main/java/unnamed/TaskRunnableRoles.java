package unnamed;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.camera.core.processing.SurfaceProcessorNode$Out;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.timepicker.ClockFaceView;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.clipboard.service.NotificationBlockersFixService;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.recryptdata.fragment.onefile.SetAccountPasswordFragment;
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel;
import com.evvitia.roboform.tools.passwordgenerator.ui.PickPasswordLengthDialog;
import com.evvitia.roboform.uielements.FloatingHintEditText;
import com.evvitia.roboform.uielements.SafeNoteContentLayout;
import com.evvitia.roboform.util.view.RfSearchView;
import com.evvitia.roboform.web.readingmode.ReaderStyle;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;

/**
 * TaskRunnable's other types (TaskRunnable keeps 6, 27 and 28; 10 and 11 are lambdas of the web
 * view clients). Runs one of many actions on payload, chosen by type. The payload must match the class each case
 * casts to, or a ClassCastException is thrown. Any type outside 0 to 28 treats the payload as a
 * SurfaceNodeHolder.
 */
public final class TaskRunnableRoles implements Runnable {
    public final int type;
    public final Object payload;

    public TaskRunnableRoles(int i, Object obj) {
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            case 0:
                PagedFragment pagedFragment = (PagedFragment) obj;
                // Jumps to page 1 without smooth scrolling, then records that the initial page is
                // set.
                pagedFragment.getBinding().pager.setCurrentItem(1, false);
                pagedFragment.initialPageSet = true;
                return;
            case 1:
                ClipboardHelper.clearClipboardAndNotify(((NotificationBlockersFixService) obj).context2);
                return;
            case 2:
                ((MultiTaskLambda2) obj).invoke();
                return;
            case 3:
                PasswordCopyNotifier notifier = (PasswordCopyNotifier) obj;
                Context context = notifier.context;
                ToastHelper.showSuccess(context,
                        context.getString(StringResourceIds2.password_was_copied_to_clipboard_message));
                return;
            case 4:
                PasswordGeneratorViewModel viewModel = (PasswordGeneratorViewModel) obj;
                viewModel.errorMessageMutable.publish(viewModel.application
                        .getString(StringResourceIds2.password_was_copied_to_clipboard_message));
                return;
            case 5:
                PermissionRequest rationaleHelper = (PermissionRequest) obj;
                FeatureFlags2 featureFlags2 = FeatureFlags2.INSTANCE;
                String[] strArr = (String[]) rationaleHelper.permissions;
                List<String> permissions = ArraysKt.asList(strArr);
                featureFlags2.getClass();
                // If every permission is granted, only onAllGranted runs. Otherwise each
                // permission is checked on its own, giving 0 for granted and -1 for denied, in
                // input order. For example, two permissions with only the first granted give [0,
                // -1].
                if (FeatureFlags2.allGranted(permissions)) {
                    rationaleHelper.onAllGranted();
                    return;
                }
                ArrayList arrayList = new ArrayList<>();
                for (int i2 = 0; i2 < strArr.length; i2++) {
                    String[] single = {strArr[i2]};
                    arrayList.add(Integer.valueOf(FeatureFlags2.isGranted(single) ? 0 : -1));
                }
                rationaleHelper.onResults(kotlin.collections.a.l0(arrayList));
                return;
            case 7:
                PickPasswordLengthDialog dialog = (PickPasswordLengthDialog) obj;
                androidx.recyclerview.widget.b layoutManager = dialog.getBinding().recyclerView.getLayoutManager();
                LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                int visibleChildCount = lm.e1() - lm.d1();
                BaseRecyclerView baseRecyclerView = dialog.getBinding().recyclerView;
                // Offsets the selected index by half of e1() minus d1(). For example, index 20
                // with a difference of 6 scrolls to 17.
                RecyclerViewUtils.scrollToPosition(baseRecyclerView, dialog.selectedIndex - (visibleChildCount / 2));
                return;
            case 8:
                ((DeferredTask) obj).execute();
                return;
            case 9:
                ((AppForegroundTracker) obj).dispatchPauseAndStop();
                return;
            case 12:
                ((ClockFaceView) obj).m();
                return;
            case 14:
                RfSearchView rfSearchView = (RfSearchView) obj;
                StringBuilder sb6 = new StringBuilder();
                sb6.append("onQueryTextChange ");
                sb6.append(rfSearchView.getQuery());
                RfLogger.Type searchLogType = RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose("RfSearchView", sb6.toString());
                // The query is logged before the optional listener is notified; without a
                // listener, nothing else happens.
                SelectIdentityCallback selectIdentityCallback = rfSearchView.queryListener;
                if (selectIdentityCallback != null) {
                    selectIdentityCallback.onQueryChanged(rfSearchView.getQuery().toString());
                    return;
                }
                return;
            case 15:
                RippleHost.resetState((RippleHost) obj);
                return;
            case 16:
                SafeNoteContentLayout safeNoteContentLayout = (SafeNoteContentLayout) obj;
                int defaultMode = SafeNoteContentLayout.DEFAULT_MODE;
                safeNoteContentLayout.requestLayout();
                return;
            case 17:
                SafenoteFileFragment safenoteFileFragment = (SafenoteFileFragment) obj;
                kotlinx.coroutines.sync.Mutex mutex = SafenoteFileFragment.renderMutex;
                safenoteFileFragment.getBinding().edContent.requestLayout();
                return;
            case 18:
                EditText editText = (EditText) obj;
                // Moves the cursor to the end of the text. Cases 19, 24 and 25 do the same.
                editText.setSelection(editText.length());
                return;
            case 19:
                FloatingHintEditText floatingHintEditText = (FloatingHintEditText) obj;
                floatingHintEditText.setSelection(floatingHintEditText.length());
                return;
            case 20:
                SwitchInvoker2 cameraAction = (SwitchInvoker2) obj;
                FeatureFlags2 featureFlags23 = FeatureFlags2.INSTANCE;
                String[] permissions2 = {"android.permission.CAMERA"};
                featureFlags23.getClass();
                // The camera action runs only when CAMERA is granted; otherwise nothing happens.
                if (FeatureFlags2.isGranted(permissions2)) {
                    cameraAction.invoke();
                    return;
                }
                return;
            case 21:
                SetAccountPasswordFragment fragment = (SetAccountPasswordFragment) obj;
                RecryptDataViewModel recryptDataViewModel = fragment.viewModel;
                if (recryptDataViewModel != null) {
                    // When the password is visible, a null transformation shows plain text;
                    // otherwise the input is masked. A missing binding or viewModel throws.
                    if (recryptDataViewModel.passwordVisible) {
                        SetPasswordBinding setPasswordBinding = fragment.binding;
                        if (setPasswordBinding != null) {
                            setPasswordBinding.passwordInput.setTransformationMethod(null);
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    SetPasswordBinding setPasswordBinding2 = fragment.binding;
                    if (setPasswordBinding2 != null) {
                        setPasswordBinding2.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 22:
                List list = (List) obj;
                ConcurrentHashMap concurrentHashMap = PreferencesProvider.cache;
                Object outcome;
                // The three storage kinds are read in order tertiary, secondary, primary before
                // any key is warmed. The first throwable stops the remaining keys and is captured
                // as a failure instead of propagating.
                try {
                    LazyValue primaryHolder = StorageKind.primary;
                    StorageKind tertiaryKind = (StorageKind) StorageKind.tertiary.getValue();
                    StorageKind secondaryKind = (StorageKind) StorageKind.secondary.getValue();
                    StorageKind primaryKind = (StorageKind) StorageKind.primary.getValue();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        PreferencesProvider.getCachedPreferences((String) it.next());
                    }
                    outcome = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    outcome = new Result.Failure(th);
                }
                Throwable th2 = Result.a(outcome);
                // A captured failure is logged only when loggingEnabled is set; otherwise it is
                // silently dropped.
                if (th2 != null) {
                    Object[] logArgs = {"SharedPreferenceProvider.warmUpProtectedStorage"};
                    if (DebugFlags.loggingEnabled) {
                        LogHelper.logThrowable(logArgs, 1, "LogCat", th2);
                    }
                }
                return;
            case 23:
                PrefsQueueWriter writer = (PrefsQueueWriter) obj;
                // Holding the queue lock keeps it unchanged while it is written. The lock stays
                // held through the synchronous commit.
                synchronized ((ArrayDeque) writer.queue) {
                    SharedPreferences.Editor edit = ((SharedPreferences) writer.prefs).edit();
                    String value = (String) writer.key;
                    StringBuilder sb7 = new StringBuilder();
                    Iterator it2 = ((ArrayDeque) writer.queue).iterator();
                    // Every entry is followed by the separator, including the last. For example,
                    // ["a", "b"] with "," is stored as "a,b,".
                    while (it2.hasNext()) {
                        String next = (String) it2.next();
                        sb7.append(next);
                        sb7.append((String) writer.separator);
                    }
                    edit.putString(value, sb7.toString()).commit();
                }
                return;
            case 24:
                EditText input = ((SpanOwner) obj).binding.input;
                input.setSelection(input.getText().length());
                return;
            case 25:
                EditText editText2 = ((ViewOwner2) obj).editText;
                editText2.setSelection(editText2.getText().length());
                return;
            case 26:
                NativeContentReplyChannel nativeContentReplyChannel = (NativeContentReplyChannel) obj;
                nativeContentReplyChannel.enabled = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) nativeContentReplyChannel.holder;
                ViewDragTracker dragTracker = sideSheetBehavior.i;
                // While a drag is settling, the scroll is reported at maxSize. Otherwise
                // f(maxSize) is called only when h is 2, and in any other state nothing is done.
                if (dragTracker != null && dragTracker.isSettling()) {
                    nativeContentReplyChannel.onScrollChanged(nativeContentReplyChannel.maxSize);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.f(nativeContentReplyChannel.maxSize);
                    return;
                } else {
                    return;
                }
            default:
                AbstractMap outputs = (SurfaceProcessorNode$Out) ((SurfaceNodeHolder) obj).outputs;
                if (outputs != null) {
                    // Releases every output; a null map is skipped.
                    for (SurfaceOutputEntry outputEntry : (Collection<SurfaceOutputEntry>) outputs.values()) {
                        outputEntry.release();
                    }
                    return;
                }
                return;
        }
    }
}
