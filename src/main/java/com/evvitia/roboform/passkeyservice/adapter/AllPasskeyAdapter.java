/*
 * RecyclerView adapter for the all-passkeys list. It mixes section title rows, passkey file rows
 * and a "files not found" row, chosen by the ordinal of each PasskeyItem's PasskeyViewHolderType.
 * It also feeds an alphabetical index: getIndex collects the upper-cased first letters of the item
 * file names, and findIndex maps a letter back to the first item that starts with it. A file row
 * gets a background shape from its place in its group and a theme tint. It also gets an async load
 * in the lifecycle scope, cancelled and relaunched on every bind. The lifecycle scope and the two
 * PasskeyFileAction callbacks are handed to every file-row holder.
 */
package com.evvitia.roboform.passkeyservice.adapter;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.passkeyservice.vm.PasskeyItem;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import unnamed.AppComponents2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.BaseViewHolder2;
import unnamed.BindingInflater;
import unnamed.ComposeViewHolder;
import unnamed.ContextColors;
import unnamed.CoroutineContexts;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DrawableResources;
import unnamed.FileItemActionHost;
import unnamed.FilesNotFoundViewHolder;
import unnamed.IndexProvider;
import unnamed.ItemCallback;
import unnamed.LayoutIds;
import unnamed.LifecycleScope;
import unnamed.PasskeyAllItemBinding;
import unnamed.PasskeyFileAction;
import unnamed.PasskeyTitleBinding;
import unnamed.ResourceIds;
import unnamed.SectionIndex;
import unnamed.StringResourceIds2;
import unnamed.ThemeAttrs;
import unnamed.ViewDataBinding2;

public final class AllPasskeyAdapter extends BaseRecyclerAdapter implements IndexProvider {
    /**
     * The lifecycle scope handed to every file-row holder. The holder's bind job is launched in
     * that holder's own scope field.
     */
    public final LifecycleScope scope;
    /**
     * Handed to each FileItemActionHost together with filesFactory. This adapter never calls
     * either callback itself.
     */
    public final ItemCallback matchingFactory;
    public final ItemCallback filesFactory;
    public final FileImageService fileImageService;

    public AllPasskeyAdapter(LifecycleScope lifecycleCoroutineScope, Context context, PasskeyFileAction passkeyFileAction, PasskeyFileAction passkeyFileAction2) {
        super(context, null);
        passkeyFileAction.getClass();
        passkeyFileAction2.getClass();
        this.scope = lifecycleCoroutineScope;
        this.matchingFactory = passkeyFileAction;
        this.filesFactory = passkeyFileAction2;
        // Fetched once from the app component when the adapter is built. onCreateViewHolder throws
        // if it is null.
        this.fileImageService = (FileImageService) AppComponents2.getInstance().fileImageServiceProvider.get();
    }

    @Override
    public final int findIndex(String str) {
        if (str == null) {
            return -1;
        }
        int i = 0;
        for (PasskeyItem passkeyItem : (List<PasskeyItem>) this.items) {
            String path = passkeyItem.getPath();
            char upperCase = Character.toUpperCase(FileItemInfoHelper.getFileName(path).charAt(0));
            if (kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(upperCase), str)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public final int getItemViewType(int i) {
        // The view type is the enum ordinal that onCreateViewHolder and bind switch on.
        return ((PasskeyItem) this.items.get(i)).getViewHolderType().ordinal();
    }

    @Override
    public final SectionIndex getIndex() {
        // The first set is never filled, so the SectionIndex always gets an empty first list.
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        Iterable iterable = (Iterable) this.items;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add((PasskeyItem) it.next());
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String path = ((PasskeyItem) it2.next()).getPath();
            char upperCase = Character.toUpperCase(FileItemInfoHelper.getFileName(path).charAt(0));
            // The HashSet drops repeated letters. For example, "Bank", "bob" and "Apple" give
            // {"A", "B"}.
            hashSet2.add(String.valueOf(upperCase));
        }
        return new SectionIndex(1, kotlin.collections.a.e0(kotlin.collections.CollectionsKt.toList(hashSet)), kotlin.collections.a.e0(kotlin.collections.CollectionsKt.toList(hashSet2)));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder2 baseViewHolder2, int i) {
        bind((BaseViewHolder) baseViewHolder2, i);
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The item binding is inflated on every call, even for the title rows that do not use it.
        ViewDataBinding2 viewDataBindingC = BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_passkey_all_item, viewGroup, false);
        PasskeyAllItemBinding passkeyAllItemBinding = (PasskeyAllItemBinding) viewDataBindingC;
        PasskeyViewHolderType passkeyViewHolderType = PasskeyViewHolderType.MATCHING_TITLE;
        // Ordinals 0 and 1 are the two section title rows.
        if (i == 0 || i == 1) {
            ViewDataBinding2 viewDataBindingC2 = BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_passkey_title, viewGroup, false);
            viewDataBindingC2.getClass();
            return new ComposeViewHolder((PasskeyTitleBinding) viewDataBindingC2);
        }
        ItemCallback function2 = this.filesFactory;
        ItemCallback function22 = this.matchingFactory;
        LifecycleScope lifecycleCoroutineScope = this.scope;
        // Ordinals 2, 3 and 4, and any ordinal not tested here, all build the same
        // FileItemActionHost. Only ordinal 6 gets the not-found holder.
        if (i == 2) {
            passkeyAllItemBinding.getClass();
            FileImageService fileImageService = this.fileImageService;
            if (fileImageService != null) {
                lifecycleCoroutineScope.getClass();
                function22.getClass();
                function2.getClass();
                return new FileItemActionHost(passkeyAllItemBinding, lifecycleCoroutineScope, fileImageService, function22, function2);
            }
            // A missing image service fails at once with the uninitialized-property exception
            // instead of building a holder that cannot load images.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
            throw null;
        }
        if (i == 3) {
            passkeyAllItemBinding.getClass();
            FileImageService fileImageService = this.fileImageService;
            if (fileImageService != null) {
                lifecycleCoroutineScope.getClass();
                function22.getClass();
                function2.getClass();
                return new FileItemActionHost(passkeyAllItemBinding, lifecycleCoroutineScope, fileImageService, function22, function2);
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
            throw null;
        }
        if (i == 4) {
            passkeyAllItemBinding.getClass();
            FileImageService fileImageService2 = this.fileImageService;
            if (fileImageService2 != null) {
                lifecycleCoroutineScope.getClass();
                function22.getClass();
                function2.getClass();
                return new FileItemActionHost(passkeyAllItemBinding, lifecycleCoroutineScope, fileImageService2, function22, function2);
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
            throw null;
        }
        if (i == 6) {
            return new FilesNotFoundViewHolder(Objects.requireNonNull(passkeyAllItemBinding));
        }
        passkeyAllItemBinding.getClass();
        FileImageService fileImageService3 = this.fileImageService;
        if (fileImageService3 != null) {
            lifecycleCoroutineScope.getClass();
            function22.getClass();
            function2.getClass();
            return new FileItemActionHost(passkeyAllItemBinding, lifecycleCoroutineScope, fileImageService3, function22, function2);
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileImageService");
        throw null;
    }

    @Override
    public final void bind(BaseViewHolder baseViewHolder, int i) {
        int i2 = -1;
        if (baseViewHolder instanceof FileItemActionHost) {
            FileItemActionHost fileItemActionHost = (FileItemActionHost) baseViewHolder;
            PasskeyItem passkeyItem = (PasskeyItem) this.items.get(i);
            passkeyItem.getClass();
            fileItemActionHost.bind(passkeyItem, null, i);
            kotlinx.coroutines.Job loggingErrorHandler = fileItemActionHost.job;
            // Cancels the previous bind's load, so a recycled holder cannot show a result meant
            // for the item it held before.
            if (loggingErrorHandler != null) {
                loggingErrorHandler.cancel(null);
            }
            PasskeyAllItemBinding passkeyAllItemBinding = fileItemActionHost.binding;
            passkeyAllItemBinding.nameText.setText(FileItemInfoHelper.getFileName(passkeyItem.getPath()));
            View view = passkeyAllItemBinding.background;
            view.getClass();
            // Ordinals 2, 3 and 4 give the top, center and bottom shapes, so a group of three rows
            // reads as one block. Any other ordinal gets the plain list shape.
            int iOrdinal = passkeyItem.getViewHolderType().ordinal();
            int i3 = DrawableResources.bg_edit_identity_list;
            if (iOrdinal == 2) {
                i3 = DrawableResources.bg_layout_top;
            } else if (iOrdinal == 3) {
                i3 = DrawableResources.bg_layout_center;
            } else if (iOrdinal == 4) {
                i3 = DrawableResources.bg_layout_bottom;
            }
            view.setBackgroundResource(i3);
            Context context = fileItemActionHost.context;
            int loginItemBackground = ResourceIds.loginItemBackground;
            TypedValue typedValueResolveTypedValue = ThemeAttrs.obtainTypedValue(context);
            // If the theme does not resolve loginItemBackground, i2 stays -1, which as a color int
            // is opaque white.
            if (context.getTheme().resolveAttribute(loginItemBackground, typedValueResolveTypedValue, true)) {
                i2 = ContextColors.getColor(context, typedValueResolveTypedValue.resourceId);
            }
            view.setBackgroundTintList(ColorStateList.valueOf(i2));
            // Bottom and single rows end a group, so their divider is hidden.
            if (passkeyItem.getViewHolderType() == PasskeyViewHolderType.ITEM_BOTTOM || passkeyItem.getViewHolderType() == PasskeyViewHolderType.ITEM_SINGLE) {
                View view2 = passkeyAllItemBinding.divider;
                view2.getClass();
                view2.setVisibility(8);
            }
            CoroutineScope coroutineScope = fileItemActionHost.scope;
            DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
            // The job is stored on the holder so the next bind can cancel it. It gets the item,
            // holder, binding and position.
            fileItemActionHost.job = CoroutineLauncher.launch(coroutineScope, CoroutineContexts.shared, null, new AllPasskeyAdapter$PasskeyViewHolder$bind$1$1(passkeyItem, fileItemActionHost, passkeyAllItemBinding, i, null), 2);
            return;
        }
        if (baseViewHolder instanceof ComposeViewHolder) {
            ComposeViewHolder composeViewHolder = (ComposeViewHolder) baseViewHolder;
            PasskeyItem passkeyItem2 = (PasskeyItem) this.items.get(i);
            passkeyItem2.getClass();
            composeViewHolder.bind(passkeyItem2, null, i);
            TextView textView = composeViewHolder.owner.titleText;
            Context context2 = composeViewHolder.context;
            int iOrdinal2 = passkeyItem2.getViewHolderType().ordinal();
            // Ordinal 0 gets the matchings title; every other ordinal gets the all-items title.
            textView.setText(context2.getText(iOrdinal2 != 0 ? iOrdinal2 != 1 ? StringResourceIds2.tab_all_items : StringResourceIds2.tab_all_items : StringResourceIds2.addon_tab_matchings));
            return;
        }
        if (baseViewHolder instanceof FilesNotFoundViewHolder) {
            FilesNotFoundViewHolder filesNotFoundViewHolder = (FilesNotFoundViewHolder) baseViewHolder;
            PasskeyItem passkeyItem3 = (PasskeyItem) this.items.get(i);
            passkeyItem3.getClass();
            filesNotFoundViewHolder.bind(passkeyItem3, null, i);
            PasskeyAllItemBinding passkeyAllItemBinding2 = filesNotFoundViewHolder.binding;
            View view3 = passkeyAllItemBinding2.iconView;
            view3.getClass();
            // The not-found row reuses the item layout but hides the icon, divider, subtitle and
            // badge, leaving only the message text.
            view3.setVisibility(8);
            View view4 = passkeyAllItemBinding2.divider;
            view4.getClass();
            view4.setVisibility(8);
            View view5 = passkeyAllItemBinding2.subtitleView;
            view5.getClass();
            view5.setVisibility(8);
            View view6 = passkeyAllItemBinding2.badgeView;
            view6.getClass();
            view6.setVisibility(8);
            passkeyAllItemBinding2.nameText.setText(filesNotFoundViewHolder.context.getText(StringResourceIds2.files_not_found));
            View view7 = passkeyAllItemBinding2.background;
            view7.setBackgroundResource(DrawableResources.bg_edit_identity_list);
            Context context3 = filesNotFoundViewHolder.context;
            int loginItemBackground2 = ResourceIds.loginItemBackground;
            TypedValue typedValue = new TypedValue();
            // Same tint rule as the file rows: an unresolved attribute leaves the white fallback
            // of -1.
            if (context3.getTheme().resolveAttribute(loginItemBackground2, typedValue, true)) {
                i2 = ContextColors.getColor(context3, typedValue.resourceId);
            }
            view7.setBackgroundTintList(ColorStateList.valueOf(i2));
        }
    }
}
