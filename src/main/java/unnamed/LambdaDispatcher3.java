/*
 * Implements a Kotlin one-argument function whose invoke runs one of 29 bodies, chosen by caseId
 * (0 through 28), or a default body for any other id. Each body casts the receiver and argument
 * captured at construction, together with the invoke parameter, to the types it needs. It then
 * updates views, view models, Compose nodes, channels or storage. The fields are final and set
 * only in the constructors, so an instance always runs the same body. Most bodies return
 * kotlin.Unit; case 15 returns a Boolean, cases 6, 5, 8, 24 and 25 return a computed value, and
 * case 0 returns null.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.text.Layout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.Recomposer$State;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.dataproviders.viewholders.DataItemViewHolder;
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityInstanceViewModel;
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.main.ui.LockPasswordFragment;
import com.evvitia.roboform.main.ui.LockPasswordViewModel;
import com.evvitia.roboform.main.ui.PinnedFragment;
import com.evvitia.roboform.restorebackup.RestoreBackupActivity;
import com.evvitia.roboform.restorebackup.filediff.fragment.RestoreBackupIdentityFragment;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.setup.data.login.RfLogInResult;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.util.MediaNotificationHelper;

import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.utils.activityView.WindowForegroundBlurring$IconStates;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.collections.EmptyList;

import kotlinx.serialization.KSerializer;

/**
 * Holds several lambda bodies in one class; caseId selects which body runs on invoke.
 */
public final class LambdaDispatcher3 implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the body run by invoke; values 0 to 28 have their own case, and any other value runs
     * the default body.
     */
    public final int caseId;
    /**
     * First captured input; its type depends on caseId and is only checked by the cast inside the
     * chosen case.
     */
    public final Object receiver;
    /**
     * Second captured input, cast per case like receiver; case 5 uses it uncast as a plain key.
     */
    public final Object argument;

    /**
     * General constructor; the caller must pair caseId with receiver and argument of the types
     * that case casts to, or invoke throws ClassCastException.
     */
    public LambdaDispatcher3(int n, Object object, Object object2) {
        this.caseId = n;
        this.receiver = object;
        this.argument = object2;
    }

    /**
     * Fixed to case 11; note the string goes to argument and the function to receiver, the reverse
     * of their order in the parameter list.
     */
    public LambdaDispatcher3(String string, kotlin.jvm.functions.Function0 function0) {
        this.caseId = 11;
        this.argument = string;
        this.receiver = function0;
    }

    @Override
    public final Object invoke(Object object) {
        // Shared defaults: string stays null and is the fallback path in case 4, f starts at 1.0f
        // and is the positive sign in the default body, and bl gives case 15 its false result.
        String string = null;
        float f = 1.0f;
        boolean bl = false;
        int n = 0;
        switch (this.caseId) {
            case 28: {
                SaveTotpBinding saveTotpBinding = (SaveTotpBinding)this.receiver;
                SaveTotpDialogFragment saveTotpDialogFragment = (SaveTotpDialogFragment)this.argument;
                object = (String)object;
                // Falls back to the app name when the text is null or has length 0, so the title
                // is never left blank.
                saveTotpBinding.titleView.setText(object == null || ((CharSequence)object).length() == 0 ? saveTotpDialogFragment.requireContext().getText(StringResourceIds2.app_name) : (CharSequence)object);
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                SafenoteFileFragment safenoteFileFragment = (SafenoteFileFragment)this.receiver;
                PreviewSettingsBinding previewSettingsBinding = (PreviewSettingsBinding)this.argument;
                AppCompatTextView appCompatTextView = previewSettingsBinding.textView;
                String text = (String)object;
                kotlinx.coroutines.sync.Mutex renderMutex = SafenoteFileFragment.renderMutex;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Outside search mode the text change is ignored and only Unit is returned.
                if (safenoteFileFragment.isSearchMode) {
                    Layout layout = appCompatTextView.getLayout();
                    if (layout != null) {
                        // Distance from the text view's top to the scroll position, for example
                        // scrollY 300 and top 120 give 180; when the text view still lies below
                        // the scroll edge the value is negative and is clamped to 0.
                        n = previewSettingsBinding.scrollView.getScrollY() - appCompatTextView.getTop();
                        int lineForVertical = layout.getLineForVertical(n < 0 ? 0 : n);
                        // Passes the character offset where the first visible line starts, so the
                        // view model knows which part of the text was on screen.
                        safenoteFileFragment.getViewModel().onTextChanged(layout.getLineStart(lineForVertical), text);
                    } else {
                        // Without a layout the text has not been measured yet, so offset 0 is
                        // used.
                        safenoteFileFragment.getViewModel().onTextChanged(0, text);
                    }
                }
                return unit;
            }
            case 26: {
                BaseRecyclerAdapter baseRecyclerAdapter = (RestoreIdentityAdapter)this.receiver;
                RestoreBackupIdentityFragment restoreBackupIdentityFragment = (RestoreBackupIdentityFragment)this.argument;
                if (baseRecyclerAdapter != null) {
                    // The adapter first gets the full list; if the host is RestoreBackupActivity
                    // it is replaced below by the filtered list.
                    baseRecyclerAdapter.setItems((List)object);
                }
                if (restoreBackupIdentityFragment.getActivity() instanceof RestoreBackupActivity) {
                    ArrayList filteredItems = new ArrayList();
                    Iterator iterator = ((List)object).iterator();
                    while (iterator.hasNext()) {
                        InstanceItem instanceItem;
                        Object e = iterator.next();
                        // Keeps an InstanceItem only when its instance is not empty.
                        if (e instanceof InstanceItem && !(instanceItem = (InstanceItem)e).instance.isEmpty()) {
                            filteredItems.add(e);
                        }
                        // A group item is kept only when its main item exists and that item's
                        // instance is not empty; other element types are dropped.
                        if (!(e instanceof IdentityGroupInstancesItem) || (instanceItem = ((IdentityGroupInstancesItem)e).getMainItem()) == null || instanceItem.instance.isEmpty()) continue;
                        filteredItems.add(e);
                    }
                    if (baseRecyclerAdapter != null) {
                        baseRecyclerAdapter.setItems(filteredItems);
                    }
                } else if (baseRecyclerAdapter != null) {
                    baseRecyclerAdapter.setItems((List)object);
                }
                // Runs whether or not an adapter exists, so the fragment's views are refreshed
                // after every list update.
                restoreBackupIdentityFragment.updateViews();
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                // Forwards the executor, callback and credential exception to the ResponseUtils
                // companion helper and returns whatever it returns.
                return ((ResponseUtils.Companion)null).$r8$lambda$Y1y08ow1t71qyW_X_seA_tVzVBA((Executor)this.receiver, (fg1)this.argument, (GetCredentialException)object);
            }
            case 24: {
                DatabaseManager databaseManager = (DatabaseManager)this.receiver;
                kotlin.jvm.functions.Function0 passwordSupplier = (kotlin.jvm.functions.Function0)this.argument;
                // Same call as case 8, but the second password is read from the supplier only when
                // the callback fires, not when the instance is built.
                return databaseManager.transitionPassword((String)object, (String)passwordSupplier.invoke());
            }
            case 23: {
                androidx.compose.runtime.i recomposer = (androidx.compose.runtime.i)this.receiver;
                Throwable throwable = (Throwable)this.argument;
                Throwable throwable2 = (Throwable)object;
                // Holds the lock on the receiver's c field so the error and the ShutDown state are
                // written together.
                synchronized (recomposer.c) {
                    if (throwable != null) {
                        if (throwable2 != null) {
                            // A CancellationException as the second throwable is treated as no
                            // extra cause, so only other throwables reach zfa.a together with the
                            // first.
                            if (throwable2 instanceof CancellationException) {
                                throwable2 = null;
                            }
                            if (throwable2 != null) {
                                zfa.a(throwable, throwable2);
                            }
                        }
                    } else {
                        throwable = null;
                    }
                    // The stored error is the captured throwable, or null when none was captured,
                    // whatever the invoke parameter was.
                    recomposer.e = throwable;
                    kotlinx.coroutines.flow.MutableStateFlow stateFlow = recomposer.u;
                    stateFlow.i(null, Recomposer$State.ShutDown);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                ((i31)this.receiver).A(object);
                qn4 consumer = (qn4)this.argument;
                if (consumer != null) {
                    consumer.d(object);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                px6 colorState = (px6)this.receiver;
                px6 px6Entry = (px6)this.argument;
                vz1 drawScope = (vz1)object;
                // Overwrites f, which is only used in this case as the width passed to h07 and,
                // halved, subtracted from each second argument to vz1.Z.
                f = drawScope.U(2.0f);
                long l = ((ny0)colorState.getValue()).a;
                float f2 = drawScope.U(xq5.c / 2.0f);
                vz1.Z(drawScope, l, f2 -= f / 2.0f, 0L, new h07(f, 0.0f, 0, 0, 30), 108);
                // The second vz1.Z call happens only when qy1.a reports the stored entry's b value
                // as above 0.0f.
                if (qy1.a(((qy1)px6Entry.getValue()).b, 0.0f) > 0) {
                    vz1.Z(drawScope, ((ny0)colorState.getValue()).a, drawScope.U(((qy1)px6Entry.getValue()).b) - f / 2.0f, 0L, bq2.a, 108);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                Action action = (AccessAction)this.receiver;
                RFAccessService rfAccessService = (RFAccessService)this.argument;
                FileItem fileItem = (FileItem)object;
                int serviceState = RFAccessService.serviceState;
                // Folders are skipped entirely: the action is not run and no access is requested.
                if (!fileItem.isFolder()) {
                    // The action runs before the request, and it runs even when fileAccessClient
                    // is null and no request is made.
                    action.run();
                    FileAccessClient fileAccessClient = rfAccessService.fileAccessClient;
                    if (fileAccessClient != null) {
                        fileAccessClient.requestAccess(fileItem.path, new FileAccessCallback(rfAccessService, fileItem, false, 2));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                pb6 scrollDispatcher = (pb6)this.receiver;
                androidx.compose.foundation.gestures.o gestureNode = (androidx.compose.foundation.gestures.o)this.argument;
                ez1 velocity = (ez1)object;
                // Uses -1 when velocity.b is set, otherwise f, which this body never reassigns and
                // so is still 1.0f.
                float sign = velocity.b ? -1.0f : f;
                long packed = velocity.a;
                // Passes 1 to ev4.a for a horizontal gesture node and 2 otherwise, then scales the
                // result by the sign before handing it to scrollDispatcher.a with 1.
                scrollDispatcher.a(1, ev4.f(sign, gestureNode.d == Orientation.Horizontal ? ev4.a(packed, 0.0f, 1) : ev4.a(packed, 0.0f, 2)));
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                ac5 owner = (ac5)this.receiver;
                zb5 zb = (zb5)this.argument;
                t36 t = (t36)object;
                // Forwards the invoke parameter and the captured argument to owner.b.d.
                owner.b.d(t, zb);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                FragmentPinnedBinding binding = (FragmentPinnedBinding)this.receiver;
                PinnedFragment pinnedFragment = (PinnedFragment)this.argument;
                Integer integer = (Integer)object;
                // Calls f0 with 1 and then g0 with 0, the received integer and false on the pinned
                // list's RecyclerView, before telling the adapter through e.
                binding.recyclerView.f0(1);
                RecyclerView recyclerView = binding.recyclerView;
                recyclerView.g0(0, integer, false);
                PinnedAdapter adapter = pinnedFragment.adapter;
                if (adapter != null) {
                    adapter.e();
                    return kotlin.Unit.INSTANCE;
                }
                // A null adapter is not tolerated here; the call goes to kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException with the adapter's
                // name.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            case 17: {
                dev.tornelor.common.permissionui.a entry = (dev.tornelor.common.permissionui.a)this.receiver;
                List permissions = (List)this.argument;
                // Copies the permission list into a String array, sized by toArray, before passing
                // it to entry.i1.a.
                entry.i1.a(((Collection)permissions).toArray(new String[0]));
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                f15 offsetNode = (f15)this.receiver;
                p95 placeable = (p95)this.argument;
                androidx.compose.ui.layout.h scope = (androidx.compose.ui.layout.h)object;
                // The y0 flag picks between h.j and h.g; both receive the same placeable and the
                // u0 and v0 values converted by scope.h0.
                if (offsetNode.y0) {
                    androidx.compose.ui.layout.h.j(scope, placeable, scope.h0(offsetNode.u0), scope.h0(offsetNode.v0));
                } else {
                    androidx.compose.ui.layout.h.g(scope, placeable, scope.h0(offsetNode.u0), scope.h0(offsetNode.v0));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                NewStartPageFragment newStartPageFragment = (NewStartPageFragment)this.receiver;
                sv6 boxEntry = (sv6)this.argument;
                boolean handled = bl;
                // When items cannot be opened the result stays false; otherwise it is the boolean
                // returned by openItem for the item with boxEntry's b and c values.
                if (newStartPageFragment.canOpenItems()) {
                    handled = newStartPageFragment.openItem((FileItem)object, boxEntry.b, boxEntry.c, false);
                }
                return handled;
            }
            case 14: {
                kotlinx.coroutines.Job job = (kotlinx.coroutines.Job)this.receiver;
                ve5 channel = (ve5)this.argument;
                w71 w71Entry = (w71)object;
                // Cancels the job before sending the entry, so the value is delivered after the
                // job has been told to stop.
                job.cancel(null);
                ((ue5)channel).r(w71Entry);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                File file = (File)this.receiver;
                ve5 channel = (ve5)this.argument;
                String name = (String)object;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Intrinsics.areEqual also accepts a null name, which just does not match; only a
                // match sends Unit to the channel.
                if (kotlin.jvm.internal.Intrinsics.areEqual(name, file.getName())) {
                    kotlinx.coroutines.channels.b.b(channel, unit);
                }
                return unit;
            }
            case 12: {
                androidx.compose.material3.k state = (androidx.compose.material3.k)this.receiver;
                androidx.compose.animation.core.a animatable = (androidx.compose.animation.core.a)this.argument;
                m06 layerScope = (m06)object;
                float f3 = state.d.i.f();
                // Reads the low 32 bits of s0 as a float, the second value of the two packed into
                // that long.
                f = Float.intBitsToFloat((int)(layerScope.s0 & 0xFFFFFFFFL));
                // Skips the update when either value is NaN or the divisor is zero, which would
                // give an invalid ratio.
                if (!Float.isNaN(f3) && !Float.isNaN(f) && f != 0.0f) {
                    float floatValue = ((Number)animatable.d()).floatValue();
                    layerScope.e(androidx.compose.material3.i.d(layerScope, floatValue));
                    layerScope.g(androidx.compose.material3.i.e(layerScope, floatValue));
                    // For example f3 20 and f 100 give (20 + 100) / 100 = 1.2, passed to cu9.a
                    // with 0.5f.
                    layerScope.l(cu9.a(0.5f, (f3 + f) / f));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                String string2 = (String)this.argument;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0)this.receiver;
                mg6 semantics = (mg6)object;
                mt3[] properties = androidx.compose.ui.semantics.f.a_2;
                androidx.compose.ui.semantics.g t = androidx.compose.ui.semantics.d.t;
                mt3 property = androidx.compose.ui.semantics.f.a_2[11];
                // Sets the property t to 1.0f, then the string through f.c, and a click action
                // that runs the captured function.
                semantics.a(t, 1.0f);
                androidx.compose.ui.semantics.f.c(semantics, string2);
                ClickActionLambda clickAction = new ClickActionLambda(2, function0);
                semantics.a(androidx.compose.ui.semantics.a.b, new w2(null, clickAction));
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                KSerializer kSerializer = (KSerializer)this.receiver;
                KSerializer kSerializer2 = (KSerializer)this.argument;
                bw0 builder = (bw0)object;
                // Registers two elements named key and value, each with the descriptor of its own
                // serializer, the key serializer first.
                bw0.a(builder, "key", kSerializer.getDescriptor());
                bw0.a(builder, "value", kSerializer2.getDescriptor());
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                RFTextInputEditText rFTextInputEditText = (RFTextInputEditText)this.receiver;
                LockPasswordFragment lockPasswordFragment = (LockPasswordFragment)this.argument;
                // The accent color is passed as the second stroke color, after the inactive stroke
                // color.
                int n2 = MediaNotificationHelper.getColorFromAttr(rFTextInputEditText.getContext(), AttrIds2.colorAccent);
                lockPasswordFragment.setStrokeColors(MediaNotificationHelper.getColorFromAttr(rFTextInputEditText.getContext(), ResourceIds.textInputStrokeInactive), n2);
                LockPasswordViewModel viewModel = lockPasswordFragment.getViewModel();
                // The field is updated on every call so the view model always holds the field's
                // current text, even an empty one.
                String passkey = viewModel.passkey = String.valueOf(rFTextInputEditText.getText());
                ButtonBinding mutableResult = viewModel.mutableResult;
                int length = passkey.length();
                Resources resources = viewModel.application.getResources();
                // Valid when the text is at least min_password_length long, or at least 1 when
                // resources are null; for example with a minimum of 8, five characters give false.
                mutableResult.isValid.j(length >= (resources != null ? resources.getInteger(IntegerResourceIds.min_password_length) : 1));
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Sends Unit on changed after the validity flag, so listeners read the new
                // validity.
                mutableResult.changed.j(unit);
                return unit;
            }
            case 8: {
                DatabaseManager databaseManager = (DatabaseManager)this.receiver;
                RfLogInResult rfLogInResult = (RfLogInResult)this.argument;
                // Same call as case 24, but the second password comes from the captured login
                // result.
                return databaseManager.transitionPassword((String)object, rfLogInResult.getPassword());
            }
            case 7: {
                CheckableItemBinding binding = (CheckableItemBinding)this.receiver;
                DataItemViewHolder dataItemViewHolder = (DataItemViewHolder)this.argument;
                Integer count = (Integer)object;
                TextView textView = binding.title;
                com.evvitia.roboform.util.ViewHelperKt.setVisible(textView, true);
                // The count selects the plural form and is also the format argument; the title is
                // made visible first.
                binding.title.setText(dataItemViewHolder.u.getResources().getQuantityString(StringResourceIds.items, count.intValue(), new Object[]{count}));
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                l86 registry = (l86)this.receiver;
                k86 k = (k86)this.argument;
                // Builds a new vy3 from the captured registry and k, with the map received by
                // invoke in between.
                return new vy3(registry, (Map)object, k);
            }
            case 5: {
                vy3 holder = (vy3)this.receiver;
                Object key = this.argument;
                // Calls holder.X.i with the key, then returns a new LambdaDispatcher2 with case 3
                // over the same holder and key.
                holder.X.i(key);
                return new LambdaDispatcher2(3, holder, key);
            }
            case 4: {
                IdentityViewModel identityViewModel = (IdentityViewModel)this.receiver;
                String string3 = (String)this.argument;
                IdentityLoadResult result = (IdentityLoadResult)object;
                PasscardDataCommon.DecodeResult decodeResult = result.decodeResult;
                boolean restricted = result.restricted;
                identityViewModel.identity = result.identity;
                FileItem fileItem = result.fileItem;
                if (fileItem != null) {
                    // A null fileItem leaves the previous fileItem and identityPath in place.
                    identityViewModel.fileItem = fileItem;
                    identityViewModel.identityPath = fileItem.path;
                }
                if (restricted) {
                    // A restricted result clears the group items before the decode result is
                    // published.
                    identityViewModel.groupItems.m(EmptyList.b);
                }
                // The loaded path is set only for an unrestricted, successful decode; any other
                // result resets it to null.
                identityViewModel.loadedPath = !restricted && decodeResult == PasscardDataCommon.DecodeResult.SUCCESS ? string3 : string;
                identityViewModel.cancelSignal.m(decodeResult);
                if (restricted) {
                    // Restricted results also get an error built from the only_for_use string;
                    // requireNonNull throws if that string is null.
                    identityViewModel.loadingState.errorInfo.m(new SibErrorInfo(Objects.requireNonNull(identityViewModel.application.getString(StringResourceIds2.only_for_use))));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                IdentityInstanceViewModel identityInstanceViewModel = (IdentityInstanceViewModel)this.receiver;
                String string4 = (String)this.argument;
                Exception exception = (Exception)object;
                // Logs the failure, then resets state instead of rethrowing, so the screen shows a
                // fresh identity.
                RfLogger.logErrorDetail("IdentityInstanceViewModel", exception);
                LinkedHashMap groupDisplayNames = Identity.groupDisplayNames;
                // Replaces the identity with a new one built from the captured string, and clears
                // breaches and status.
                identityInstanceViewModel.identity = IdentityFactory.create(string4);
                identityInstanceViewModel.mutableBreaches.m(EmptyList.b);
                identityInstanceViewModel.mutableStatus.m(null);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                IdentityFragment identityFragment = (IdentityFragment)this.receiver;
                String string5 = (String)this.argument;
                PasscardDataCommon identity = (Identity)object;
                NfcAdapter nfcAdapter = EditInstanceActivity.nfcAdapter;
                // Opens the editor with an edit intent built from the received identity's path and
                // the captured string.
                identityFragment.launchEditor(EditInstanceIntents.createNewEditIntent(identityFragment.getContext(), identity.getPath(), string5));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                md3 registry = (md3)this.receiver;
                BiometricType biometricType = (BiometricType)this.argument;
                t88 emitter = (t88)object;
                // Drops the biometric type from the registry's c collection before emitting
                // WAITING for that type.
                registry.c.remove(biometricType);
                emitter.e(biometricType, WindowForegroundBlurring$IconStates.WAITING);
                return kotlin.Unit.INSTANCE;
            }
            // This case has no body and leaves the switch, so caseId 0 runs the statements after
            // it.
            case 0: 
        }
        ServiceWrapper serviceWrapper = (ServiceWrapper)this.receiver;
        String sessionId = (String)this.argument;
        mn4 preferences = (mn4)object;
        // Writes the session id under SESSION_ID before store, so the preferences passed to store
        // already hold it.
        preferences.e(ServiceWrapper.SESSION_ID, sessionId);
        serviceWrapper.store(preferences, sessionId);
        // Unlike the other Unit-returning bodies, this path returns null.
        return null;
    }
}
