/*
 * List adapter over PasswordItemState rows for a duplicates tab. Each row's visible and header
 * flags pick one of three view types, and onCreateViewHolder inflates a matching holder for each.
 * Header rows show their label, or an empty-URL string when it is blank. Item rows get the name,
 * path, a breach-check icon, a file icon and a shared icon, and the tab state chooses between a
 * selection checkbox and an action icon. The three callbacks from the constructor serve clicks,
 * long clicks and thumbnail clicks, and setItems replaces the list in one step.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;

public final class DuplicateListAdapter extends MutableListHolder {
    public final JSRoboFormEngine engine;

    public final Function2 onItemClick;

    public final Function2 onItemLongClick;

    public final Function2 onThumbnailClick;

    /**
     * Elements must be PasswordItemState, since getItemViewType and onBindViewHolder cast each
     * one; another type throws ClassCastException.
     */
    public List items;

    /**
     * Only SELECTION changes binding; any other value, including null, shows the action icon
     * instead of the checkbox.
     */
    public SecurityCenterDuplicateViewModel.DuplicatesTabState tabState;

    public DuplicateListAdapter(JSRoboFormEngine jSRoboFormEngine, Function2 onItemClick,
            Function2 onItemLongClick, Function2 onThumbnailClick) {
        this.engine = jSRoboFormEngine;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onThumbnailClick = onThumbnailClick;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Hidden beats header: visible=true with header=true gives 1, visible=true with
        // header=false gives 0, and visible=false gives 2 whatever header says.
        if (((PasswordItemState) this.items.get(position)).visible) {
            if (((PasswordItemState) this.items.get(position)).header) {
                return 1;
            }
            return 0;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder2 baseViewHolder2, int position) {
        int i = 0;
        // Dispatch is by holder class, not view type; a GoneViewHolder matches neither branch and
        // is left as inflated.
        if (baseViewHolder2 instanceof DuplicateHeaderViewHolder) {
            DuplicateHeaderViewHolder duplicateHeaderViewHolder = (DuplicateHeaderViewHolder) baseViewHolder2;
            PasswordItemState passwordItemState = (PasswordItemState) this.items.get(position);
            passwordItemState.getClass();
            TextView textView = duplicateHeaderViewHolder.binding.titleView;
            String str = passwordItemState.label;
            if (str.length() == 0) {
                str = duplicateHeaderViewHolder.itemView.getContext().getString(StringResourceIds2.empty_url);
            }
            textView.setText(str);
            return;
        }
        if (baseViewHolder2 instanceof PasswordAuditViewHolder) {
            PasswordAuditViewHolder duplicateItemViewHolder = (PasswordAuditViewHolder) baseViewHolder2;
            PasswordItemState passwordItemState2 = (PasswordItemState) this.items.get(position);
            SecurityCenterDuplicateViewModel.DuplicatesTabState duplicatesTabState = SecurityCenterDuplicateViewModel.DuplicatesTabState.SELECTION;
            // i becomes 1 only in selection mode and later decides between the checkbox and the
            // action icon.
            if (this.tabState == duplicatesTabState) {
                i = 1;
            }
            View view = duplicateItemViewHolder.itemView;
            Function2 function2 = this.onItemClick;
            Function2 function22 = this.onItemLongClick;
            PasswordItem passwordItem = passwordItemState2.passwordItem;
            String pathText = "";
            String path;
            // A null item and an item with a null path both give an empty path, which is what the
            // breach check receives.
            if (passwordItem == null || (path = passwordItem.getPath()) == null) {
                path = "";
            }
            SharedFileItemBinding sharedFileItemBinding = duplicateItemViewHolder.fragment;
            if (passwordItemState2.visible) {
                // The same listener class serves both the row and the checkbox, with 0 here and 1
                // for the checkbox as its last argument.
                view.setOnClickListener(new PasswordItemClickListener(passwordItemState2, function2, position, 0));
                // Unlike the click listeners, which hold their callback directly, the long-click
                // listener holds it through a WeakReference.
                view.setOnLongClickListener(new PasswordClickListener(new WeakReference(function22), passwordItem, position, 2));
                View compromisedIconView = sharedFileItemBinding.compromisedIconView;
                View actionView = sharedFileItemBinding.showIconView;
                CheckBox checkBox = sharedFileItemBinding.checkBox;
                // Hidden (GONE) on each bind before the breach check runs, so a recycled row
                // starts from a hidden icon.
                compromisedIconView.setVisibility(8);
                // The breach check runs only when the holder has callbacks, and the audit API must
                // already be set or the Kotlin lateinit check throws.
                if (duplicateItemViewHolder.callbacks != null) {
                    Object obj = PasswordBreachChecker.activeChecks;
                    PasswordAuditImpl passwordAuditImpl = duplicateItemViewHolder.auditApi;
                    if (passwordAuditImpl == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                        throw null;
                    }
                    PasswordBreachChecker.checkPasswordBreach(compromisedIconView, passwordAuditImpl, duplicateItemViewHolder.engine, path);
                }
                // This click goes to the holder's callbacks, not to the adapter's onItemClick.
                compromisedIconView.setOnClickListener(new PasswordItemClickListener(passwordItemState2, duplicateItemViewHolder.callbacks, position, 0));
                TextView textView2 = sharedFileItemBinding.nameView;
                String itemPath;
                String fileName;
                // The name view gets the file name derived from the path and the path view the
                // full path; both are empty when there is no item or no path.
                if (passwordItem != null && (itemPath = passwordItem.getPath()) != null) {
                    fileName = FileItemInfoHelper.getFileName(itemPath);
                } else {
                    fileName = "";
                }
                textView2.setText(fileName);
                TextView textView3 = sharedFileItemBinding.pathView;
                if (passwordItem != null) {
                    String itemPath2 = passwordItem.getPath();
                    if (itemPath2 != null) {
                        pathText = itemPath2;
                    }
                }
                textView3.setText(pathText);
                // Selection mode shows the checkbox with the row's selected state, wires it to
                // onItemClick with argument 1 and hides the action icon; any other mode hides the
                // checkbox and shows the action icon.
                if (i != 0) {
                    checkBox.getClass();
                    ViewUtil.setVisible(checkBox, true);
                    checkBox.setChecked(passwordItemState2.selected);
                    checkBox.setOnClickListener(new PasswordItemClickListener(passwordItemState2, function2, position, 1));
                    actionView.getClass();
                    actionView.setVisibility(8);
                } else {
                    checkBox.getClass();
                    checkBox.setVisibility(8);
                    actionView.getClass();
                    ViewUtil.setVisible(actionView, true);
                }
                if (passwordItem != null) {
                    ImageView imageView = sharedFileItemBinding.iconView;
                    imageView.getClass();
                    AppCompatImageView appCompatImageView3 = sharedFileItemBinding.sharingIconView;
                    appCompatImageView3.getClass();
                    FileImageService fileImageService = duplicateItemViewHolder.fileImageProvider;
                    // The image service is a lateinit property; using it unset throws before any
                    // request is made.
                    if (fileImageService == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
                        throw null;
                    }
                    // Path-based request set to icon type and icon size; the listener passed to
                    // loadInto puts the resulting drawable on the same icon view.
                    FileImageRequest createRequestByPath = fileImageService.createRequestByPath(passwordItem.getPath());
                    createRequestByPath.type = FileImageRequest.Type.ICON;
                    createRequestByPath.setIconSize();
                    createRequestByPath.loadInto(imageView, (FileImageListener) image -> imageView.setImageDrawable(image.getDrawable(imageView.getContext(), null)));
                    // The shared icon is resolved from the path alone, with null as the first
                    // argument.
                    appCompatImageView3.setImageResource(SharedIconHelper.resolveSharedIcon(null, passwordItem.getPath()));
                    return;
                }
            } else {
                // A row that is not visible hides its whole root view (GONE).
                View view2 = sharedFileItemBinding.getRoot();
                view2.getClass();
                view2.setVisibility(8);
            }
        }
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types must match getItemViewType; any other value is refused.
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType == 2) {
                    View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.v_gone_view, parent, false);
                    return new GoneViewHolder(inflate);
                }
                throw new IllegalArgumentException("unknown view type " + viewType);
            }
            // Header and item layouts are inflated as data bindings and cast to their binding
            // classes, so a layout yielding another binding class throws ClassCastException.
            androidx.databinding.ViewDataBinding inflate2 = BindingInflater.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_security_center_duplicate_header, parent, false);
            inflate2.getClass();
            return new DuplicateHeaderViewHolder((DuplicateHeaderBinding) inflate2);
        }
        androidx.databinding.ViewDataBinding inflate3 = BindingInflater.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_security_center_duplicate_item, parent, false);
        inflate3.getClass();
        // Item holders get the thumbnail callback and the engine here; the click and long-click
        // callbacks are attached later, at bind time.
        return new PasswordAuditViewHolder((SharedFileItemBinding) inflate3, this.onThumbnailClick, this.engine);
    }

    @Override
    public final List getItems() {
        return this.items;
    }

    @Override
    public final void setItems(List list) {
        // getClass() works as a null check, so setItems(null) throws NullPointerException; the
        // list itself is stored, not a copy.
        list.getClass();
        this.items = list;
    }
}
