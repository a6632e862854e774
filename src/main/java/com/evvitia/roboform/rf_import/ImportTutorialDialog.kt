/*
 * Shows an import tutorial as a page pager with one dot tab per page and a list of steps, all held
 * in the binding built in onCreateView. TabLayoutMediator links the tab row to the pager, and the
 * steps adapter's callback hands the tab at its page index to the tab layout's K. The tab listener
 * sends the tab's index back into the steps adapter and the recycler. On phones, onCreate makes
 * the dialog full screen and locks orientation, and onPause unlocks it. The help button opens an
 * article in a package matching .chrome, or shows a toast if none starts.
 */
package com.evvitia.roboform.rf_import

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import dialogs.BaseDialog2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evvitia.roboform.R
import com.evvitia.roboform.autofill.tools.BrowserPackages
import com.evvitia.roboform.preferences.Preferences

import toast.ToastHelper

import tutorial.TutorialPagerAdapter
import tutorial.TutorialStepsAdapter

import databinding.ImportTutorialBinding

import kotlin.math.abs

class ImportTutorialDialog : BaseDialog2() {

    /**
     * Set in onCreateView; the steps adapter's callback and onViewCreated both read it, so neither
     * may run before inflation.
     */
    private lateinit var binding: ImportTutorialBinding

    private val pagerAdapter = TutorialPagerAdapter()
    /**
     * The first callback argument is ignored; getTabAt gives null for an index past the last tab,
     * and that null goes to K as is.
     */
    private val recyclerAdapter = TutorialStepsAdapter { _, page ->
        binding.tabLayout.K(binding.tabLayout.getTabAt(page))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets keep the windowed dialog; the lock here is undone by the matching tablet check
        // in onPause.
        if (!Preferences.isTablet()) {
            setFullScreen()
            lockOrientation()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false because setCustomView places the root, while the base
        // dialog's own view is what gets returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.d_import_tutorial, container, false)
        setCustomView(binding.root)

        return view
    }

    override fun getScreenTag(): String {
        return "import_tutorial_fragment"
    }

    override fun onPause() {
        super.onPause()
        if (!Preferences.isTablet()) {
            // With no protected activity, for example after detaching, the unlock is skipped.
            getProtectedActivity()?.unlockOrientation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.run {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.viewPager.run {
            adapter = pagerAdapter
            // Every page, on every scroll, goes through transformPage, which turns the slide into
            // a cross-fade.
            setPageTransformer { page, position -> transformPage(page, position) }
        }

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, _ ->
                tab.setIcon(context?.let { o3.a_2.getDrawable(it, R.drawable.ic_tab_dot) })
            }
        ).a()

        // Consume touches so tabs can't be selected by tapping
        val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
        // The cast assumes the tab layout's first child is a LinearLayout; any other type throws
        // ClassCastException here.
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnTouchListener { _, _ -> true }
        }

        binding.tabLayout.h(object : TabLayout.d_2 {

            override fun b(p0: TabLayout.Tab?) {
                // A null tab counts as index 0; the same index goes both to the adapter's
                // selection and to the recycler's t1.
                recyclerAdapter.setSelectedPosition(p0?.g() ?: 0)
                binding.recyclerView.t1(p0?.g() ?: 0)
            }

            override fun a(p0: TabLayout.Tab?) {}
            override fun c(p0: TabLayout.Tab?) {}
        })

        // State loss is allowed, so the close button still dismisses after the host has saved its
        // state.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        binding.helpButton.setOnClickListener { openChromeImportHelp() }
    }

    /**
     * Each browser package whose name contains .chrome is tried in list order, and the first one
     * that starts the activity ends the method. Any Throwable moves the loop to the next match.
     * The toast shows only when no match started, and that includes a list with no matches at all.
     */
    fun openChromeImportHelp() {
        val url =
            "https://help.vendor.example/hc/articles/360059150431-Importing-your-Passwords-from-Chrom" +
                    "e-on-Android"

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )

        BrowserPackages.browserIds.forEach { packageName ->
            if (packageName.contains(".chrome")) {
                // The same intent is reused, so each match replaces the package set by the one
                // before it.
                intent.setPackage(packageName)
                try {
                    startActivity(intent)
                    return
                } catch (ignored: Throwable) {
                    // Try another package
                }
            }
        }

        ToastHelper.show(context, R.string.chrome_not_found)
    }

    companion object {

        fun create() = ImportTutorialDialog()

        /**
         * The translation cancels the pager's own horizontal offset, so pages stay in place and
         * only their alpha changes. For example, at position 0.25 with a width of 1000 the page
         * gets translationX -250 and alpha 0.75, and at position -1 or less it is fully
         * transparent.
         */
        private fun transformPage(page: View, position: Float) {
            page.translationX = -position * page.width

            when {
                position <= -1 -> {
                    // Page off-screen to left
                    page.alpha = 0f
                }

                position >= 1 -> {
                    // Page off-screen to right
                    page.alpha = 0f
                }

                position == 0F -> {
                    // Page positioned at center
                    page.alpha = 1f
                }

                else -> { // (-1 < position < 1)
                    // Page transits from left to right
                    page.alpha = 1 - abs(position)
                }
            }
        }
    }
}
