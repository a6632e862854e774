/*
 * Runs one RecyclerView adapter in two modes, fixed by the constructor used. Mode 0 shows external
 * file items with their own layout, icon loading and click handlers. Mode 1 shows ListEntry rows
 * whose view type is the ordinal of their kind: type 0 is a passkey title and types 1 to 4 are
 * matching rows. Every mode-dependent method switches on mode, so a new mode must be added to each
 * switch. The source and callback fields hold different objects in each mode and are cast to
 * match.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.passkeyservice.adapter.SaveTotpViewHolderType;
import com.evvitia.roboform.rf_access.view.MatchingExternalView;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageRequest$Type;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.lang.ref.WeakReference;

public final class PasscardFieldAdapter extends BaseRecyclerAdapter {
    /**
     * This is 0 or 1 and never changes after construction. In mode 1, getItemViewType and
     * onCreateViewHolder depend on each other through the kind ordinals.
     */
    public final int mode;
    public final Object source;
    public Object callback;

    /**
     * Mode 1 constructor. Both listeners are null-checked through getClass. onCreateViewHolder
     * later casts them to Function2, with callback passed before source to each
     * MatchingViewHolder.
     */
    public PasscardFieldAdapter(Context context, ItemListener itemListener, ItemListener fieldListener) {
        super(context, null);
        this.mode = 1;
        itemListener.getClass();
        fieldListener.getClass();
        this.callback = itemListener;
        this.source = fieldListener;
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 1:
                // Items must be ListEntry in mode 1, and the returned ordinal must be one of 0 to
                // 4 or onCreateViewHolder throws.
                return ((ListEntry) this.items.get(position)).kind.ordinal();
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder2, int i) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) baseViewHolder2;
        switch (this.mode) {
            case 0:
                bindItem(baseViewHolder, i);
                return;
            default:
                bindItem(baseViewHolder, i);
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // In mode 0, source is the LayoutInflater given to the second constructor. When it is
        // null, an inflater is taken from the parent's context.
        int i2 = this.mode;
        Object obj = this.source;
        switch (i2) {
            case 0: {
                LayoutInflater layoutInflater = (LayoutInflater) obj;
                ViewDataBinding2 inflate = androidx.databinding.DataBindingUtil.inflate(layoutInflater == null ? LayoutInflater.from(viewGroup.getContext()) : layoutInflater, LayoutIds.v_external_file_item, viewGroup, false);
                inflate.getClass();
                return new ExternalFileViewHolder((ItemViewBinding2) inflate);
            }
            default: {
                Function2 function22 = (Function2) obj;
                Function2 function23 = (Function2) this.callback;
                // The matching binding is inflated before the view type is checked, so a title row
                // (type 0) also inflates it and then leaves it unused.
                MatchingItemBinding inflate = (MatchingItemBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_matching_item, viewGroup, false);
                SaveTotpViewHolderType saveTotpViewHolderType = SaveTotpViewHolderType.TITLE;
                // Types 1 to 4 build the same MatchingViewHolder. Only type 0 gets a different
                // layout.
                if (i == 0) {
                    ViewDataBinding2 inflate2 = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_passkey_title, viewGroup, false);
                    inflate2.getClass();
                    return new IdentityItemViewHolder((PasskeyTitleBinding) inflate2);
                } else if (i == 1) {
                    inflate.getClass();
                    function23.getClass();
                    function22.getClass();
                    return new MatchingViewHolder(inflate, function23, function22);
                } else if (i == 2) {
                    inflate.getClass();
                    function23.getClass();
                    function22.getClass();
                    return new MatchingViewHolder(inflate, function23, function22);
                } else if (i == 3) {
                    inflate.getClass();
                    function23.getClass();
                    function22.getClass();
                    return new MatchingViewHolder(inflate, function23, function22);
                } else if (i == 4) {
                    inflate.getClass();
                    function23.getClass();
                    function22.getClass();
                    return new MatchingViewHolder(inflate, function23, function22);
                }
                // Any other view type throws here, so the null after it is never returned.
                ExceptionsJvm.throwUnchecked("unknown viewHolderType");
                return null;
            }
        }
    }

    @Override
    public void release() {
        switch (this.mode) {
            case 0:
                // Only mode 0 clears callback. In mode 1 the listeners stay referenced after
                // release.
                this.callback = null;
                super.release();
                return;
            default:
                super.release();
                return;
        }
    }

    @Override
    public final void bindItem(BaseViewHolder baseViewHolder, int i) {
        switch (this.mode) {
            case 0:
                baseViewHolder.setRecyclerView(getRecyclerView());
                ExternalFileViewHolder externalFileViewHolder = (ExternalFileViewHolder) baseViewHolder;
                FileItem fileItem = (FileItem) this.items.get(i);
                Function2 function2 = this.selection;
                // In mode 0, callback is read as a MatchingExternalView. The second constructor
                // does not set it, so it may be null.
                MatchingExternalView matchingExternalView = (MatchingExternalView) this.callback;
                int size = this.items.size();
                fileItem.getClass();
                externalFileViewHolder.bind(fileItem, null, i);
                // The selection function and the view are wrapped weakly, so the click handlers do
                // not keep them reachable.
                WeakReference weakReference = new WeakReference(function2);
                WeakReference weakReference2 = new WeakReference(matchingExternalView);
                ItemViewBinding2 itemViewBinding2 = externalFileViewHolder.binding;
                TextView textView = itemViewBinding2.titleView;
                TextView textView2 = itemViewBinding2.subtitleView;
                View view = itemViewBinding2.rootView;
                textView.setText(FileItemInfoHelper.getFileName(fileItem.path));
                // The divider is hidden (GONE) only on the last row. With 5 items, index 4 hides
                // it and indices 0 to 3 show it.
                if (i == size - 1) {
                    View view2 = itemViewBinding2.dividerView;
                    view2.getClass();
                    view2.setVisibility(8);
                } else {
                    itemViewBinding2.dividerView.setVisibility(0);
                }
                // Only PASSCARD items get a subtitle, icon and click listeners. Other file types
                // show just the file name and divider.
                if (fileItem.fileType == FileType.PASSCARD) {
                    String str = (String) DatabasePlanner.getCredentialPair(fileItem).data;
                    FileImageService fileImageService = externalFileViewHolder.fileImageService;
                    // The icon is loaded only when the holder has a FileImageService, and it is
                    // requested as an ICON at icon size.
                    if (fileImageService != null) {
                        FileImageRequest fileImageRequestCreateRequest = fileImageService.createRequest(fileItem, false);
                        fileImageRequestCreateRequest.type = FileImageRequest$Type.ICON;
                        fileImageRequestCreateRequest.setIconSize();
                        fileImageRequestCreateRequest.loadInto(itemViewBinding2.iconView, new ViewHolderCallback(1, externalFileViewHolder));
                    }
                    view.setOnClickListener(new ClickHandler(fileItem, externalFileViewHolder, weakReference2, i));
                    textView2.setText(str);
                    // The subtitle is shown only when the credential string is non-empty.
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(textView2, str.length() > 0);
                    itemViewBinding2.menuView.setOnClickListener(new MenuClickHandler(weakReference, fileItem, i, 0));
                }
                break;
            default:
                // Mode 1 binds by passing the item straight to the holder's own bind.
                baseViewHolder.bind(this.items.get(i), null, i);
                return;
        }
    }

    /**
     * Mode 0 constructor. The adapter callback goes to the base class, and callback stays unset
     * here.
     */
    public PasscardFieldAdapter(Context context, LayoutInflater layoutInflater, AdapterCallback adapterCallback) {
        super(context, adapterCallback);
        this.mode = 0;
        this.source = layoutInflater;
    }
}
