/*
 * One click listener shared by many list rows, with kind choosing what a click does. Most kinds
 * cast target to a two-argument callback and pass it the argument, cast to a row type, plus the
 * position. Others fetch the callback at click time from an adapter, a view holder or a weak
 * reference, and a few skip the call when data or text is missing. target and argument are fixed
 * at construction and reinterpreted per kind, so callers must pair each kind with matching objects
 * or the casts throw ClassCastException on click.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData;
import com.evvitia.roboform.breachmonitoring.data.RFBreachWithOptions;
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo;
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem;
import com.evvitia.roboform.features.FeatureItem;
import com.evvitia.roboform.features.adapter.FeaturesAdapter;
import com.evvitia.roboform.listableitems.IdentityItem;
import com.evvitia.roboform.passkeyservice.vm.PasskeyItem;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.sharing.data.GrantedFileInfo;
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo;

import java.lang.ref.WeakReference;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Values 0 to 20 each have their own case; any other value, negative ones included, falls to
     * the default start-page branch.
     */
    public final int kind;
    /**
     * Holds either the callback itself or the object it is fetched from at click time, depending
     * on kind.
     */
    public final Object target;
    public final Object argument;
    /**
     * Captured when the listener is built and boxed to an Integer when passed to a Function2, so
     * it is not re-read at click time.
     */
    public final int position;

    public ClickDispatcher(Object target, Object argument, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {

            // Case 0 forwards argument uncast, so any object type is accepted; like cases 4, 11
            // and 12 it ignores the click when target is null.
            case 0: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                if (callback != null) {
                    callback.invoke(argument, position);
                }
                break;
            }

            case 1: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                // Cases 1 to 3, 5 to 7, 9 and 10 differ only in the row type the argument is cast
                // to before the callback is invoked.
                RFBreachWithOptions item = (RFBreachWithOptions) argument;
                callback.invoke(item, position);
                break;
            }

            case 2: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                RFEmailBreachesInfo item = (RFEmailBreachesInfo) argument;
                callback.invoke(item, position);
                break;
            }

            case 3: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                DataItem item = (DataItem) argument;
                callback.invoke(item, position);
                break;
            }

            case 4: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                EmailItem item = (EmailItem) argument;
                if (callback != null) {
                    callback.invoke(item, position);
                }
                break;
            }

            case 5: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                EmergencySuggestedContactItem item = (EmergencySuggestedContactItem) argument;
                callback.invoke(item, position);
                break;
            }

            case 6: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                EmergencyItem item = (EmergencyItem) argument;
                callback.invoke(item, position);
                break;
            }

            case 7: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                EmergencyDownloadTestatorDataItem item =
                        (EmergencyDownloadTestatorDataItem) argument;
                callback.invoke(item, position);
                break;
            }

            case 8: {
                FeaturesAdapter adapter = (FeaturesAdapter) target;
                FeatureItem item = (FeatureItem) argument;
                // The adapter's callback field is read on each click, so replacing it after
                // binding changes which function runs.
                adapter.callback.invoke(item, position);
                break;
            }

            case 9: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                GrantedFileInfo item = (GrantedFileInfo) argument;
                callback.invoke(item, position);
                break;
            }

            case 10: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                SharedAccountRecipientInfo item =
                        (SharedAccountRecipientInfo) argument;
                callback.invoke(item, position);
                break;
            }

            case 11: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                ItemData item = (ItemData) argument;
                if (callback != null) {
                    callback.invoke(item, position);
                }
                break;
            }

            case 12: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                IdentityItem item = (IdentityItem) argument;
                if (callback != null) {
                    callback.invoke(item, position);
                }
                break;
            }

            case 13: {
                PasswordItemState state = (PasswordItemState) target;
                PasswordViewHolder holder = (PasswordViewHolder) argument;

                // Both the state's passwordItem and the holder's onPasswordClick are read at click
                // time; if either is null the click is dropped.
                PasswordItem passwordItem = state.passwordItem;
                if (passwordItem != null) {
                    kotlin.jvm.functions.Function2 callback = holder.onPasswordClick;
                    if (callback != null) {
                        callback.invoke(passwordItem, position);
                    }
                }
                break;
            }

            case 14: {
                FileImageViewHolder5 holder = (FileImageViewHolder5) target;
                FileRef file = (FileRef) argument;

                // The holder keeps the callback only weakly, so once it has been collected the
                // click does nothing; the callback receives the unwrapped file value, not the
                // FileRef.
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) holder.listener.get();
                if (callback != null) {
                    callback.invoke(file.getValue(), position);
                }
                break;
            }

            case 15: {
                WeakReference weakRef = (WeakReference) target;
                FileRef file = (FileRef) argument;

                // Same as case 14, except the weak reference is the target itself rather than a
                // holder field.
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) weakRef.get();
                if (callback != null) {
                    callback.invoke(file.getValue(), position);
                }
                break;
            }

            case 16: {
                // Uses the StringCallback type instead of a Function2.
                StringCallback callback = (StringCallback) target;
                String value = (String) argument;
                callback.invoke(value, position);
                break;
            }

            case 17: {
                // The roles are swapped here: the row item is target and the holder is argument,
                // and rows without passkey data ignore the click.
                PasskeyItem item = (PasskeyItem) target;
                FileImageViewHolder4 holder = (FileImageViewHolder4) argument;

                PasskeyStoredData data = item.getPasskeyData();
                if (data != null) {
                    holder.listener.invoke(data, position);
                }
                break;
            }

            case 18: {
                IdentityItemViewHolder holder =
                        (IdentityItemViewHolder) target;
                IdentityListItem item =
                        (IdentityListItem) argument;

                AutofillCallback callback =
                        (AutofillCallback) holder.callback;

                TextView title =
                        ((ItemBinding) holder.binding).titleTextView;

                // Also passes the clicked view and the row's title TextView, which cases 18 and 19
                // read from different binding classes and fields.
                callback.onAction(item, position, view, (TextView) title);
                break;
            }

            case 19: {
                IdentityItemViewHolder holder =
                        (IdentityItemViewHolder) target;
                IdentityListItem item =
                        (IdentityListItem) argument;

                AutofillCallback callback =
                        (AutofillCallback) holder.callback;

                TextView title =
                        ((IdentityInstanceBinding) holder.binding).titleView;

                callback.onAction(item, position, view, (TextView) title);
                break;
            }

            case 20: {
                SearchTextHolder holder = (SearchTextHolder) target;
                WeakReference callbackRef = (WeakReference) argument;

                // Null text counts as empty, and empty text skips the call: an empty field does
                // nothing, while "abc" reaches the weakly held callback as "abc".
                CharSequence text = holder.textView.getText();
                String value = text != null ? text.toString() : null;
                if (value == null) value = "";

                if (value.length() > 0) {
                    kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) callbackRef.get();
                    if (callback != null) {
                        callback.invoke(value, position);
                    }
                }
                break;
            }

            default: {
                StartPageListAdapter adapter =
                        (StartPageListAdapter) target;
                LoginSuggestion suggestion =
                        (LoginSuggestion) argument;

                // Forwards only the path of the suggestion's item, not the suggestion itself.
                adapter.webPageCallbacks.invoke(
                        suggestion.item.getPath(),
                        position
                );
                break;
            }
        }
    }
}
