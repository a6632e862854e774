/*
 * Builds the top-level settings list. onCreate parses the settings XML into sections of
 * categories, strips categories hidden by restrictions or the build type, flattens the rest into
 * category rows with divider rows between sections, and wraps them in a CategoryAdapter.
 * onCreateView attaches that adapter to the inflated RecyclerView, so it needs onCreate to have
 * run first. Taps reach openCategory through the adapter listener. Both taps and a categoryID
 * fragment argument pick a screen through fragmentFor and show it via SettingsActivity.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AccountLicenseInfoHelper;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.adapter.item.CategoryItemType;
import com.evvitia.roboform.settings.data.Category;
import com.evvitia.roboform.settings.data.Section;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import com.evvitia.roboform.settings.fragment.AccountSettingsFragment;
import com.evvitia.roboform.settings.fragment.NewTicketFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SettingsSectionsFragment extends BaseFragment
{
    public static final int DEFAULT_ID = 0;
    /**
     * Filled from the app component at the start of onCreate and read later in that same method; a
     * null here makes the later read throw the uninitialized-property exception.
     */
    public RestrictionManager restrictionManager;
    public AccountLicenseInfoHelper accountLicenseInfoHelper;
    /**
     * Created at the end of onCreate and attached in onCreateView; reading it before onCreate has
     * run throws.
     */
    public CategoryAdapter adapter;
    /**
     * Parsed sections, pruned in place by onCreate. The categoryID lookup searches this pruned
     * list, not the license-filtered rows.
     */
    public ArrayList sections;
    /**
     * Given to the adapter; it casts the tapped item to CategoryItem, ignores the position and
     * returns Unit.
     */
    public final kotlin.jvm.functions.Function2 adapterListener;
    
    public SettingsSectionsFragment() {
        this.adapterListener = (kotlin.jvm.functions.Function2<Object, Object, Object>) (item, position) -> {
            openCategory((CategoryItem) item);
            return kotlin.Unit.INSTANCE;
        };
    }
    
    @Override
    public final String getLogTag() {
        return "md6";
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final AppComponent component = AppComponents2.getComponent();
        this.restrictionManager = (RestrictionManager)component.restrictionManagerProvider.get();
        this.accountLicenseInfoHelper = (AccountLicenseInfoHelper)component.accountLicenseInfoHelperProvider.get();
        final Resources resources = getResources();
        // getClass here only forces a NullPointerException if resources were null.
        resources.getClass();
        // The parsed list is stored in the field before iterating, so every later step reads the
        // same pruned sections.
        final Iterator iterator = (this.sections = new SettingsSectionsParser(29, resources).parseSettingsXml()).iterator();
        while (iterator.hasNext()) {
            final Section section = (Section)iterator.next();
            // A ListIterator lets categories be removed during the walk; removing through the list
            // itself would break the iteration.
            final Iterator iterator2 = section.entries.listIterator();
            while (iterator2.hasNext()) {
                final int categoryId = ((Category)iterator2.next()).categoryId;
                boolean shouldRemove;
                // The ticket category is dropped while the support-disabling restriction is on.
                // Developer options are dropped unless App.companion reports a test build, and
                // every other category stays.
                if (categoryId == StringResourceIds2.setting_category_ticket_title) {
                    final RestrictionManager restrictionManager = this.restrictionManager;
                    if (restrictionManager == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
                        throw null;
                    }
                    shouldRemove = restrictionManager.getDisableSupportRestriction().isRestricted();
                }
                else if (categoryId == StringResourceIds2.developers_options) {
                    final AppCompanion companion = App.companion;
                    shouldRemove = !companion.isTestBuild();
                }
                else {
                    shouldRemove = false;
                }
                if (shouldRemove) {
                    iterator2.remove();
                }
            }
        }
        final ArrayList list = new ArrayList();
        final AccountLicenseInfoHelper accountLicenseInfoHelper = this.accountLicenseInfoHelper;
        if (accountLicenseInfoHelper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("accountLicenseInfoHelper");
            throw null;
        }
        // With a valid license every remaining category becomes a row. Without one, only the five
        // IDs in elements are listed.
        final boolean licenseOk = accountLicenseInfoHelper.isLicenseOk();
        final Integer[] elements = { StringResourceIds2.account, StringResourceIds2.cm_Options_General_Title, StringResourceIds2.cm_Options_Security_Title, StringResourceIds2.setting_category_ticket_title, StringResourceIds2.setting_category_about_title };
        final Collection collection = this.sections;
        if (collection == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sections");
            throw null;
        }
        // Each section adds its rows, then a DIVIDER row with a null category unless it is the
        // last section. For example, three sections A, B and C give A rows, DIVIDER, B rows,
        // DIVIDER, C rows. A section left with no allowed rows still adds its divider.
        for (int size = collection.size(), i = 0; i < size; ++i) {
            // These repeated guards re-read the field on each use and throw only if it is null.
            final ArrayList sections = this.sections;
            if (sections == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sections");
                throw null;
            }
            for (int size2 = ((Section)sections.get(i)).entries.size(), j = 0; j < size2; ++j) {
                if (licenseOk) {
                    final CategoryItemType itemType = CategoryItemType.CATEGORY_ITEM;
                    final ArrayList sections2 = this.sections;
                    if (sections2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sections");
                        throw null;
                    }
                    list.add(new CategoryItem(itemType, (Category)((Section)sections2.get(i)).entries.get(j)));
                }
                else {
                    final ArrayList sections3 = this.sections;
                    if (sections3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sections");
                        throw null;
                    }
                    // Without a valid license only the basic categories are listed
                    if (!ArraysKt.contains(elements, ((Category)((Section)sections3.get(i)).entries.get(j)).categoryId)) {
                        continue;
                    }
                    final CategoryItemType itemType2 = CategoryItemType.CATEGORY_ITEM;
                    final ArrayList sections4 = this.sections;
                    if (sections4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sections");
                        throw null;
                    }
                    list.add(new CategoryItem(itemType2, (Category)((Section)sections4.get(i)).entries.get(j)));
                }
            }
            final ArrayList sections5 = this.sections;
            if (sections5 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sections");
                throw null;
            }
            if (i == sections5.size() - 1) {
                continue;
            }
            list.add(new CategoryItem(CategoryItemType.DIVIDER, null));
        }
        this.adapter = new CategoryAdapter(list, this.adapterListener);
        // With arguments present, the categoryID value (0 when absent, as Bundle.getInt returns)
        // opens a matching category at once. The first match wins and ends onCreate, after the
        // adapter already exists. With no match, only the list is shown.
        final BaseBundle m0 = getArguments();
        if (m0 != null) {
            final int selectedCategoryId = m0.getInt("categoryID");
            final Collection collection2 = this.sections;
            if (collection2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sections");
                throw null;
            }
            final Iterator iterator3 = collection2.iterator();
            while (iterator3.hasNext()) {
                for (final Category category : (ArrayList<Category>)((Section)iterator3.next()).entries) {
                    if (category.categoryId != selectedCategoryId) {
                        continue;
                    }
                    final int[] ids = SettingItemsFragment.AUTOFILL_ITEM_IDS;
                    final BaseFragment fragment = fragmentFor(category);
                    final androidx.fragment.app.FragmentActivity activity = this.getActivity();
                    // getClass is a null check. The host must then be a SettingsActivity or the
                    // cast throws, whereas openCategory tests the type first.
                    activity.getClass();
                    ((SettingsActivity)activity).showDetailOrPrimaryFragment(fragment);
                    return;
                }
            }
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        layoutInflater.getClass();
        // Inflates the section list layout without attaching it to the parent; the adapter built
        // in onCreate is then set on the binding's list.
        final ListBinding listBinding = (ListBinding)androidx.databinding.DataBindingUtil.inflate(layoutInflater, LayoutIds.f_section_list, viewGroup, false);
        final androidx.fragment.app.FragmentActivity activity = this.getActivity();
        // The host must be a ProtectedFragmentsActivity; when there is no action bar, the title is
        // simply skipped.
        activity.getClass();
        final androidx.appcompat.app.ActionBar actionBar = ((ProtectedFragmentsActivity)activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds2.settings_activity_title);
        }
        final RecyclerView list = listBinding.list;
        final CategoryAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        list.setAdapter(adapter);
        final View root = listBinding.getRoot();
        root.getClass();
        return root;
    }

    /**
     * A tapped category opens its screen: the account, ticket and about categories their own
     * fragments, any other the category's settings (SettingItemsFragment). In two-pane mode it
     * opens in the detail pane.
     */
    public final void openCategory(final CategoryItem item) {
        final Category category = item.category;
        // Divider rows carry a null category, so tapping one does nothing.
        if (category == null) {
            return;
        }
        final BaseFragment fragment = fragmentFor(category);
        final androidx.fragment.app.FragmentActivity activity = this.getActivity();
        // Any other host, including none once detached, ignores the tap.
        if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).showDetailOrPrimaryFragment(fragment);
        }
    }

    /** The account, ticket and about categories' own fragments; any other category's settings. */
    private static BaseFragment fragmentFor(final Category category) {
        final int categoryId = category.categoryId;
        if (categoryId == StringResourceIds2.account) {
            return new AccountSettingsFragment();
        } else if (categoryId == StringResourceIds2.setting_category_ticket_title) {
            return new NewTicketFragment();
        } else if (categoryId == StringResourceIds2.setting_category_about_title) {
            return new AboutFragment();
        }
        // Categories without a dedicated screen, developer options among them, get a settings list
        // built from the category.
        return SettingItemsFragment.newInstance(category);
    }
}
