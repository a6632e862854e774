/*
 * Shows passkey entries in a RecyclerView that mixes title rows and item rows, where each row's
 * kind is the ordinal of its PasskeyItem's view holder type. getItemViewType hands that ordinal to
 * onCreateViewHolder, which builds a title holder for ordinals 0 and 1 and an image-loading
 * FileImageViewHolder4 for any other value. bindItem then fills whichever holder it receives from
 * the item at the same position. Item holders share the adapter's coroutine scope, item listener
 * and file image service, and each item bind cancels the holder's previous image job before it
 * starts a new one on the IO dispatcher. findIndex and getIndex work from the upper-cased first
 * letter of each item's display file name.
 */
package com.evvitia.roboform.passkeyservice.adapter;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.passkeyservice.vm.PasskeyItem;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AppComponents2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DrawableResources;
import unnamed.FileImageViewHolder4;
import unnamed.IndexProvider;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.ResourceIds;
import unnamed.SectionIndex;
import unnamed.VPasskeyAllItemBinding;
import unnamed.VPasskeyTitleBinding;
import unnamed.ViewDataBinding2;
import unnamed.ViewHolderWrapper;
import unnamed.c45;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import kotlinx.coroutines.Dispatchers;

public final class SignInPasskeyAdapter extends BaseRecyclerAdapter implements IndexProvider {
    /**
     * Fetched once from the app component and passed to every item holder; the null check in
     * onCreateViewHolder guards it.
     */
    public final FileImageService imageService;
    /**
     * Passed unchanged into every item holder, which decides when to call it.
     */
    public final Function2 itemListener;
    public final CoroutineScope scope;

    /**
     * The super call gets null as its second argument; the getClass call makes a null listener
     * fail here with NullPointerException instead of later during row creation.
     */
    public SignInPasskeyAdapter(CoroutineScope scope, Context context, c45 itemListener) {
        super(context, null);
        itemListener.getClass();
        this.scope = scope;
        this.itemListener = itemListener;
        // Read from the global app component, so that component must be set up before any adapter
        // is built.
        this.imageService = (FileImageService) AppComponents2.getAppComponent().fileImageServiceProvider.get();
    }

    @Override
    public final int findIndex(String str) {
        if (str != null) {
            Iterator<PasskeyItem> it = ((List<PasskeyItem>) this.items).iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (Intrinsics.areEqual(String.valueOf(Character.toUpperCase(FileItemInfoHelper.getWearFileName(it.next().getPath()).charAt(0))), str)) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    @Override
    public final int getItemViewType(int i) {
        return ((PasskeyItem) this.items.get(i)).getViewHolderType().ordinal();
    }

    @Override
    public final SectionIndex getIndex() {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        Iterable iterable = this.items;
        // The copy into arrayList holds the same items in the same order, so the initials are the
        // same as reading items directly.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add((PasskeyItem) it.next());
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            hashSet2.add(String.valueOf(Character.toUpperCase(FileItemInfoHelper.getWearFileName(((PasskeyItem) it2.next()).getPath()).charAt(0))));
        }
        return new SectionIndex(1, kotlin.collections.a.e0((Iterable) kotlin.collections.CollectionsKt.toList(hashSet)), kotlin.collections.a.e0((Iterable) kotlin.collections.CollectionsKt.toList(hashSet2)));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        // Sends both binding entry points through bindItem, so a row is filled the same way
        // whichever one the framework calls.
        bindItem((BaseViewHolder) viewHolder, i);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        VPasskeyAllItemBinding itemBinding = (VPasskeyAllItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_passkey_all_item, viewGroup, false);
        PasskeyViewHolderType passkeyViewHolderType = PasskeyViewHolderType.MATCHING_TITLE;
        // Ordinals 0 and 1 get the title layout inside a ViewHolderWrapper. The item binding
        // inflated just above is not used on this path.
        if (i == 0 || i == 1) {
            ViewDataBinding2 titleBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_passkey_title, viewGroup, false);
            titleBinding.getClass();
            return new ViewHolderWrapper((VPasskeyTitleBinding) titleBinding);
        }
        FileImageService fileImageService = this.imageService;
        Function2 itemListener = this.itemListener;
        CoroutineScope scope = this.scope;
        // The branches for 2, 3, 4 and any other ordinal build the same holder, so row shapes
        // differ only in the background that bindItem picks.
        if (i == 2) {
            itemBinding.getClass();
            // A null image service ends in an exception: throw null raises NullPointerException
            // after Intrinsics.throwUninitializedPropertyAccessException runs.
            if (fileImageService != null) {
                scope.getClass();
                itemListener.getClass();
                return new FileImageViewHolder4(itemBinding, scope, fileImageService, itemListener);
            }
            Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
            throw null;
        } else if (i == 3) {
            itemBinding.getClass();
            if (fileImageService != null) {
                scope.getClass();
                itemListener.getClass();
                return new FileImageViewHolder4(itemBinding, scope, fileImageService, itemListener);
            }
            Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
            throw null;
        } else if (i == 4) {
            itemBinding.getClass();
            if (fileImageService != null) {
                scope.getClass();
                itemListener.getClass();
                return new FileImageViewHolder4(itemBinding, scope, fileImageService, itemListener);
            }
            Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
            throw null;
        } else {
            itemBinding.getClass();
            if (fileImageService != null) {
                scope.getClass();
                itemListener.getClass();
                return new FileImageViewHolder4(itemBinding, scope, fileImageService, itemListener);
            }
            Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
            throw null;
        }
    }

    @Override
    public final void bindItem(BaseViewHolder baseViewHolder, int i) {
        if (baseViewHolder instanceof FileImageViewHolder4) {
            FileImageViewHolder4 fileImageViewHolder4 = (FileImageViewHolder4) baseViewHolder;
            PasskeyItem passkeyItem = (PasskeyItem) this.items.get(i);
            passkeyItem.getClass();
            fileImageViewHolder4.bind(passkeyItem, null, i);
            // A recycled holder may still be loading the image of its previous item, so that job
            // is cancelled before a new one starts, and only the latest item's load keeps running
            // on this holder.
            kotlinx.coroutines.Job job = fileImageViewHolder4.loadJob;
            if (job != null) {
                job.cancel(null);
            }
            VPasskeyAllItemBinding binding = fileImageViewHolder4.binding;
            View view = binding.accessoryView;
            view.getClass();
            // 8 is View.GONE, so the accessory view takes no space on these rows.
            view.setVisibility(8);
            binding.title.setText(FileItemInfoHelper.getFileName(passkeyItem.getPath()));
            View view2 = binding.container;
            view2.getClass();
            int ordinal2 = passkeyItem.getViewHolderType().ordinal();
            // Ordinal 2 gets the top shape, 3 the center shape, 4 the bottom shape, and any other
            // ordinal the middle shape.
            view2.setBackgroundResource(ordinal2 != 2 ? ordinal2 != 3 ? ordinal2 != 4 ? DrawableResources.bg_layout_middle_32dp : DrawableResources.bg_layout_bottom_32dp : DrawableResources.bg_layout_center : DrawableResources.bg_layout_top_32dp);
            Context context = fileImageViewHolder4.context;
            int i2 = ResourceIds.passkeySignInViewHolder;
            // The tint comes from the theme attribute passkeySignInViewHolder. If the theme does
            // not define it, i3 stays -1, which as an ARGB colour is opaque white.
            TypedValue typedValue = Logger2.newTypedValue(context);
            Resources.Theme theme = context.getTheme();
            int i3 = -1;
            if (theme.resolveAttribute(i2, typedValue, true)) {
                i3 = ContextCompat.getColor(context, typedValue.resourceId);
            }
            view2.setBackgroundTintList(ColorStateList.valueOf(i3));
            // Rows of type ITEM_BOTTOM or ITEM_SINGLE lose their divider; every other row shows it
            // (0 is View.VISIBLE). The visibility is set both ways because recycled views keep
            // their old setting.
            if (passkeyItem.getViewHolderType() == PasskeyViewHolderType.ITEM_BOTTOM || passkeyItem.getViewHolderType() == PasskeyViewHolderType.ITEM_SINGLE) {
                View view3 = binding.divider;
                view3.getClass();
                view3.setVisibility(8);
            } else {
                binding.divider.setVisibility(0);
            }
            DefaultDispatcher defaultDispatcher = CoroutineContexts.defaultDispatcher;
            // The job is stored on the holder so the next bind of that holder can cancel it. The
            // coroutine gets the item, holder, binding and position, and does its work in the
            // generated bind lambda class.
            fileImageViewHolder4.loadJob = CoroutineLauncher.launch(fileImageViewHolder4.scope, Dispatchers.getIO(), null, new SignInPasskeyAdapter$SignInPasskeyViewHolder$bind$1$1(passkeyItem, fileImageViewHolder4, binding, i, null), 2);
        } else if (baseViewHolder instanceof ViewHolderWrapper) {
            ViewHolderWrapper viewHolderWrapper = (ViewHolderWrapper) baseViewHolder;
            PasskeyItem passkeyItem2 = (PasskeyItem) this.items.get(i);
            passkeyItem2.getClass();
            viewHolderWrapper.bind(passkeyItem2, null, i);
            // Title rows show the item's passkey name, not a file name.
            viewHolderWrapper.item.title.setText(passkeyItem2.getPasskeyName());
        }
    }
}
