/*
 * A one-argument Kotlin function whose behavior is chosen by an integer kind and applied to a
 * stored target, so one class serves many unrelated callbacks. These include dialog tag handlers,
 * preference pruning, list lookups, lazy-list scrolling and view-model updates. invoke casts the
 * target and the argument to the types the kind expects, so a mismatch throws ClassCastException.
 * Kinds without a case, such as 7, throw IllegalStateException. Many cases return kotlin.Unit, and
 * others return a lookup result, a boolean, an index or a new function object.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.roboform.dialog.InputValueDialog;
import com.evvitia.roboform.dialog.JsAlertDialog;
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityInstanceViewModel;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.settings.fragment.NewTicketFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public final class SwitchInvokeFunction
implements Callback4 {
    /**
     * Selects the branch in invoke, and with it the type the target must have.
     */
    public final int kind;
    public final Object target;

    /**
     * This constructor fixes kind 26, the mutex case.
     */
    public SwitchInvokeFunction(kotlinx.coroutines.sync.Mutex mutex, Marker owner) {
        this.kind = 26;
        this.target = mutex;
    }

    public SwitchInvokeFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Transformer transformer = (Transformer) target;
                TransformRequest request = (TransformRequest) object;
                RequestPart part = request.part;
                int index = request.index;
                int count = request.count;
                Object payload = request.payload;
                // Rebuilds the request with null as its first constructor argument and the other
                // fields unchanged, then returns only the part of the transformed request.
                return transformer.apply(new TransformRequest(null, part, index, count, payload)).part;
            }
            case 1: {
                BaseDialog dialog = (ForgetPasswordDialog) target;
                String tag = (String) object;
                // Acts only when the tag matches exactly. Other tags are ignored and kotlin.Unit is
                // returned. A null tag throws.
                if (tag.equals("ForgetPasswordBusinessD")) {
                    dialog.onStartGuarded();
                }
                return unit;
            }
            case 2: {
                PathResultHandler handler = (PathResultHandler) target;
                FilePath path = (FilePath) object;
                // Forwards the path together with the fixed operation name listRecursively.
                return handler.onPathResult(path, "listRecursively");
            }
            case 3: {
                Object result = null;
                // The argument is used as a key into the stored JSON, and a missing object gives
                // null. optString yields an empty string rather than null when result is absent,
                // so such an object returns empty text.
                JSONObject json = ((JSONObject) target).optJSONObject((String) object);
                if (json != null) {
                    String value = json.optString("result");
                    if (value != null) {
                        result = StringsKt.trim((CharSequence) value).toString();
                    }
                }
                return result;
            }
            case 4: {
                // Keeps only the current entry in each set and stores how many sets were kept.
                ServiceWrapper wrapper = (ServiceWrapper) target;
                PreferencesEditor preferences = (PreferencesEditor) object;
                PreferenceKey countKey = ServiceWrapper.expiryKey;
                long count = 0L;
                // Values that are not a Set are skipped. A set without the formatted current time
                // is removed outright rather than emptied.
                for (Map.Entry entry : (Set<Map.Entry>) preferences.getAll().entrySet()) {
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    PreferenceKey key = (PreferenceKey) entry.getKey();
                    Set value = (Set) entry.getValue();
                    // The time is formatted once per entry, so entries checked on either side of a
                    // format boundary can see different values.
                    String current = wrapper.format(System.currentTimeMillis());
                    if (!value.contains(current)) {
                        preferences.remove(key);
                        continue;
                    }
                    Object[] elements = {current};
                    HashSet set = new HashSet<>(1);
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    if (!set.add(element)) {
                        ThrowHelpers2.throwIllegalArgument(HashUtils2.concat("duplicate element: ", element));
                        return null;
                    }
                    preferences.put(key, Collections.unmodifiableSet(set));
                    count += 1L;
                }
                // Example: two sets kept stores 2 under expiryKey; with none kept, that key is
                // removed instead of storing zero.
                if (count == 0L) {
                    preferences.remove(countKey);
                } else {
                    preferences.put(countKey, count);
                }
                return null;
            }
            case 5: {
                CallbackRegistry registry = (CallbackRegistry) target;
                Task task = (Task) object;
                // The reference is cleared first, so a runnable set during task.run is still in
                // place after it returns.
                registry.pendingRunnable = null;
                task.run();
                return unit;
            }
            case 6: {
                IdentityInstanceViewModel viewModel = (IdentityInstanceViewModel) target;
                IdentityInstanceDecodeResult result = (IdentityInstanceDecodeResult) object;
                IdentityInstance identityInstance = result.instance;
                viewModel.identity = result.identity;
                FileItem fileItem = result.fileItem;
                // The file item and the instance replace the stored ones only when they are
                // non-null, but mutableStatus receives the instance even when it is null.
                if (fileItem != null) {
                    viewModel.fileItem = fileItem;
                    viewModel.identityId = fileItem.path;
                }
                if (identityInstance != null) {
                    viewModel.instance = identityInstance;
                }
                viewModel.mutableBreaches.setValue(result.fields);
                viewModel.mutableStatus.setValue(identityInstance);
                return unit;
            }
            case 8: {
                List list = (List) target;
                String name = (String) object;
                Collection collection = (Collection) list;
                boolean matched = false;
                // Blank names never match. A name in ExcludedNames.VALUES matches without
                // consulting the list; any other name matches when some non-blank candidate passes
                // StringUtils.matches with false. An empty list gives false.
                if (!StringsKt.isBlank(name)) {
                    if (!ExcludedNames.VALUES.contains(name)) {
                        Iterable iterable = (Iterable) collection;
                        if (!((Collection) iterable).isEmpty()) {
                            Iterator iterator = iterable.iterator();
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                if (!StringsKt.isBlank(candidate) && StringUtils.matches(name, candidate, false)) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        matched = true;
                    }
                }
                return matched;
            }
            case 9: {
                InputValueDialog dialog = (InputValueDialog) target;
                String tag = (String) object;
                // On a tag match the edit text is copied into the view model's live value; if the
                // binding is unset, UninitializedPropertyAccessException is thrown first.
                if (tag.equals("InputValueDialog")) {
                    InputValueViewModel viewModel = (InputValueViewModel) dialog.viewModel.getValue();
                    InputValueBinding binding = dialog.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String value = String.valueOf(binding.inputEdit.getText());
                    viewModel.liveValue.setValue(value);
                }
                return unit;
            }
            case 10: {
                BaseDialog dialog = (InstanceNameAlreadyExistsDialog) target;
                String tag = (String) object;
                if (tag.equals("InstanceNameAlreadyExis")) {
                    dialog.onStartGuarded();
                }
                return unit;
            }
            case 12: {
                BaseDialog dialog = (LastStateTimeoutDialogFragment) target;
                String tag = (String) object;
                // Same exact-match tag check as kinds 1 and 10.
                if (tag.equals("LastStateTimeoutDialog")) {
                    dialog.onStartGuarded();
                }
                return unit;
            }
            case 13: {
                ScopedValueHolder holder = (ScopedValueHolder) target;
                // Kinds 13 and 14 each return a new FunctionWrapper over the holder, of kind 6 and
                // kind 8 respectively.
                return new FunctionWrapper(6, holder);
            }
            case 14: {
                StateHolder holder = (StateHolder) target;
                return new FunctionWrapper(8, holder);
            }
            case 15: {
                // Index of the given item, or -1 when it is not present.
                ComposableBlock block = (ComposableBlock) ((LazyListSemanticsNode) target).lazyListState.invoke();
                // Linear scan with equals, so the first equal item wins; the state is invoked
                // again on every call to get the current block.
                int size = block.size();
                for (int index = 0; index < size; index++) {
                    if (block.get(index).equals(object)) {
                        return index;
                    }
                }
                return -1;
            }
            case 16: {
                androidx.compose.foundation.lazy.c state = (androidx.compose.foundation.lazy.c) target;
                // The delta is negated on entry and the consumed amount is negated on return. A
                // negative delta needs d() to be true and a positive one needs c() to be true;
                // otherwise nothing is consumed. A zero delta passes both tests.
                float delta = -(Float) object;
                float consumed = 0.0F;
                if ((!(delta < 0.0F) || state.d()) && (!(delta > 0.0F) || state.c())) {
                    // The end of each call leaves h within 0.5 of zero, so a larger value here
                    // means an earlier call did not finish.
                    if (!(Math.abs(state.h) <= 0.5F)) {
                        ThrowHelpers2.throwIllegalState("entered drag with non-zero pending scroll");
                    }
                    state.d = true;
                    // h accumulates deltas and is applied only above 0.5 in magnitude. Example: h
                    // of 0.3 plus a delta of 0.4 gives 0.7, which rounds to a scroll of 1.
                    if (Math.abs(state.h += delta) > 0.5F) {
                        float pending = state.h;
                        int rounded = Math.round(pending);
                        LazyListMeasureResult scrolled = ((LazyListMeasureResult) ((MutableState) state.f_2).getValue())
                                .scrolledBy(rounded, !state.b_2);
                        LazyListMeasureResult result = null;
                        // A measured result is used only if the stored c, when present, can also
                        // be scrolled by the same amount; otherwise the fallback branch runs.
                        if (scrolled != null) {
                            LazyListMeasureResult previous = state.c;
                            if (previous != null) {
                                LazyListMeasureResult previousScrolled = previous.scrolledBy(rounded, true);
                                if (previousScrolled != null) {
                                    state.c = previousScrolled;
                                    result = scrolled;
                                }
                            } else {
                                result = scrolled;
                            }
                        }
                        if (result != null) {
                            state.f(result, state.b_2, true);
                            state.v.setValue(unit);
                            state.h(pending - state.h, result);
                        } else {
                            androidx.compose.ui.node.g node = state.k;
                            if (node != null) {
                                node.k();
                            }
                            state.h(pending - state.h, state.g());
                        }
                    }
                    // A leftover larger than 0.5 is taken out of the consumed amount and h is
                    // reset, so the caller sees only the part that was applied.
                    if (!(Math.abs(state.h) <= 0.5F)) {
                        delta -= state.h;
                        state.h = 0.0F;
                    }
                    consumed = delta;
                }
                return -consumed;
            }
            case 17: {
                ItemMatcher matcher = (ItemMatcher) target;
                // A null matcher accepts every item.
                return matcher != null ? matcher.matches(object) : true;
            }
            case 18: {
                androidx.camera.core.b camera = (androidx.camera.core.b) target;
                return camera.m;
            }
            case 19: {
                SwitchCompat switchCompat = (SwitchCompat) target;
                String text = (String) object;
                // The switch is checked exactly when the text is non-empty, and whitespace counts
                // as text; a null text throws NullPointerException.
                switchCompat.setChecked(text.length() > 0);
                return unit;
            }
            case 20: {
                DelegatingProducer producer = (DelegatingProducer) target;
                // A null wrapper throws NullPointerException before the result is delivered.
                Objects.requireNonNull(producer.wrapper);
                producer.onNewResult(object);
                return unit;
            }
            case 21: {
                Data data = (Data) target;
                EditLoginResult result = (EditLoginResult) object;
                ResultCallback callback = (ResultCallback) data.callback;
                // The callback is optional; when none is set, the result is dropped.
                if (callback != null) {
                    callback.invoke(result);
                }
                return unit;
            }
            case 22:
                // Looks up a group by index, so the argument must be an Integer.
                return ((MatchGroups) target).group((Integer) object);
            case 23: {
                androidx.compose.animation.core.a animatable = (androidx.compose.animation.core.a) target;
                DrawScope scope = (DrawScope) object;
                float floatValue = ((Number) animatable.d()).floatValue();
                float scaled = androidx.compose.material3.i.d(scope, floatValue);
                float base = androidx.compose.material3.i.e(scope, floatValue);
                // Alpha is scaled divided by base; for example 0.3 over 0.6 gives 0.5, and a base
                // of 0 gives 1 instead of a division by zero.
                scope.setAlpha(base == 0.0F ? 1.0F : scaled / base);
                scope.setColor(androidx.compose.material3.i.a);
                return unit;
            }
            case 24: {
                Dialog dialog = (DialogWrapper) target;
                dialog.show();
                return new FunctionWrapper(9, dialog);
            }
            case 25: {
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) target;
                File file = (File) object;
                // Each call creates a new androidx.datastore.core.g from the scope's serializer
                // field and the given file.
                return new androidx.datastore.core.g(scope.serializer, file);
            }
            case 26: {
                kotlinx.coroutines.sync.Mutex mutex = (kotlinx.coroutines.sync.Mutex) target;
                mutex.e(null);
                return unit;
            }
            case 27: {
                LinearLayout layout = (LinearLayout) target;
                View view = (View) object;
                // True for every view except the layout itself.
                return view != layout;
            }
            case 28: {
                NavigatorTabViewModel viewModel = (NavigatorTabViewModel) target;
                UiEvent event = (UiEvent) object;
                // The event goes to whatever controller getController returns at the time of the
                // call.
                viewModel.getController().handleEvent(event);
                return unit;
            }
            default:
                // Kind 11 is JsAlertDialog's observer and 29 NewTicketFragment's, both lambdas
                // there now.
                throw new IllegalStateException("no such kind: " + this.kind);
        }
    }
}
