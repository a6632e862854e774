/*
 * Backs a RecyclerView of navigator rows built from file items, mixing file rows with a feature
 * list, titled separators and create-new cells. setItems turns file items into NavigatorEntry
 * rows. getItemViewType maps each entry's kind, and for two kinds the current layoutMode, to a
 * view type, and onCreateViewHolder inflates the matching holder. onBindViewHolder dispatches on
 * the holder's class and wires selection, clicks, long clicks, the breach icon, the item icon and
 * folder counts. Rows report back through the caller's Function1 handlers, and taps routed through
 * clickHandler land in diffState. findIndex and getIndex serve index lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.features.FeatureController;
import com.evvitia.roboform.features.listener.FeatureItemClickListener;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class NavigatorListAdapter extends BaseListAdapter implements IndexProvider {
    public final Context context;
    public final JSRoboFormEngine engine;
    public final NavigatorPageInfo pageInfo;
    public final FeatureController features;
    /**
     * Passed only to ViewHolderFactory when file-row holders are created.
     */
    public final androidx.lifecycle.LifecycleCoroutineScope itemHandler;
    /**
     * The row-tap handler. List rows hold it weakly through callbackRef, condensed rows get it
     * directly, and grid and tablet rows get it wrapped by withPosition.
     */
    public final Function1 callbacks;
    /**
     * Called with a row's path. A null result means no selection mode: the checkbox is hidden and
     * a long click opens the menu. True or false sets the checkbox and the selection background.
     */
    public final Function1 selectionChecker;
    /**
     * Handed, together with features, to the feature-list holder on every bind.
     */
    public final FeatureItemClickListener headerState;
    /**
     * The open handler for the breach icon. It also gates the breach check, which runs only while
     * this handler is non-null.
     */
    public final Function1 clickActions;
    /**
     * The long-click handler. In list rows it is called with the path only outside selection mode.
     */
    public final Function1 menuActions;
    public final Function1 itemCallbacks;
    /**
     * Built once from isStartPage. onCreateViewHolder reads isStartPage from it to choose between
     * start-page and ordinary create-new layouts.
     */
    public final NavigatorDisplayConfig displayConfig;
    /**
     * A raw list of NavigatorEntry rows, cast back on each read. setItems changes it in place, so
     * the list object itself stays the same.
     */
    public final ArrayList items;
    /**
     * diffState and state are the same ObservableLiveData, so a tap written through diffState is
     * what observers of state see.
     */
    public final ObservableLiveData diffState;
    public final ObservableLiveData state;
    public final kotlin.jvm.functions.Function2<Object, Object, Object> clickHandler;
    /**
     * Starts at 0. File rows use it as their view type, and create-new rows map 0, 1, 2 and 5 to
     * 6, 7, 8 and 9; other values pass through unchanged.
     */
    public int layoutMode;
    /** Tablet rows or phone cells; the fragment keeps isTablet in step with the window. */
    public final StartPageLayoutMode screenParams = new StartPageLayoutMode(false);
    /** The file item of the last row the user acted on (the context menu reads it). */
    public final MutableLiveData<FileItem> itemClickHandler = new MutableLiveData<>();
    /**
     * Starts with two empty lists; getIndex returns whatever is stored here.
     */
    public com.evvitia.lib_util.ui.IndexScrollBar.Index indexInfo;

    public NavigatorListAdapter(Context context, JSRoboFormEngine engine, boolean isStartPage, NavigatorPageInfo pageInfo, FeatureController features, androidx.lifecycle.LifecycleCoroutineScope itemHandler, Function1 selectionChecker, FeatureItemClickListener headerState, Function1 clickActions, Function1 callbacks, Function1 menuActions, Function1 itemCallbacks) {
        super();
        // getClass() on a null reference throws NullPointerException, so these calls reject a null
        // pageInfo or features at once. The same idiom is used for null checks throughout this
        // class.
        pageInfo.getClass();
        features.getClass();
        NavigatorDisplayConfig config = new NavigatorDisplayConfig(isStartPage);
        this.context = context;
        this.engine = engine;
        this.pageInfo = pageInfo;
        this.features = features;
        this.itemHandler = itemHandler;
        this.selectionChecker = selectionChecker;
        this.headerState = headerState;
        this.clickActions = clickActions;
        this.callbacks = callbacks;
        this.menuActions = menuActions;
        this.itemCallbacks = itemCallbacks;
        this.displayConfig = config;
        this.items = new ArrayList();
        ObservableLiveData dataState = new ObservableLiveData();
        this.diffState = dataState;
        this.state = dataState;
        // A tapped entry's key becomes the adapter's state.
        this.clickHandler = (key, view) -> {
            // A null key or view fails here, and a key that is not a String fails at the cast.
            view.getClass();
            key.getClass();
            this.diffState.setValue((String) key);
            return kotlin.Unit.INSTANCE;
        };
        EmptyList emptyList = EmptyList.INSTANCE;
        this.indexInfo = new com.evvitia.lib_util.ui.IndexScrollBar.Index(emptyList, emptyList);
    }

    /** The adapter view type of ordinary entries (the layout mode). */
    public final int getViewType() {
        return this.layoutMode;
    }

    /** A new layout mode rebuilds every row, since each row's holder depends on it. */
    public final void setViewType(int viewType) {
        // onCreateViewHolder reads layoutMode, not its viewType argument, for file holders, so the
        // field must be set before the notify call.
        this.layoutMode = viewType;
        notifyDataSetChanged();
    }

    /** Replaces the rows with one file entry per item, in the given order. */
    public final void setItems(List<FileItem> fileItems) {
        // Clearing first means an empty list leaves the adapter with no rows.
        this.items.clear();
        for (FileItem fileItem : fileItems) {
            this.items.add(NavigatorEntry.of(fileItem));
        }
        notifyDataSetChanged();
    }

    @Override
    public final int findIndex(String query) {
        if (query != null) {
            // The literal "[ ]" query finds the first default entry. Any other query matches an
            // entry's name, or its alias when the entry is not default. The first match wins.
            if (query.equals("[ ]")) {
                int idx = 0;
                for (NavigatorEntry obj : (ArrayList<NavigatorEntry>) this.items) {
                    if (obj.isDefault) {
                        return idx;
                    }
                    idx++;
                }
            } else {
                int idx = 0;
                for (NavigatorEntry obj : (ArrayList<NavigatorEntry>) this.items) {
                    // Example: with entries [name "a"] and [default, alias "b"], the query "b"
                    // skips the second entry's alias because that entry is default, so the result
                    // is -1.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(obj.name, query) || (!obj.isDefault && kotlin.jvm.internal.Intrinsics.areEqual(obj.alias, query))) {
                        return idx;
                    }
                    idx++;
                }
            }
        }
        // A null query, or one with no match, gives -1.
        return -1;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        NavigatorEntry navigatorEntry = (NavigatorEntry) this.items.get(position);
        // This mapping depends on the declaration order of the kind enum's constants, so
        // reordering them changes which holder each kind gets. Ordinal 0 becomes the feature list
        // (3), 1 a file row, 2 the separator (4) and 3 a create-new cell.
        switch (navigatorEntry.kind.ordinal()) {
            case 0:
                return 3;
            case 1:
                return this.layoutMode;
            case 2:
                return 4;
            case 3:
                // Example: layoutMode 1 gives 7, which onCreateViewHolder inflates as a tablet
                // item on the start page and as a grid item elsewhere.
                int i = this.layoutMode;
                if (i == 0) {
                    return 6;
                }
                if (i == 1) {
                    return 7;
                }
                if (i == 2) {
                    return 8;
                }
                if (i != 5) return i;
                return 9;
            default:
                // Any other ordinal goes to ThrowHelpers2.throwNoBranchMatched, and 0 is returned
                // only if that call comes back.
                ThrowHelpers2.throwNoBranchMatched();
                return 0;
        }
    }

    @Override
    public final com.evvitia.lib_util.ui.IndexScrollBar.Index getIndex() {
        return this.indexInfo;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder2 baseViewHolder2, int i) {
        ArrayList arrayList = this.items;
        // The row itself must be non-null, but its path may be null. Each file-row branch returns
        // early on a null path.
        Object itemObj = arrayList.get(i);
        itemObj.getClass();
        String path = ((NavigatorEntry) itemObj).path;
        Function1 fn = this.selectionChecker;

        // Holder classes are tested in this order and the first match binds the row. A holder that
        // matches none is left as it was.
        if (baseViewHolder2 instanceof AdaptiveLayoutHolder) {
            ((AdaptiveLayoutHolder) baseViewHolder2).setupRecyclerView(this.headerState, this.features);
            return;
        } else if (baseViewHolder2 instanceof com.evvitia.roboform.dataproviders.viewholders.ListViewHolder) {
            com.evvitia.roboform.dataproviders.viewholders.ListViewHolder listHolder = (com.evvitia.roboform.dataproviders.viewholders.ListViewHolder) baseViewHolder2;
            NavigatorPageInfo pageType = this.pageInfo;
            // Set before the null-path return so that the folder-count code below can read the
            // page from the holder.
            listHolder.pageInfo = pageType;
            // A null path leaves the rest of the row as it was from its previous bind.
            if (path == null) return;

            // selectionChecker is called once per bind, and every listener below captures this one
            // result. A change of selection mode therefore reaches the row only after a rebind.
            Boolean isSelected = (Boolean) fn.invoke(path);
            CheckableItemBinding binding = listHolder.binding;
            kotlin.jvm.functions.Function2 clickLambda = this.clickHandler;
            // The listeners hold these handlers only through weak references, while the adapter's
            // fields keep holding them strongly.
            WeakReference clickRef = new WeakReference(clickLambda);
            WeakReference menuRef = new WeakReference(this.menuActions);
            WeakReference openRef = new WeakReference(this.clickActions);
            WeakReference callbackRef = new WeakReference(this.callbacks);

            // The icon is reloaded unless the holder already shows the same item or an item of the same type
            boolean sharingIconShouldLoad = true;
            // listHolder.path must be non-null. An empty holder path, or an accessible-folder
            // target, always reloads the icon. Example: a holder that showed one passcard and now
            // gets another has its old drawable cleared and the icon reloaded. Two items of some
            // other equal type keep the current icon, and a change between different types reloads
            // it.
            if (listHolder.path.length() > 0 && !FileItemInfoHelper.isAccessibleFolder(path)) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(listHolder.path, path)) {
                    FileType oldType = FileItemInfoHelper.getFileType(listHolder.path);
                    FileType newType = FileItemInfoHelper.getFileType(path);
                    switch (newType) {
                        case IDENTITY:
                        case CONTACT:
                        case PASSCARD:
                            binding.sharingIcon.setImageDrawable(null);
                            break;
                        default: {
                            if (oldType == newType) {
                                sharingIconShouldLoad = false;
                            }
                            break;
                        }
                    }
                } else {
                    sharingIconShouldLoad = false;
                }
            }

            // Stored only after the comparison above, because that comparison needs the previous
            // path.
            listHolder.path = path;
            View checkbox = binding.checkbox;
            TextView titleText = binding.title;
            AppCompatImageView sharingIcon = binding.sharingIcon;
            View container = binding.container;
            View iconView = binding.icon;
            checkbox.getClass();

            // 8 and 0 are View.GONE and View.VISIBLE, so the checkbox is shown only in selection
            // mode.
            int visibility = 8;
            if (isSelected != null) {
                visibility = 0;
            }
            checkbox.setVisibility(visibility);

            if (isSelected != null) {
                boolean selected = isSelected.booleanValue();
                binding.checkbox.setChecked(selected);
            }

            listHolder.setSelectedBackground(isSelected);

            // This listener receives callbacks and clickHandler through the weak references
            // created above.
            View.OnClickListener clickListener = new SelectionClickListener(isSelected, binding, callbackRef, path, i, listHolder, clickRef);
            container.setOnClickListener(clickListener);

            // Outside selection mode a long click hands the path to the menu handler (when it is
            // still reachable) and is consumed; in selection mode it is left to the system.
            View.OnLongClickListener longClick = v -> {
                Function1 menuHandler = (Function1) menuRef.get();
                if (menuHandler != null && isSelected == null) {
                    menuHandler.invoke(path);
                    return true;
                }
                return false;
            };
            container.setOnLongClickListener(longClick);

            iconView.getClass();
            // Hidden on every bind so that a reused row does not keep the previous item's breach
            // icon. The check below runs only while the open handler is reachable.
            iconView.setVisibility(8);

            Function1 openHandler = (Function1) openRef.get();
            if (openHandler != null) {
                com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl pwdService = listHolder.passwordAudit;
                if (pwdService == null) {
                    // An unset passwordAudit throws Kotlin's UninitializedPropertyAccessException,
                    // so the throw null after it is never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                    throw null;
                }
                PasswordBreachChecker.checkPasswordBreach(iconView, pwdService, listHolder.engine, path);
            }

            // The breach icon hands the path to the open handler while it is still reachable.
            View.OnClickListener legacyWrapper = v -> {
                Object openHandlerNow = openRef.get();
                // The instanceof test also filters out a cleared reference, for which get returns
                // null.
                if (openHandlerNow instanceof Function1) {
                    ((Function1) openHandlerNow).invoke(path);
                }
            };
            iconView.setOnClickListener(legacyWrapper);

            FileType type = FileItemInfoHelper.getFileType(path);
            // The up-folder row shows ".." with no detail icon or subtitle, and it skips the
            // folder count.
            if (type == FileType.UPFOLDER) {
                if (sharingIconShouldLoad) {
                    sharingIcon.getClass();
                    listHolder.loadImage(path, sharingIcon);
                }
                titleText.setText("..");
                binding.detailIcon.setVisibility(8);
                binding.subtitleText.setVisibility(8);
                return;
            }

            // Shown again here because an up-folder row hides it and holders are reused.
            binding.detailIcon.setVisibility(0);
            if (sharingIconShouldLoad) {
                sharingIcon.getClass();
                listHolder.loadImage(path, sharingIcon);
            }
            String name = FileItemInfoHelper.getFileName(path);
            titleText.setText(name);

            // Counts are requested only for folders on a page other than ALL and are filtered by
            // that page's file types. The callback is bound to this row's binding and holder. A
            // reused row drops the count of the folder it showed before.
            binding.subtitleText.setVisibility(8);
            if (FileItemInfoHelper.isFolder(path)) {
                NavigatorPageInfo pageInfo = listHolder.pageInfo;
                if (pageInfo != null && pageInfo != NavigatorPageInfo.ALL) {
                    // The counter receives a copy of the page's file types.
                    ArrayList pageTypes = new ArrayList(pageInfo.getFileTypes());
                    com.evvitia.roboform.filesystem.fileitem.FileItemsCounter itemHelper = listHolder.itemHelper;
                    if (itemHelper == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItemInfoHelper");
                        throw null;
                    }
                    // The folder's count is shown under its name in the count's plural form.
                    Callback4 showCount = count -> {
                        int itemCount = ((Number) count).intValue();
                        binding.subtitleText.setVisibility(0);
                        // The count is passed twice: once to pick the plural form and once as the
                        // format argument. For example, 1 selects the singular form and prints 1.
                        binding.subtitleText.setText(binding.subtitleText.getResources().getQuantityString(com.evvitia.roboform.R.plurals.items, itemCount, itemCount));
                        return kotlin.Unit.INSTANCE;
                    };
                    // The subtitle view is passed to the counter as well; the callback above is
                    // what makes it visible.
                    itemHelper.getItemsCountByType(path, binding.subtitleText, pageTypes, showCount);
                }
            }
            return;
        } else if (baseViewHolder2 instanceof com.evvitia.roboform.dataproviders.viewholders.GridViewHolder) {
            com.evvitia.roboform.dataproviders.viewholders.GridViewHolder gridHolder = (com.evvitia.roboform.dataproviders.viewholders.GridViewHolder) baseViewHolder2;
            // Grid, tablet and compact holders bind themselves. The adapter supplies the selection
            // flag, clickHandler and the three handlers wrapped by withPosition, and any of those
            // three may be null.
            if (path == null) return;
            Boolean isSelected = (Boolean) fn.invoke(path);
            kotlin.jvm.functions.Function2 clickL = this.clickHandler;
            Function1 menuH = this.menuActions;
            Function1 clickH = this.clickActions;
            Function1 itemCbs = this.callbacks;
            gridHolder.bindWithCallbacks(path, isSelected, clickL, withPosition(menuH), withPosition(clickH), withPosition(itemCbs), i);
            return;
        } else if (baseViewHolder2 instanceof com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder) {
            com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder tabletHolder = (com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder) baseViewHolder2;
            if (path == null) return;
            Boolean isSelected = (Boolean) fn.invoke(path);
            kotlin.jvm.functions.Function2 clickL = this.clickHandler;
            Function1 menuH = this.menuActions;
            Function1 clickH = this.clickActions;
            Function1 itemCbs = this.callbacks;
            tabletHolder.bindWithActions(path, isSelected, clickL, withPosition(menuH), withPosition(clickH), withPosition(itemCbs), i);
            return;
        } else if (baseViewHolder2 instanceof com.evvitia.roboform.main.adapter.viewholders.TabletViewHolderCompact) {
            com.evvitia.roboform.main.adapter.viewholders.TabletViewHolderCompact compactHolder = (com.evvitia.roboform.main.adapter.viewholders.TabletViewHolderCompact) baseViewHolder2;
            // Like the list holder, the compact holder gets the page info before the null-path
            // return.
            NavigatorPageInfo pageInfo = this.pageInfo;
            pageInfo.getClass();
            compactHolder.navigatorPageInfo = pageInfo;
            if (path == null) return;
            Boolean isSelected = (Boolean) fn.invoke(path);
            kotlin.jvm.functions.Function2 clickL = this.clickHandler;
            Function1 menuH = this.menuActions;
            Function1 clickH = this.clickActions;
            Function1 itemCbs = this.callbacks;
            compactHolder.bindWithActions(path, isSelected, clickL, withPosition(menuH), withPosition(clickH), withPosition(itemCbs), i);
            return;
        } else if (baseViewHolder2 instanceof com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder) {
            com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder condensedHolder = (com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder) baseViewHolder2;
            if (path == null) return;

            Boolean isSelected = (Boolean) fn.invoke(path);
            ItemRowViewHolder rowBinding = condensedHolder.binding;
            kotlin.jvm.functions.Function2 clickLambda2 = this.clickHandler;

            // The icon is reloaded unless the holder already shows the same item or an item of the same type
            boolean sharingIconShouldLoad = true;
            // The same icon rule as the list row, tracked through previousItem and thumbnailView.
            if (condensedHolder.previousItem.length() > 0 && !FileItemInfoHelper.isAccessibleFolder(path)) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(condensedHolder.previousItem, path)) {
                    FileType oldType = FileItemInfoHelper.getFileType(condensedHolder.previousItem);
                    FileType newType = FileItemInfoHelper.getFileType(path);
                    switch (newType) {
                        case IDENTITY:
                        case CONTACT:
                        case PASSCARD:
                            rowBinding.thumbnailView.setImageDrawable(null);
                            break;
                        default: {
                            if (oldType == newType) {
                                sharingIconShouldLoad = false;
                            }
                            break;
                        }
                    }
                } else {
                    sharingIconShouldLoad = false;
                }
            }

            condensedHolder.previousItem = path;
            View checkbox = rowBinding.checkBox;
            View container = rowBinding.rootLayout;
            View iconView = rowBinding.iconView;
            checkbox.getClass();
            checkbox.setVisibility(isSelected != null ? 0 : 8);

            if (isSelected != null) {
                boolean selected = isSelected.booleanValue();
                rowBinding.checkBox.setChecked(selected);
            }

            condensedHolder.updateSelectionBackground(isSelected);

            Function1 itemCbs2 = this.callbacks;
            // Unlike the list row, this row gets callbacks and clickHandler directly, not through
            // weak references.
            View.OnClickListener clickListener2 = new SelectionClickListener(isSelected, rowBinding, itemCbs2, path, i, condensedHolder, clickLambda2);
            container.setOnClickListener(clickListener2);

            Function1 menuH = this.menuActions;
            // The long-click listener gets the wrapped menu handler together with the captured
            // selection flag, the path and the position.
            LongClickListener longClickListener = new LongClickListener(withPosition(menuH), isSelected, path, i, 0);
            container.setOnLongClickListener(longClickListener);

            if (sharingIconShouldLoad) {
                condensedHolder.loadFileImage(path);
            }

            iconView.getClass();
            iconView.setVisibility(8);

            // Reads the field directly. When it is null, the breach check is skipped and the icon
            // listener gets a null handler from withPosition.
            Function1 openHandler2 = this.clickActions;
            if (openHandler2 != null) {
                com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl pwdService = condensedHolder.passwordAuditService;
                if (pwdService == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                    throw null;
                }
                PasswordBreachChecker.checkPasswordBreach(iconView, pwdService, condensedHolder.jsEngine, path);
            }

            ItemClickListener clickListener3 = new ItemClickListener(withPosition(openHandler2), path, i, 0);
            iconView.setOnClickListener(clickListener3);

            FileType fileType = FileItemInfoHelper.getFileType(path);
            // For an up-folder this row only changes the title and has no early return.
            String titleContent = (fileType == FileType.UPFOLDER)
                ? ".."
                : FileItemInfoHelper.getFileName(path);
            rowBinding.titleText.setText(titleContent);
            return;
        } else {
            // Rows without a file are bound with itemCallbacks instead of callbacks, and with
            // kotlin.Unit.INSTANCE as their item.
            boolean isCreateNewList = baseViewHolder2 instanceof CreateNewListViewHolder;
            Function1 itemCbs = this.itemCallbacks;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            // Each create-new holder gets the wrapped itemCallbacks and the position. Which of
            // these holders exists depends on the view type chosen in onCreateViewHolder.
            if (isCreateNewList) {
                ((CreateNewListViewHolder) baseViewHolder2).bindItem(unit, withPosition(itemCbs), i);
                return;
            } else if (baseViewHolder2 instanceof CreateNewGridViewHolder) {
                ((CreateNewGridViewHolder) baseViewHolder2).bindItem(unit, withPosition(itemCbs), i);
                return;
            } else if (baseViewHolder2 instanceof ViewContextWrapper) {
                ((ViewContextWrapper) baseViewHolder2).bindItem(unit, withPosition(itemCbs), i);
                return;
            } else if (baseViewHolder2 instanceof ActionItemViewHolder) {
                ((ActionItemViewHolder) baseViewHolder2).bindItem(unit, withPosition(itemCbs), i);
                return;
            } else if (baseViewHolder2 instanceof ClickableItemHolder) {
                ((ClickableItemHolder) baseViewHolder2).bindItem(unit, withPosition(itemCbs), i);
                return;
            } else if (baseViewHolder2 instanceof StateHolder) {
                StateHolder stateHolder = (StateHolder) baseViewHolder2;
                // The separator row reads its entry again and shows that entry's name as its
                // title.
                Object itemObj2 = arrayList.get(i);
                itemObj2.getClass();
                NavigatorEntry entry = (NavigatorEntry) itemObj2;
                stateHolder.binding.titleText.setText(entry.name);
                return;
            }
        }
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        NavigatorDisplayConfig config = this.displayConfig;
        Context ctx = this.context;

        switch (viewType) {
            // View type 3 is the feature list and 4 is the separator. Types 6 to 9 are create-new
            // cells, and any other value is a file row.
            case 3: {
                LayoutInflater inflater = LayoutInflater.from(ctx);
                int layoutId = LayoutIds.v_start_page_feature_recycler;
                // Each branch inflates with attachToRoot false, leaving it to the RecyclerView to
                // attach the view.
                BaseRecyclerViewHolder view = (BaseRecyclerViewHolder) androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, false);
                view.getClass();
                return new AdaptiveLayoutHolder(view);
            }
            case 4: {
                LayoutInflater inflater = LayoutInflater.from(ctx);
                int layoutId = LayoutIds.v_separator;
                TitleItemBinding binding = (TitleItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, false);
                binding.getClass();
                return new StateHolder(binding);
            }
            case 6:
            case 7:
            case 8:
            case 9: {
                // isStartPage chooses the layout only for types 7 and 9; types 6 and 8 always get
                // the same layout.
                boolean isStartPage = config.isStartPage;
                ctx.getClass();
                switch (viewType) {
                    case 7: {
                        if (isStartPage) {
                            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                            int layoutId = LayoutIds.v_create_new_start_page_tablet_item;
                            CreateNewTabletItemBinding binding = (CreateNewTabletItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, false);
                            binding.getClass();
                            return new ActionItemViewHolder(ctx, binding);
                        } else {
                            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                            int layoutId = LayoutIds.v_create_new_start_page_grid_item;
                            CreateNewGridItemBinding binding = (CreateNewGridItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, false);
                            binding.getClass();
                            return new CreateNewGridViewHolder(ctx, binding);
                        }
                    }
                    case 8: {
                        LayoutInflater inflater = LayoutInflater.from(ctx);
                        int layoutId = LayoutIds.v_create_new_start_page_condensed_item;
                        CreateNewCondensedItemBinding binding = (CreateNewCondensedItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, false);
                        binding.getClass();
                        return new ViewContextWrapper(ctx, binding);
                    }
                    case 9: {
                        if (isStartPage) {
                            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                            int layoutId = LayoutIds.v_create_new_start_page_tablet_small_item;
                            CreateNewTabletSmallItemBinding binding = (CreateNewTabletSmallItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, false);
                            binding.getClass();
                            return new ClickableItemHolder(ctx, binding);
                        } else {
                            // Off the start page, type 9 reuses the condensed create-new layout
                            // and holder of type 8.
                            LayoutInflater inflater = LayoutInflater.from(ctx);
                            int layoutId = LayoutIds.v_create_new_start_page_condensed_item;
                            CreateNewCondensedItemBinding binding = (CreateNewCondensedItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, false);
                            binding.getClass();
                            return new ViewContextWrapper(ctx, binding);
                        }
                    }
                    // Type 6 ends here as a list item, whose root view, rather than the binding,
                    // is handed to the holder.
                    default: {
                        LayoutInflater inflater = LayoutInflater.from(ctx);
                        int layoutId = LayoutIds.v_create_new_start_page_list_item;
                        CreateNewListItemBinding binding = (CreateNewListItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, false);
                        binding.getClass();
                        View root = binding.getRoot();
                        root.getClass();
                        return new CreateNewListViewHolder(ctx, root);
                    }
                }
            }
            // Every inner case above returns, so types 6 to 9 never reach this branch.
            default: {
                boolean isStartPage = config.isStartPage;
                androidx.lifecycle.LifecycleCoroutineScope scope = this.itemHandler;
                JSRoboFormEngine engine2 = this.engine;
                // The factory receives layoutMode rather than viewType. The two agree because
                // getItemViewType returns layoutMode for file rows.
                int sortType = this.layoutMode;
                return ViewHolderFactory.createViewHolder(ctx, parent, isStartPage, sortType, scope, engine2);
            }
        }
    }

    @Override
    public final void onViewRecycled(BaseViewHolder2 baseViewHolder2) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = baseViewHolder2;
        // Only BaseViewHolder rows are unbound when recycled; other holders keep their listeners
        // until they are rebound.
        BaseViewHolder cast = holder instanceof BaseViewHolder ? (BaseViewHolder) holder : null;
        if (cast != null) {
            cast.unbind();
        }
    }

    /**
     * The holders call their callbacks with (item, position); the adapter's callbacks take the item
     * alone. null stays null, so a holder still sees that no callback was given.
     */
    private static kotlin.jvm.functions.Function2 withPosition(Function1 fn) {
        return fn == null ? null : (item, position) -> fn.invoke(item);
    }
}
