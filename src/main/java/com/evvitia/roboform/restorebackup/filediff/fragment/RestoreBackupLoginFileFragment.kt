/*
 * Shows a file item's contents in a RecyclerView under a collapsing app bar whose colors come from
 * a theme color. onCreate reads the FileItem from the arguments into the view model and builds the
 * adapter, whose click callback sends a theme color to applyHeaderColor. onCreateView inflates the
 * binding. onViewCreated then attaches the adapter, posts HeaderRunnable to reapply the stored
 * headerColor, and redraws the list whenever any of eleven observed LiveData sources emits. The
 * adapter must exist before onViewCreated, and the binding must be inflated before
 * applyHeaderColor or dispatchStopToChildren runs.
 */
package com.evvitia.roboform.restorebackup.filediff.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.ResourceUtils
import com.evvitia.roboform.util.WindowSizeUtils
import unnamed.AppComponentHolder
import unnamed.BaseProtectedFragment
import unnamed.BindingInflater
import unnamed.BundleHelper
import unnamed.ColorIds
import unnamed.ColorMath
import unnamed.CompromisedDialog
import unnamed.FileListAdapter
import unnamed.FileViewModel
import unnamed.GradientDrawables
import unnamed.LayoutIds
import unnamed.MathRounder
import unnamed.RecyclerAppBarBinding
import unnamed.SharedViewModel

class RestoreBackupLoginFileFragment : BaseProtectedFragment() {

    /**
     * Assigned in onCreateView; every method that touches views reads it, so none of them may run
     * before inflation.
     */
    lateinit var binding: RecyclerAppBarBinding

    val viewModel by viewModels<FileViewModel>()
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private val backupViewModel by activityViewModels<CompromisedDialog>()

    lateinit var fileImageService: FileImageService

    /**
     * Assigned in onCreate only when a context is available; onViewCreated reads it.
     */
    lateinit var adapter: FileListAdapter

    /**
     * Adapter callback that ignores its first argument and recolors the header with the second.
     */
    val clickHandler = { _: Int, themeColor: Int ->
        applyHeaderColor(themeColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileImageService =
            AppComponentHolder.getComponent().fileImageServiceProvider.get() as FileImageService
        // With no arguments or no parcelable under this key, item is null and the view model keeps
        // its current fileItem; the key must match the one used to build the bundle.
        val item = arguments?.let {
            BundleHelper.getParcelableCompat(
                it,
                "RestoreBackupLoginFileFragment.file_item_bundle",
            ) as FileItem?
        }
        if (item != null) {
            viewModel.fileItem = item
        }
        context?.let {
            // Only clickHandler, viewModel.itemProvider and two no-op lambdas are supplied; every
            // other slot is null.
            adapter = FileListAdapter(
                it,
                null,
                null,
                null,
                null,
                null,
                clickHandler,
                null,
                viewModel.itemProvider,
                { },
                { },
            )
        }
    }

    fun applyHeaderColor(color: Int) {
        // Stored so HeaderRunnable can repaint the same color after the view is recreated.
        viewModel.headerColor = color
        if (!WindowSizeUtils.isTablet(this)) {
            setPendingMenuId(color)
        }
        val toolBar = binding.collapsingToolbar

        // The cast assumes the header background is a ColorDrawable; any other drawable throws
        // ClassCastException.
        val colorBar = (binding.headerBackground.background as ColorDrawable).color

        // Same color at half its alpha, used as the gradient's second stop
        val fadedColor = Color.argb(
            MathRounder.round(Color.alpha(color) * 0.5f),
            Color.red(color),
            Color.green(color),
            Color.blue(color),
        )

        // The app bar fades from the full color to fadedColor, and the background view continues
        // from fadedColor to the header color, so the two gradients meet at the same value. For
        // example, alpha 255 becomes 127.5 before MathRounder rounds it, while RGB stays
        // unchanged.
        val mShader: Drawable = GradientDrawables.create(
            intArrayOf(
                color,
                fadedColor,
            ),
        )
        binding.appBarLayout.background = mShader

        // Makes the content container clip its children to its outline.
        binding.contentContainer.clipToOutline = true

        val bgShader: Drawable = GradientDrawables.create(
            intArrayOf(
                fadedColor,
                colorBar,
            ),
        )
        binding.backgroundView.background = bgShader

        // Light text on dark headers, dark text on light ones
        val strColor: Int = if (ColorMath.luminance(color) < 0.5) {
            // Luminance exactly 0.5 is not below the threshold, so it takes the
            // primary_text_color_light branch.
            ResourceUtils.getColor(context, ColorIds.primary_text_color_dark)
        } else {
            ResourceUtils.getColor(context, ColorIds.primary_text_color_light)
        }
        toolBar.setExpandedTitleColor(strColor)
        toolBar.setCollapsedTitleTextColor(strColor)
        binding.titleText.setTextColor(strColor)

        // The chosen text color is also passed to setPendingBackground.
        setPendingBackground(strColor)
    }

    override fun dispatchStopToChildren() {
        // Only on non-tablet layouts does the host activity take this toolbar; a null activity is
        // skipped, but a host of another type makes the cast throw.
        if (!isFragmentTablet) {
            (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbar)
        }
    }

    override fun onFirstUserResume() {
        viewModel.refresh()
    }

    override fun getLogTag(): String {
        return "RestoreBackupLoginFileFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false, so the container adds the returned root view itself.
        binding = BindingInflater.inflate(
            inflater,
            LayoutIds.f_restore_baclup_login_file,
            container,
            false,
        ) as RecyclerAppBarBinding
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Posting delays the recolor until the main looper runs it, after onViewCreated has
        // returned.
        binding.collapsingToolbar.post(HeaderRunnable())
        dispatchStopToChildren()

        // Each signal redraws the whole list; binding to viewLifecycleOwner removes these
        // observers when the view is destroyed.
        viewModel.updates.itemsChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.updates.groupsChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.updates.fieldsChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.updates.selectionChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.updates.filterChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.updates.sortChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.updates.expandChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.updates.stateChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.updates.dataChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        sharedViewModel.fileData.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }

        backupViewModel.backupData.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
    }

    private inner class HeaderRunnable : Runnable {
        override fun run() {
            // Uses whatever color was last stored, or the view model's initial value if nothing
            // was clicked yet.
            applyHeaderColor(viewModel.headerColor)
        }
    }
}
