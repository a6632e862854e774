/*
 * A RecyclerView adapter with three fixed modes chosen by viewType: 0 shows suggested contacts
 * with checkboxes, 1 shows downloadable file rows, and any other value shows emergency-access
 * contacts with status and timeout text. items starts empty and is replaced as a whole through the
 * public field. onCreateViewHolder inflates one layout per mode, getItemViewType gives per-row
 * subtypes for modes 0 and 1, and onBindViewHolder fills the row. Clicks reach the listener
 * through a ClickDispatcher that carries the item, the position and a mode-specific code.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class EmergencyListAdapter extends BaseListAdapter {

    /**
     * The listener receives clicks through ClickDispatcher with code 5 for a contact row, 6 for an
     * emergency row and 7 for the download button.
     */
    public final ItemClickHandler listener;
    /**
     * The mode is fixed at construction. items must hold EmergencySuggestedContactItem for 0,
     * EmergencyDownloadTestatorDataItem for 1 and EmergencyListItem otherwise, or the casts in the
     * binding methods throw ClassCastException.
     */
    public final int viewType;
    /**
     * Callers replace this list as a whole; it starts as the shared EmptyList.b.
     */
    public List items;

    public EmergencyListAdapter(int viewType, ItemClickHandler itemClickHandler) {
        this.viewType = viewType;
        EmptyList emptyList = EmptyList.b;
        switch (viewType) {
            case 1:
                // Calling getClass on the handler makes a null handler throw NullPointerException
                // at construction; all three branches are the same.
                itemClickHandler.getClass();
                this.listener = itemClickHandler;
                this.items = emptyList;
                break;
            case 2:
                itemClickHandler.getClass();
                this.listener = itemClickHandler;
                this.items = emptyList;
                break;
            default:
                itemClickHandler.getClass();
                this.listener = itemClickHandler;
                this.items = emptyList;
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.viewType) {
            case 0:
                // A selected contact gets row type 1 and an unselected one gets 0.
                return ((EmergencySuggestedContactItem) this.items.get(i)).selected ? 1 : 0;
            case 1:
                RecyclerViewItemState itemState = ((EmergencyDownloadTestatorDataItem) this.items.get(i)).state;
                // The state that the switch map puts at case 1 gets row type 2; every other state
                // gives 1 when the item is downloaded and 0 when it is not.
                switch (SwitchMapHolder.$SwitchMap$com$evvitia$lib_util$recyclerview$RecyclerViewItemState[itemState.ordinal()]) {
                    case 1:
                        return 2;
                    default:
                        return ((EmergencyDownloadTestatorDataItem) this.items.get(i)).isDownloaded() ? 1 : 0;
                }
            default:
                // Rows in the emergency-contact mode keep the base adapter's view type.
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder2 baseViewHolder2, int i) {
        switch (this.viewType) {
            case 0:
                CompanyContactViewHolder companyContactViewHolder = (CompanyContactViewHolder) baseViewHolder2;
                EmergencySuggestedContactItem emergencySuggestedContactItem = (EmergencySuggestedContactItem) this.items.get(i);
                emergencySuggestedContactItem.getClass();
                this.listener.getClass();
                // A fresh dispatcher is set on each bind, so a recycled row reports its current
                // item and position. The whole row is the click target, and the checkbox only
                // shows the selected flag.
                companyContactViewHolder.itemView.setOnClickListener(new ClickDispatcher(this.listener, emergencySuggestedContactItem, i, 5));
                CompanyContactBinding2 companyContactBinding2 = companyContactViewHolder.binding;
                companyContactBinding2.email.setText(emergencySuggestedContactItem.email);
                companyContactBinding2.name.setText(emergencySuggestedContactItem.contactItem.getName());
                companyContactBinding2.checkBox.setChecked(emergencySuggestedContactItem.selected);
                break;
            case 1:
                DownloadItemViewHolder downloadItemViewHolder = (DownloadItemViewHolder) baseViewHolder2;
                EmergencyDownloadTestatorDataItem emergencyDownloadTestatorDataItem = (EmergencyDownloadTestatorDataItem) this.items.get(i);
                emergencyDownloadTestatorDataItem.getClass();
                this.listener.getClass();
                ItemViewBinding itemViewBinding = downloadItemViewHolder.binding;
                TextView textView = itemViewBinding.name;
                View view = itemViewBinding.progress;
                View view2 = itemViewBinding.status;
                View view3 = itemViewBinding.positiveButton;
                FileItem fileItem = emergencyDownloadTestatorDataItem.fileItem;
                // A missing fileItem leaves the name empty and skips the icon request.
                textView.setText(fileItem != null ? fileItem.e() : "");
                FileItem fileItem2 = emergencyDownloadTestatorDataItem.fileItem;
                if (fileItem2 != null) {
                    ImageView imageView = itemViewBinding.icon;
                    imageView.getClass();
                    FileImageService fileImageService = downloadItemViewHolder.imageService;
                    // imageService must be set on the holder before binding; if it is unset, a
                    // Kotlin UninitializedPropertyAccessException is thrown.
                    if (fileImageService == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
                        throw null;
                    }
                    FileImageRequest request = fileImageService.createRequest(fileItem2, false);
                    // The request is switched to icon type and icon size before it is loaded into
                    // the row's ImageView.
                    request.type = FileImageRequest.Type.ICON;
                    request.setIconSize();
                    request.intoImageView(imageView);
                }
                // The button and progress state come from the holder's own state field, not from
                // the item state that getItemViewType reads.
                int state = downloadItemViewHolder.state;
                // State 1 hides the button and progress and shows status. State 0 enables the
                // button with click code 7 and hides status and progress. State 2
                // shows a disabled button and progress. Any other state leaves all three views as
                // the recycled row had them.
                if (state != 1) {
                    if (state != 0) {
                        if (state == 2) {
                            view3.setVisibility(0);
                            view3.setEnabled(false);
                            view2.setVisibility(8);
                            view.setVisibility(0);
                            break;
                        }
                    } else {
                        // The download button gets its listener only in state 0, with code 7 and
                        // the current item and position.
                        view3.setOnClickListener(new ClickDispatcher(this.listener, emergencyDownloadTestatorDataItem, i, 7));
                        view3.setEnabled(true);
                        view3.setVisibility(0);
                        view2.setVisibility(8);
                        view.setVisibility(8);
                        break;
                    }
                } else {
                    view3.setVisibility(8);
                    view2.setVisibility(0);
                    view.setVisibility(8);
                    break;
                }
                // This break ends the download branch for states other than 0, 1 and 2, which
                // leave the views untouched.
                break;
            default:
                EmergencyItemViewHolder emergencyItemViewHolder = (EmergencyItemViewHolder) baseViewHolder2;
                EmergencyListItem emergencyItem = (EmergencyListItem) this.items.get(i);
                emergencyItem.getClass();
                EmergencyItem.EmergencyItemType emergencyItemType = emergencyItem.itemType;
                this.listener.getClass();
                View view4 = emergencyItemViewHolder.itemView;
                // Code 6 marks a click on an emergency contact row.
                view4.setOnClickListener(new ClickDispatcher(this.listener, emergencyItem, i, 6));
                EmergencyItemBinding emergencyItemBinding = emergencyItemViewHolder.binding;
                TextView textView2 = emergencyItemBinding.email;
                View view5 = emergencyItemBinding.timeoutContainer;
                TextView textView3 = emergencyItemBinding.timeout;
                EmergencyDataItem emergencyDataItem = emergencyItem.dataItem;
                textView2.setText(emergencyDataItem.email);
                TextView textView4 = emergencyItemBinding.status;
                String string;
                // Status text depends first on the status ordinal: 0 gives invited and 2 gives
                // rejected. Ordinal 1 then uses the access status: 0 accepted, 2 granted, 3
                // rejected, and 1 a message with the remaining time. For example, status 1 with
                // access 1 and item type 0 gives emergency_request_time_message filled with
                // getRemainingTimeText.
                int statusOrdinal = emergencyDataItem.getStatus().ordinal();
                if (statusOrdinal == 0) {
                    string = view4.getContext().getString(StringResourceIds2.cm_EmergencyAccess_ContactInvited_Status);
                } else if (statusOrdinal == 1) {
                    switch (emergencyDataItem.getAccessStatus().ordinal()) {
                        case 0:
                            string = view4.getContext().getString(StringResourceIds2.cm_EmergencyAccess_ContactAccepted_Status);
                            break;
                        case 1:
                            // When access is requested, the two item types use different message
                            // resources but fill in the same remaining-time text.
                            int ordinal2 = emergencyItemType.ordinal();
                            if (ordinal2 == 0) {
                                Context context = view4.getContext();
                                int messageId = StringResourceIds2.emergency_request_time_message;
                                Context context2 = view4.getContext();
                                context2.getClass();
                                string = context.getString(messageId, emergencyDataItem.getRemainingTimeText(context2));
                            } else if (ordinal2 == 1) {
                                Context context3 = view4.getContext();
                                int requestedMessageId = StringResourceIds2.cm_EmergencyAccess_TestatorAccessRequestedStatus_Text;
                                Context context4 = view4.getContext();
                                context4.getClass();
                                string = context3.getString(requestedMessageId, emergencyDataItem.getRemainingTimeText(context4));
                            } else {
                                // Any ordinal not handled here calls throwNoBranchMatched and
                                // returns without setting the status text.
                                ThrowHelpers2.throwNoBranchMatched();
                                return;
                            }
                            break;
                        case 2:
                            string = view4.getContext().getString(StringResourceIds2.cm_EmergencyAccess_AccessGranted_Status);
                            break;
                        case 3:
                            string = view4.getContext().getString(StringResourceIds2.cm_EmergencyAccess_ContactRejected_Status);
                            break;
                        default:
                            ThrowHelpers2.throwNoBranchMatched();
                            return;
                    }
                } else if (statusOrdinal == 2) {
                    string = view4.getContext().getString(StringResourceIds2.cm_EmergencyAccess_ContactRejected_Status);
                } else {
                    ThrowHelpers2.throwNoBranchMatched();
                    return;
                }
                textView4.setText(string);
                // Only item type 0 shows a timeout, and type 1 hides the timeout text view.
                int ordinal = emergencyItemType.ordinal();
                if (ordinal == 0) {
                    String[] stringArray = view5.getContext().getResources().getStringArray(ArrayResourceIds.emergency_timeout_titles);
                    int[] intArray = view5.getContext().getResources().getIntArray(ArrayResourceIds.emergency_timeout_values);
                    intArray.getClass();
                    // The title is found by position: the index of timeoutSeconds in
                    // emergency_timeout_values picks the entry in emergency_timeout_titles. For
                    // example, a value at index 2 shows title 2. A value missing from the array
                    // gives index -1, and the array read then throws
                    // ArrayIndexOutOfBoundsException.
                    textView3.setText(stringArray[ArraysKt.indexOf(intArray, emergencyDataItem.timeoutSeconds)]);
                } else if (ordinal == 1) {
                    textView3.getClass();
                    textView3.setVisibility(8);
                } else {
                    ThrowHelpers2.throwNoBranchMatched();
                }
                break;
        }
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout depends only on the mode, not on the row type i, so every row in a mode uses
        // the same holder class.
        switch (this.viewType) {
            case 0:
                ViewDataBinding2 contactBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_emergency_company_contact, viewGroup, false);
                contactBinding.getClass();
                return new CompanyContactViewHolder((CompanyContactBinding2) contactBinding);
            case 1:
                ViewDataBinding2 downloadBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_emergency_download_item, viewGroup, false);
                downloadBinding.getClass();
                return new DownloadItemViewHolder((ItemViewBinding) downloadBinding);
            default:
                ViewDataBinding2 itemBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_emergency_item, viewGroup, false);
                itemBinding.getClass();
                return new EmergencyItemViewHolder((EmergencyItemBinding) itemBinding);
        }
    }

    /**
     * Works only in mode 0, because each item is cast to EmergencySuggestedContactItem. It returns
     * a new list of the selected items in list order, which is empty when none are selected.
     */
    public ArrayList getSelectedItems() {
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((EmergencySuggestedContactItem) obj).selected) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
