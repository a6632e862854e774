/*
 * Shows a PDF file whose URI, current page and password live in an activity-scoped view model, so
 * they survive this fragment's view being recreated. onViewCreated resets that state only when no
 * file is set or the arguments ask for a new one, then registers observers on the tab and web view
 * models, wires the buttons, configures the PDFView and calls openFile with the stored password.
 * openFile builds a PdfLoader over the file and attaches listeners that report back to this
 * fragment. onBackPressed clears the shared state so the next showing starts from the arguments
 * again.
 */
package com.evvitia.roboform.web.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.github.barteksc.pdfviewer.PDFView
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import io.legere.pdfiumandroid.util.AlreadyClosedBehavior
import io.legere.pdfiumandroid.util.Config
import io.legere.pdfiumandroid.util.setPdfiumConfig
import unnamed.AppLogger
import unnamed.BindingInflater
import unnamed.CallbackObserver
import unnamed.DrawableResources
import unnamed.FileDocumentSource
import unnamed.LayoutIds
import unnamed.LoadErrorCallback
import unnamed.PageChangeCallback
import unnamed.PdfLoadCompleteListener
import unnamed.PdfLoader
import unnamed.PdfViewerClickListener
import unnamed.PdfViewerUpdateCallback
import unnamed.PdfViewerViewModel
import unnamed.RenderCallback
import unnamed.ShowPdfBinding
import unnamed.StringIds
import unnamed.TabViewModel
import unnamed.UriUtils
import unnamed.WebViewModel

class PdfViewerDialog : BaseFragment() {

    /**
     * Scoped to the activity, so currentPage, password and fileUri are kept and reused when this
     * fragment is shown again.
     */
    val pdfViewModel: PdfViewerViewModel by activityViewModels()
    val tabViewModel: TabViewModel by activityViewModels()
    val webViewModel : WebViewModel by activityViewModels()

    /**
     * The same string is passed to removeFragmentByTag when going back.
     */
    override fun getLogTag(): String = "com.evvitia.roboform.pdf_view_dialog"

    // Clears the viewer state and closes this screen
    override fun onBackPressed(): Boolean {
        AppLogger.logWithFlags(12, getLogTag(), "onBackPressed")
        // Setting fileUri to Uri.EMPTY makes the next onViewCreated read the URI from the
        // arguments.
        pdfViewModel.currentPage = 0
        pdfViewModel.password = null
        pdfViewModel.fileUri = Uri.EMPTY
        val activity = activity as ProtectedFragmentsActivity?
        val removed = activity?.removeFragmentByTag(getLogTag())
        // The back stack is popped even when removal reports false.
        activity?.supportFragmentManager?.popBackStack()
        // False when there is no activity.
        return removed ?: false
    }


    private lateinit var binding: ShowPdfBinding
    private lateinit var pdfView : PDFView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BindingInflater.inflate(inflater, LayoutIds.d_show_pdf, container, false)
        return binding.root
    }

    /**
     * Must run after onViewCreated has assigned binding and pdfView; the password is handed to the
     * loader as is, null included.
     */
    fun openFile(password : String?) {
        try {
            binding.fileName.text = UriUtils.toFile(pdfViewModel.fileUri).name

            val loader = PdfLoader(pdfView, FileDocumentSource(23, UriUtils.toFile(pdfViewModel.fileUri)))
            loader.password = password
            // Opens at the page stored in the view model, so a recreated view resumes on the same
            // page.
            loader.defaultPage = pdfViewModel.currentPage
            loader.onLoadCompleteListener = PdfLoadCompleteListener(this)
            loader.onPageChangeListener = PageChangeCallback(26, this)
            loader.onErrorListener = LoadErrorCallback(1, this)
            loader.onRenderListener = RenderCallback(7, this)
            loader.load()
        } catch (e: Throwable) {
            // Any Throwable while building or starting the loader is logged and shown to the user
            // as a broken-file message, with no retry.
            AppLogger.logErrorToCloud(getLogTag(), "openFile " + e.message, e)

            val activity = activity as ProtectedFragmentsActivity?
            activity?.showMessage(getString(StringIds.error_broken_file))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any document is opened, with calls on an already closed document configured
        // to IGNORE.
        setPdfiumConfig(Config(alreadyClosedBehavior = AlreadyClosedBehavior.IGNORE))
        val bundle = arguments
        // Start over when nothing is open yet or a new file was requested
        if (pdfViewModel.fileUri == Uri.EMPTY || bundle?.getBoolean("WebPageFragment.Bundle.Open.New") == true) {
            // Clearing the flag keeps later view recreations on the current file and page instead
            // of starting over.
            arguments?.putBoolean("WebPageFragment.Bundle.Open.New", false)
            pdfViewModel.currentPage = 0
            pdfViewModel.password = null
            pdfViewModel.fileUri = Uri.parse(arguments?.getString("WebPageFragment.Bundle.URI"))
        }
        tabViewModel.tabEvents.observe(viewLifecycleOwner, CallbackObserver(13, PdfViewerUpdateCallback(this, 0)))
        webViewModel.tabList.observe(viewLifecycleOwner, CallbackObserver(13, PdfViewerUpdateCallback(this, 1)))

        binding.closeButton.setOnClickListener(PdfViewerClickListener(this, 0))
        binding.backButton.setOnClickListener(PdfViewerClickListener(this, 1))
        binding.animationButton.setBackgroundResource(if (Preferences.isLightTheme) DrawableResources.bg_web_animation_button_light else DrawableResources.bg_web_animation_button_dark)
        pdfView = binding.pdfView
        pdfView.setMaxZoom(5F)
        pdfView.L0 = true

        // Passes the stored password, which is null right after a reset.
        openFile(pdfViewModel.password)
    }
}
