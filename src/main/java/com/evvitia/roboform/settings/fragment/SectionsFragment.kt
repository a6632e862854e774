/*
 * Builds the top-level settings list. It loads sections from resources, drops restricted
 * categories, and flattens what is left into category rows with dividers between sections.
 * Non-business accounts see only a fixed set of category ids. A tap either opens a dedicated
 * fragment or opens `SettingItemsFragment` for the category, always through the host
 * `SettingsActivity`. When the fragment is created with a `categoryID` argument, `onCreate` opens
 * that category at once, as if it had been tapped.
 */
package com.evvitia.roboform.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import license.AccountLicenseInfoHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.settings.adapter.item.CategoryItemType
import com.evvitia.roboform.settings.data.Category
import com.evvitia.roboform.settings.data.Section
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import settingsmodel.SectionsLoader
import categories.CategoryAdapter
import categoryitems.CategoryListItem
import injection.AppComponent
import bindings.SectionListBinding
import javax.inject.Inject

class SectionsFragment : BaseFragment() {
    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper

    override val fragmentTag: String
        get() = TAG

    /**
     * The host activity must be a `SettingsActivity`, because every branch casts to it with `as`.
     */
    val itemClickListener = { item: CategoryListItem, _: Int ->
        when (item.category?.id) {
            R.string.account -> (activity as SettingsActivity).run {
                    openFragment(AccountSettingsFragment.newInstance())
                }
            R.string.setting_category_ticket_title -> (activity as SettingsActivity).run {
                    openFragment(NewTicketFragment.newInstance())
                }
            R.string.setting_category_about_title -> (activity as SettingsActivity).run {
                    openFragment(AboutFragment.newInstance())
                }
            else -> {
                // Every other id goes to the generic category screen, and so does a row whose
                // category is null.
                val settingsFragment = SettingItemsFragment.newInstance(item.category)
                (activity as SettingsActivity).openFragment(settingsFragment)
            }

        }
    }

    lateinit var sections: List<Section>
    lateinit var adapter: CategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before `removeRestrictedCategories`, because `isRestricted` reads
        // `restrictionManager`.
        AppComponent.get().inject(this)
        val sectionsLoader = SectionsLoader(resources)
        sections = sectionsLoader.loadSections()

        // This edits each section's category list in place, so the lists from `SectionsLoader`
        // must be mutable.
        removeRestrictedCategories()

        val listItems = mutableListOf<CategoryListItem>()
        val isBusiness = accountLicenseInfoHelper.isBusinessAccount()
        val businessSettingsColumn = arrayOf(
            R.string.account,
            R.string.cm_Options_General_Title,
            R.string.cm_Options_Security_Title,
            R.string.setting_category_ticket_title,
            R.string.setting_category_about_title
        )

        for (i in 0 until sections.size) {
            for (j in 0 until sections[i].categories.size) {
                // Business accounts see every category that is left. Any other account sees only
                // the five ids in `businessSettingsColumn`.
                if (isBusiness || businessSettingsColumn.contains(sections[i].categories[j].id)) {
                    listItems.add(
                        CategoryListItem(
                            CategoryItemType.CATEGORY_ITEM,
                            sections[i].categories[j]
                        )
                    )
                }
            }
            // A divider follows every section except the last, so three sections give two
            // dividers. A section with no rows left after filtering still adds its divider.
            if (i != sections.size - 1) {
                listItems.add(
                    CategoryListItem(
                        CategoryItemType.DIVIDER,
                        null
                    )
                )
            }
        }

        adapter = CategoryAdapter(
            listItems,
            itemClickListener
        )

        // `newInstance` always attaches a Bundle, so when no id was passed this is `getInt`'s
        // default of 0, not null. It then matches only a category whose id is 0.
        val categoryID = arguments?.getInt("categoryID")
        if (categoryID != null) {
            sections.forEach {
                it.categories.forEach { category ->
                    if (category.id == categoryID) {
                        // The search covers every category that survived the restriction filter,
                        // including ones the business filter hid from the list.
                        itemClickListener(CategoryListItem(CategoryItemType.CATEGORY_ITEM, category), 0)

                        // This return exits `onCreate` itself, because `forEach` is inline, so
                        // only the first matching category is opened.
                        return
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = DataBindingUtil.inflate<SectionListBinding>(inflater, R.layout.f_section_list, container, false)
        (activity as ProtectedFragmentsActivity).run {
            supportActionBar?.run {
                setTitle(R.string.settings_activity_title)
            }
        }

        dataBinding.recyclerView.adapter = adapter

        return dataBinding.root
    }

    fun removeRestrictedCategories() {
        sections.forEach { section ->
            section.categories.listIterator().run {
                while (hasNext()) {
                    if (next().isRestricted()) {
                        // Removing through the iterator avoids the
                        // `ConcurrentModificationException` that removing from the list directly
                        // during iteration would raise.
                        remove()
                    }
                }
            }
        }
    }

    /**
     * Developer options are always hidden. The ticket category is hidden only while the
     * support-disabling restriction is enabled.
     */
    fun Category.isRestricted(): Boolean {
        return when (id) {
            R.string.developers_options ->
                true
            R.string.setting_category_ticket_title ->
                restrictionManager.disableSupportRestriction.isEnabled()
            else -> false
        }
    }

    companion object {
        val TAG = SectionsFragment::class.java.name

        fun newInstance(categoryID: Int? = null): SectionsFragment {
            return SectionsFragment().apply {
                // The Bundle is always attached, and `categoryID` is stored only when it is
                // non-null.
                arguments = Bundle().apply {
                    categoryID?.let {
                        putInt("categoryID", it)
                    }
                }
            }
        }
    }
}
