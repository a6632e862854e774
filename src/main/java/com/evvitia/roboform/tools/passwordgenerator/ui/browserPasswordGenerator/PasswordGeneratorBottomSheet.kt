/*
 * Hosts the password generator as a bottom sheet with tabbed pages in a ViewPager2, sizing the
 * sheet to fit the content of the page being shown. onViewCreated expands the sheet, attaches the
 * pager adapter and tab mediator once per view, and wires observers on the activity-scoped shared
 * view model. Page fragments report measured heights through recordPageHeight, which passes an
 * agreed height to updateSheetHeight. onDestroyView detaches every listener it added and releases
 * the adapter so a later view can rebuild it cleanly.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel
import unnamed.AdaptiveBottomSheetFragment
import unnamed.CallbackAdapter
import unnamed.CameraRequestMonitor
import unnamed.ChangeObserver2
import unnamed.DimenRes
import unnamed.GeneratorPageHost
import unnamed.GeneratorPagerAdapter
import unnamed.LayoutIds
import unnamed.MaxWidthPolicy
import unnamed.PasswordGeneratorBinding
import unnamed.ScrollListener
import unnamed.SheetLayoutListener
import unnamed.SheetStateHandler
import unnamed.StateValue
import unnamed.StyleIds
import unnamed.SwitchListener
import unnamed.ViewIds
import unnamed.ViewModelFactoryProducer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator

class PasswordGeneratorBottomSheet : AdaptiveBottomSheetFragment() {
    private var cachedHeight: Int? = null
    private var loginGenerateMode = false
    private var layoutAnimator: ValueAnimator? = null
    private lateinit var binding: PasswordGeneratorBinding
    private var sheetDialog: BottomSheetDialog? = null

    override val maxWidthPolicy = MaxWidthPolicy(DimenRes.adaptive_bottom_sheet_max_width)

    private val generatorViewModel: PasswordGeneratorViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer(3, this)
    )
    private var pagerAdapter: GeneratorPagerAdapter? = null
    private val sharedViewModel: StateValue by activityViewModels()
    /**
     * Holds the heights reported per page; its flag, once set, stops later reports from resizing
     * the sheet unless they are forced.
     */
    private val pageHeights = CameraRequestMonitor(5)

    private val pagerLayoutListener = SheetLayoutListener(this, 0)
    private val sheetLayoutListener = SheetLayoutListener(this, 1)
    private val tabSelectedListener = SwitchListener(3, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key leaves the sheet in its default, non-login mode.
        loginGenerateMode = arguments?.getBoolean("login_generate_bundle") ?: false
        setStyle(
            androidx.fragment.app.DialogFragment.STYLE_NORMAL,
            StyleIds.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.d_password_generator,
            container,
            false
        )
        return binding.root
    }

    fun getCurrentPageFragment(): GeneratorPageHost? {
        // The pager position is used as an index into GeneratorPage.entries, so tab order must
        // match enum order; an out-of-range position or no child fragment for that page yields
        // null.
        val page = GeneratorPage.entries.getOrNull(binding.viewPager.currentItem) ?: return null
        return childFragmentManager.fragments
            .filterIsInstance<GeneratorPageHost>()
            .firstOrNull { it.generatorPage == page }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.viewTreeObserver?.addOnScrollChangedListener(ScrollListener(2))

        findBottomSheetView()?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.apply {
                // 240dp expressed in pixels
                peekHeight = context?.let {
                    (it.resources.displayMetrics.densityDpi / 160f * 240f).toInt()
                } ?: 0
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            sheet.addOnLayoutChangeListener(sheetLayoutListener)
        }

        sharedViewModel.state.observe(
            viewLifecycleOwner,
            ChangeObserver2(9, SheetStateHandler(this, 0))
        )

        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager

        // The adapter is rebuilt only when none exists or the recreated pager has none, so tabs
        // are not wired twice; any old adapter is released before being replaced.
        if (pagerAdapter == null || viewPager.adapter == null) {
            pagerAdapter?.release()

            pagerAdapter = GeneratorPagerAdapter(
                childFragmentManager, lifecycle, isBottomSheet = true, isLoginMode = loginGenerateMode
            )

            viewPager.apply {
                adapter = pagerAdapter
                // Keeps one neighbouring page alive on each side, so those pages can lay out and
                // report their heights before they are shown.
                offscreenPageLimit = 1
                addOnLayoutChangeListener(pagerLayoutListener)
            }

            TabLayoutMediator(tabLayout, viewPager, true, CallbackAdapter(3, this)).apply {
                b()
                a()
            }

            tabLayout.addOnTabSelectedListener(tabSelectedListener)
        }

        sharedViewModel.events.observe(
            viewLifecycleOwner,
            ChangeObserver2(9, SheetStateHandler(this, 1))
        )

        sharedViewModel.secondaryState.observe(
            viewLifecycleOwner,
            ChangeObserver2(9, SheetStateHandler(this, 2))
        )

        sharedViewModel.tertiaryState.observe(
            viewLifecycleOwner,
            ChangeObserver2(9, SheetStateHandler(this, 3))
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Kept so findBottomSheetView can look up the dialog's bottom sheet container.
        sheetDialog = dialog
        return dialog
    }

    // Sizes the pager to the requested height, capped so the sheet fits inside its parent.
    fun updateSheetHeight(sheetHeight: Int) {
        val vp = binding.viewPager
        val lp = vp.layoutParams as? LinearLayout.LayoutParams ?: return
        val parentHeight = (findBottomSheetView()?.parent as? View)?.height
            ?.takeIf { it > 0 } ?: return
        // The header's height minus the pager's height is taken as the space used around the
        // pager. For example, parent 2000, header 600 and pager 400 give 200 of surrounding space
        // and 1800 available. A request of 2500 is capped to 1800, and a request of 0 becomes 1.
        val headerHeight = binding.headerView.height - vp.height
        val available = parentHeight - headerHeight.coerceAtLeast(0)
        val effectiveHeight = if (sheetHeight >= 1) sheetHeight else 1
        val cappedHeight = effectiveHeight.coerceAtMost(available.coerceAtLeast(1))
        if (lp.height != cappedHeight) {
            lp.height = cappedHeight
            // Clearing the weight makes LinearLayout use the explicit height rather than handing
            // out leftover space.
            lp.weight = 0f
            vp.layoutParams = lp
        }
    }

    fun recordPageHeight(page: GeneratorPage, measuredHeight: Int, forceAll: Boolean) {
        // Heights of zero or less are ignored, and once the flag is set only forced reports are
        // stored.
        val finalHeight = if (measuredHeight > 0 && (!pageHeights.flag || forceAll)) {
            pageHeights.target[page] = measuredHeight
            // The sheet is resized only when lastCompletedCode returns a value, and getting one
            // sets the flag.
            pageHeights.lastCompletedCode()?.also { pageHeights.flag = true }
        } else { null }

        if (finalHeight != null) { updateSheetHeight(finalHeight.toInt()) }
    }

    fun applyBackgroundColor(color: Int) {
        binding.tabLayout.setBackgroundColor(color)
        binding.contentContainer.setBackgroundColor(color)
        binding.footerContainer.setBackgroundColor(color)
    }

    fun findBottomSheetView(): View? {
        // Uses the dialog's own bottom sheet container when there is one, otherwise falls back to
        // the parent of this fragment's root view.
        sheetDialog?.findViewById<View>(ViewIds.design_bottom_sheet)?.let { return it }
        return view?.parent as? View
    }

    override fun onResume() {
        super.onResume()
        // Settings are reloaded each time the sheet resumes, so changes made while it was hidden
        // appear when it returns.
        generatorViewModel.settings.refresh()
    }

    override fun onDestroyView() {
        // Listeners are removed while the binding views still exist. The adapter is cleared after
        // super so the pager keeps no reference to fragments being torn down.
        layoutAnimator?.cancel()
        binding.viewPager.removeOnLayoutChangeListener(pagerLayoutListener)
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        findBottomSheetView()?.removeOnLayoutChangeListener(sheetLayoutListener)
        super.onDestroyView()
        binding.viewPager.adapter = null
        pagerAdapter?.release()
        pagerAdapter = null
    }
}
