/*
 * Drives many different lists from one recycler adapter, with the list kind fixed by viewType at
 * construction. onCreateViewHolder inflates a layout and builds the holder matching viewType. For
 * viewType 3, getItemViewType further splits rows into titled actions and dividers. viewTypes 0,
 * 1, 5 and 6 bind through bindItem here, and the rest defer to the base class. The data field
 * carries a different extra object for each viewType, which holders and bindItem cast as needed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment;
import com.evvitia.roboform.dialog.HttpAuthDialog;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.settings.adapter.BlockedListAdapter;
import com.evvitia.roboform.settings.adapter.viewholder.BlockedListUrlViewHolder;
import com.evvitia.roboform.tools.sharingcenter.adapter.SharedFilesViewHolder;
import com.evvitia.roboform.tools.sharingcenter.ui.StartSharingHandler;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class MultiTypeAdapter extends BaseRecyclerAdapter {

    /**
     * Values 0 through 9 each pick a layout and holder, and any other value falls to the sync-diff
     * row in the default branch.
     */
    public final int viewType;
    /**
     * By viewType it holds: 0, an ItemClickCallback; 1, a DispatchLambda; 2, an
     * AutofillAllFilesFragment; 5, the selected identity id as a String; 6, an HttpAuthDialog; 7,
     * an AutofillCallback; 9, a SharingLifecycleScope.
     */
    public Object data;

    /**
     * With this constructor data stays null, so using it for viewType 6 makes bindItem throw.
     */
    public MultiTypeAdapter(Context context, ItemClickCallback selection, int viewType) {
        super(context, selection);
        this.viewType = viewType;
    }

    public MultiTypeAdapter(Context context, Object data, int viewType) {
        super(context);
        this.viewType = viewType;
        this.data = data;
    }

    /**
     * This constructor always gives viewType 7 and passes the callback to the person-card holders.
     */
    public MultiTypeAdapter(ProtectedFragmentsActivity context, AutofillCallback autofillCallback) {
        super(context);
        viewType = 7;
        data = autofillCallback;
    }

    /**
     * This constructor always gives viewType 9. The handler goes to super and the scope is kept in
     * data.
     */
    public MultiTypeAdapter(Context context,
                            StartSharingHandler handler,
                            SharingLifecycleScope coroutineScope) {
        super(context, handler);
        viewType = 9;
        data = coroutineScope;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewKind) {
        View vi;
        BaseViewHolder vh;
        switch (viewType) {
            case 0:
                BlockedItemBinding binding = (BlockedItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                        LayoutIds.v_blocked_item,
                        viewGroup,
                        false);
                vh = new BlockedListUrlViewHolder(binding);
                break;
            case 1:
                ChromeAutofillItemBinding binding1 = (ChromeAutofillItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                        LayoutIds.v_chrome_autofill_list_item,
                        viewGroup,
                        false);
                vh = new ChromeAutofillViewHolder(binding1);
                break;
            case 2:
                CardItemBinding binding2 = (CardItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                        LayoutIds.v_identity_credit_card_item_with_view,
                        viewGroup,
                        false);
                vh = new CreditCardViewHolder(binding2, (AutofillAllFilesFragment) data);
                break;
            case 3:
                // Kind 0 is a titled action row and kind 1 is a divider, as returned by
                // getItemViewType. Any other kind goes to ErrorUtils.throwIllegalState.
                switch (viewKind) {
                    case 0:
                        ActionBinding binding3 = (ActionBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                                LayoutIds.v_icon_with_text,
                                viewGroup,
                                false);
                        vh = new IdentityItemViewHolder(this, binding3);
                        break;
                    case 1:
                        vi = inflateItemView(viewGroup, LayoutIds.v_horizontal_divider);
                        vh = new DividerViewHolder(this, vi);
                        break;
                    default:
                        ErrorUtils.throwIllegalState();
                        vh = null;
                        break;
                }
                break;
            case 4:
                // Logs each holder creation for the fill-instances list.
                LocalLog.log("FillInstancesAdapter", "create view holder");
                FieldBinding fieldBinding = (FieldBinding) BindingInflater.inflate(
                        LayoutInflater.from(viewGroup.getContext()),
                        LayoutIds.v_fill_instance_item,
                        viewGroup,
                        false
                );
                vh = new IdentityItemViewHolder(this, fieldBinding);
                break;
            case 5:
                IdentityItemBinding identityBinding = (IdentityItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                        LayoutIds.v_identity_item,
                        viewGroup,
                        false);
                vh = new IdentityViewHolder(identityBinding);
                break;
            case 6:
                MatchingListableItemBinding matchingBinding = (MatchingListableItemBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                        LayoutIds.matching_listable_item,
                        viewGroup,
                        false);
                vh = new FileImageViewHolder3(matchingBinding);
                break;
            case 7:
                PersonBinding binding3 = (PersonBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                        LayoutIds.v_autofill_person_card_item,
                        viewGroup,
                        false);
                vh = new IdentityItemViewHolder(binding3, (AutofillCallback) data);
                break;
            case 8:
                ToggleBinding binding4 = (ToggleBinding) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                        LayoutIds.v_text_with_radio_button,
                        viewGroup,
                        false);
                vh = new IdentityItemViewHolder(this, binding4);
                break;
            case 9:
                SharedItemBinding2 binding5 = (SharedItemBinding2) BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()),
                        LayoutIds.v_sharing_center_file,
                        viewGroup, false);
                vh = new SharedFilesViewHolder(this, binding5);
                break;
            // Reached for any viewType outside 0 to 9.
            default:
                Context context = viewGroup.getContext();
                ActionRowBinding actionRowBinding = (ActionRowBinding) BindingInflater.inflate(LayoutInflater.from(context),
                        LayoutIds.v_sync_diff_item,
                        viewGroup, false);
                vh = new IdentityItemViewHolder(this, context, actionRowBinding);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Types 0, 1, 5 and 6 go straight to bindItem; every other type uses the base
        // onBindViewHolder.
        switch (viewType) {
            case 0:
                bindItem((BaseViewHolder) holder, position);
                break;
            case 1:
                bindItem((BaseViewHolder) holder, position);
                break;
            case 5:
                bindItem((BaseViewHolder) holder, position);
                break;
            case 6:
                bindItem((BaseViewHolder) holder, position);
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                // Background choice: for a policy item, a single-item list uses the yellow list
                // background. In a list of 3, position 0 gets top_policy, position 2 bottom_policy
                // and position 1 center_policy. Items without a policy follow the same pattern
                // with the plain top, bottom and center backgrounds, and a single item gets
                // bg_edit_identity_list.
                if (holder instanceof BlockedListUrlViewHolder) {
                    BlockedListUrlViewHolder h = (BlockedListUrlViewHolder) holder;
                    h.setDisplayMode(getDisplayMode());
                    h.bind(
                            (BlockedItem) items.get(position),
                            (ItemClickCallback) data,
                            ((BlockedItem) items.get(position)).policy != BlockedListAdapter.BlockedPolicy.NONE ? items.size() >= 2 ? position == 0 ? DrawableIds.bg_layout_top_policy :
                                    position == items.size() - 1 ? DrawableIds.bg_layout_bottom_policy : DrawableIds.bg_layout_center_policy :
                                    DrawableIds.bg_edit_identity_list_yellow :
                                    items.size() >= 2 ? position == 0 ? DrawableIds.bg_layout_top :
                                            position == items.size() - 1 ? DrawableIds.bg_layout_bottom :
                                                    DrawableIds.bg_layout_center : DrawableIds.bg_edit_identity_list,
                            position);
                } else {
                    super.bindItem(holder, position);
                }
                break;
            case 1:
                // A holder of another class falls back to the base binding.
                if (holder instanceof ChromeAutofillViewHolder) {
                    ChromeAutofillViewHolder cch = (ChromeAutofillViewHolder) holder;
                    cch.setDisplayMode(getDisplayMode());
                    cch.bindPackageInfo(
                            (String) items.get(position),
                            (DispatchLambda) data,
                            position
                    );
                } else {
                    super.bindItem(holder, position);
                }
                break;
            case 5: {
                holder.setDisplayMode(getDisplayMode());
                // Items are identity ids. The row whose id equals data gets the selected
                // background; for example, data "Home" highlights only the row "Home".
                String identityId = (String) items.get(position);
                IdentityViewHolder h = (IdentityViewHolder) holder;
                h.bindText(
                        identityId,
                        selection,
                        position
                );
                h.binding.textView.setBackgroundResource(
                        kotlin.jvm.internal.Intrinsics.areEqual(identityId, (String) data)
                                ? DrawableIds.bg_fill_forms_selected_identity
                                : DrawableIds.bg_fill_forms_identity
                );
                break;
            }
            case 6: {
                holder.setDisplayMode(getDisplayMode());
                FileImageViewHolder3 fih = (FileImageViewHolder3) holder;
                FileItemInfo fileItemInfo = (FileItemInfo) items.get(position);

                // An info listener must have been supplied, or binding throws.
                if (data == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInfoButtonListener");
                    throw null;
                }
                HttpAuthDialog infoButtonListener = (HttpAuthDialog) data;
                FileItem file = fileItemInfo.fileItem;
                String filePath = fileItemInfo.name;
                fih.bindFileInfo(fileItemInfo, selection, position);

                fih.binding.text.setText(fileItemInfo.path);
                // Folders skip setting the path text, so a reused holder may keep an old value,
                // but the next line hides the view for folders anyway.
                if (!file.isFolder()) {
                    fih.binding.path.setText(filePath);
                }
                // The path view is hidden for folders and for a null or empty name. For example, a
                // file named "a.txt" shows it.
                fih.binding.path.setVisibility(file.isFolder() || filePath == null || filePath.length() == 0 ? View.GONE : View.VISIBLE);
                fih.binding.matchingInfoButton.setContentDescription(fih.context.getString(StringResourceIds2.accessibility_action_show_item_details));
                // Each bind creates a new listener carrying this row's item and position.
                fih.binding.matchingInfoButton.setOnClickListener(
                        new ClickDispatcher5(
                                infoButtonListener,
                                fileItemInfo,
                                position
                        )
                );
                // The icon is hidden on every bind in this list.
                fih.binding.icon.setVisibility(View.GONE);
                break;
            }
            default:
                super.bindItem(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only viewType 3 splits rows into kinds; the others use the base class's view type.
        switch (viewType) {
            case 3:
                // items without a title are shown as dividers
                return ((ActionItem) items.get(position)).title != null ? 0 : 1;
            default:
                return super.getItemViewType(position);
        }
    }
}
