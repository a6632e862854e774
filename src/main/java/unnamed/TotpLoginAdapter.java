/*
 * Shows TotpLoginFiledItem entries in a RecyclerView and supplies a letter index for a scroll bar.
 * items starts as an empty list and is read directly by getItemCount, onBindViewHolder and both
 * index methods. The index methods key each item by the upper-cased first character of the name
 * FileItemInfoHelper.getWearFileName returns for its path. onCreateViewHolder builds a
 * TotpViewHolder from the inflated binding, holderFactory and engine, and onBindViewHolder resets
 * that holder, wires its clicks and fills its views.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem;
import com.evvitia.roboform.tools.otpmanager.adapter.viewholder.TotpViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class TotpLoginAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder> implements IndexProvider
{
    public final JSRoboFormEngine engine;
    public final TotpManagerCallbacks clickListener;
    public final kotlin.jvm.functions.Function1 holderFactory;
    /**
     * Raw list expected to hold TotpLoginFiledItem; any other element throws ClassCastException
     * when read.
     */
    public List items;
    
    public TotpLoginAdapter(final JSRoboFormEngine engine, final TotpManagerCallbacks clickListener, final kotlin.jvm.functions.Function1 holderFactory) {
        // Only holderFactory is null-checked here; engine and clickListener may be null.
        holderFactory.getClass();
        this.engine = engine;
        this.clickListener = clickListener;
        this.holderFactory = holderFactory;
        this.items = EmptyList.INSTANCE;
    }
    
    @Override
    public final int findIndex(final String s) {
        if (s != null) {
            int n = 0;
            for (final TotpLoginFiledItem totpLoginFiledItem : (List<TotpLoginFiledItem>) this.items) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(Character.toUpperCase(FileItemInfoHelper.getWearFileName(totpLoginFiledItem.getPath()).charAt(0))), s)) {
                    return n;
                }
                ++n;
            }
        }
        return -1;
    }
    
    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public final com.evvitia.lib_util.ui.IndexScrollBar.Index getIndex() {
        // set is never filled, so the first list of the returned Index is always empty.
        final HashSet<String> set = new HashSet<String>();
        final HashSet<String> set2 = new HashSet<String>();
        final List list = this.items;
        // Copies items into a new list sized to items.size() when items is a collection, else to a
        // default capacity of 10.
        final ArrayList<TotpLoginFiledItem> obj = new ArrayList<TotpLoginFiledItem>(CollectionsKt.collectionSizeOrDefault((Iterable)list, 10));
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            obj.add((TotpLoginFiledItem)iterator.next());
        }
        for (final TotpLoginFiledItem item : obj) {
            // One upper-cased first letter per item; duplicates collapse in the set. An empty
            // name throws.
            set2.add(String.valueOf(Character.toUpperCase(FileItemInfoHelper.getWearFileName(item.getPath()).charAt(0))));
        }
        // Both lists are sorted in String order, so the names zeta, alpha and Apex give [A, Z],
        // and a name starting with a digit puts that digit before every letter.
        return new com.evvitia.lib_util.ui.IndexScrollBar.Index(kotlin.collections.CollectionsKt.sorted(kotlin.collections.CollectionsKt.toList(set)), kotlin.collections.CollectionsKt.sorted(kotlin.collections.CollectionsKt.toList(set2)));
    }
    
    @Override
    public final void onBindViewHolder(final BaseViewHolder baseViewHolder2, final int n) {
        final TotpViewHolder totpViewHolder = (TotpViewHolder)baseViewHolder2;
        final TotpLoginFiledItem totpLoginFiledItem = (TotpLoginFiledItem)this.items.get(n);
        final TotpItemBinding binding = totpViewHolder.binding;
        totpLoginFiledItem.getClass();
        final TotpManagerCallbacks clickListener = this.clickListener;
        clickListener.getClass();
        totpViewHolder.loginItem = totpLoginFiledItem;
        // Holders are reused across positions, so the job and animator left from the previous item
        // are cancelled before this one is bound.
        final kotlinx.coroutines.Job progressJob = totpViewHolder.progressJob;
        if (progressJob != null) {
            progressJob.cancel(null);
        }
        final Animator progressAnimator = totpViewHolder.progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // The code line is emptied and the map and breach views are hidden (GONE) before this
        // item's state is applied.
        binding.userName.setText("");
        final View mapTotpView = binding.mapTotpView;
        mapTotpView.getClass();
        mapTotpView.setVisibility(8);
        // The click listener holds clickListener only weakly; once that object is collected,
        // clicks do nothing.
        final WeakReference<TotpManagerCallbacks> weakReference = new WeakReference<TotpManagerCallbacks>(clickListener);
        final View itemContainer = binding.itemContainer;
        final View passwordBreachState = binding.passwordBreachState;
        passwordBreachState.getClass();
        passwordBreachState.setVisibility(8);
        final PasswordAuditImpl passwordAudit = totpViewHolder.passwordAuditApi;
        // An unset passwordAuditApi fails with Kotlin's uninitialized-property exception rather
        // than a NullPointerException.
        if (passwordAudit == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
            throw null;
        }
        PasswordBreachChecker.checkPasswordBreach(passwordBreachState, passwordAudit, totpViewHolder.engine, totpLoginFiledItem.getPath());
        // The position n is captured at bind time.
        // A click copies the shown code: the callbacks get the code line's text and the position;
        // an empty code line reaches nobody.
        itemContainer.setOnClickListener(view -> {
            CharSequence text = binding.userName.getText();
            String code = text != null ? text.toString() : "";
            TotpManagerCallbacks callbacks = weakReference.get();
            if (code.length() > 0 && callbacks != null) {
                callbacks.invoke(code, n);
            }
        });
        // A long click hands the item's path to the holder's listener; it is always consumed.
        itemContainer.setOnLongClickListener(view -> {
            kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) totpViewHolder.fragmentRef.get();
            if (listener != null) {
                listener.invoke(totpLoginFiledItem.getPath());
            }
            return true;
        });
        binding.titleView.setText(PathUtils.getTopLevelName(totpLoginFiledItem.getPath()));
        TextViewUtils.configure(binding.userName);
        binding.domainName.setText(totpLoginFiledItem.getSubTitle());
        final String path = totpLoginFiledItem.getPath();
        final AppCompatImageView login_item_icon = binding.loginItemIcon;
        login_item_icon.getClass();
        final AppCompatImageView login_item_shared_icon = binding.loginItemSharedIcon;
        login_item_shared_icon.getClass();
        final FileImageService imageLoader = totpViewHolder.fileImageLoader;
        // Same check for the image loader, made before any icon request is built.
        if (imageLoader == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
            throw null;
        }
        // The icon is requested with the icon type and size and set as a drawable when it loads;
        // the shared-icon badge is resolved from the path alone.
        final FileImageRequest byPath = imageLoader.createRequestByPath(path);
        byPath.setType(FileImageRequest.Type.ICON);
        byPath.setIconSize();
        byPath.loadInto(login_item_icon, image -> login_item_icon.setImageDrawable(image.getDrawable(totpViewHolder.context, null)));
        login_item_shared_icon.setImageResource(SharedIconHelper.resolveSharedIcon(null, path));
        // Runs last, after the holder has its item and its views are reset.
        totpViewHolder.refreshProgress();
    }
    
    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The view type n is ignored: every row inflates v_tools_totp_item without attaching it to
        // the parent, because RecyclerView attaches it itself.
        final ViewDataBinding2 inflated = BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_tools_totp_item, viewGroup, false);
        inflated.getClass();
        // A binding of another type fails here with ClassCastException.
        final TotpItemBinding binding = (TotpItemBinding)inflated;
        final kotlin.jvm.functions.Function1 holderFactory = this.holderFactory;
        final JSRoboFormEngine engine = this.engine;
        return new TotpViewHolder(binding, holderFactory, engine);
    }
}
