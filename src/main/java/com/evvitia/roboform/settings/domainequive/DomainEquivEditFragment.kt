/*
 * Edits one domain-equivalence group that is stored as a single line of domains joined by "=",
 * such as "a.com=b.com", with one editable row per domain. onCreate copies the bundle into
 * SyncStatusViewModel and splits either the unsaved text or the stored line into domains, and
 * onCreateView turns each domain into a row. onUserResume builds the toolbar title and a popup
 * menu whose items go to onOptionsItemSelected. collectDomains reads the rows back into a
 * normalized line, saveDomains passes the old and new lines to RFlib.PutDomainEquivLine, and
 * onPause keeps unsaved text in the view model.
 */
package com.evvitia.roboform.settings.domainequive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.UrlUtils
import unnamed.AppLogger
import unnamed.DomainEquivListBinding
import unnamed.LayoutIds
import unnamed.Logger6
import unnamed.MenuResourceIds2
import unnamed.SyncStatusViewModel
import unnamed.StringIds
import unnamed.ViewIds
import java.util.Locale
import java.util.LinkedHashSet

class DomainEquivEditFragment : BaseFragment() {

    private lateinit var binding: DomainEquivListBinding
    private val viewModel: SyncStatusViewModel by viewModels()
    /**
     * Filled in onCreate and read once in onCreateView to build the rows.
     */
    private var domains: ArrayList<String> = arrayListOf()
    private lateinit var mDomainsListLayout: LinearLayout
    /**
     * Rebuilt on every onUserResume; the toolbar menu button shows whichever popup was built last.
     */
    private var popupMenu: PopupMenu? = null

    override fun getLogTag(): String {
        return "DomainEquivEditFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null && bundle.containsKey("com.evvitia.roboform.bundle_title")) {
            val value = bundle.getString("com.evvitia.roboform.bundle_value")
            // Only an empty, non-null value marks the group as new; onUserResume then hides the
            // delete action.
            viewModel.setIsEnabled(value != null && value.isEmpty())

            val accountName = bundle.getString("com.evvitia.roboform.bundle_title")
            viewModel.setAccountName(accountName ?: "")

            val statusMessage = bundle.getString("com.evvitia.roboform.bundle_value")
            viewModel.setStatusMessage(statusMessage ?: "")

            // The arguments are replaced with an empty Bundle, so a later onCreate of this
            // fragment skips this block and keeps what the view model already holds.
            arguments = Bundle()
        }

        val logString = "onCreate " + viewModel.getAccountName() + " " + viewModel.getStatusMessage() + " " + viewModel.isEnabled()
        AppLogger.logVerbose("DomainEquivEditFragment", logString)

        // Text kept by onPause wins over the stored line; "a.com=b.com" splits into two domains,
        // while an empty line splits into one empty string.
        val message = viewModel.unsavedMessage ?: viewModel.getStatusMessage()
        val parts = message?.split("=")?.toTypedArray() ?: arrayOf()
        domains = ArrayList(listOf(*parts))
        setHasOptionsMenu(true)
    }

    override fun onUserResume() {
        super.onUserResume()
        // Home-as-up together with the custom title view
        getToolbar()?.displayOptions = 20
        getToolbar()?.setCustomView(LayoutIds.v_title_toolbar_with_menu)

        val titleView = getToolbar()?.customView?.findViewById<View>(ViewIds.title) as? TextView
        if (viewModel.getAccountName().isEmpty()) {
            titleView?.setText(StringIds.domain_equiv_new_group)
        } else {
            titleView?.setText(viewModel.getAccountName())
        }

        // The menu button opens the popup menu set up below.
        getToolbar()?.customView?.findViewById<View>(ViewIds.menu)?.setOnClickListener { popupMenu?.show() }

        val hostActivity = activity
        if (hostActivity != null) {
            val menuButton = getToolbar()?.customView?.findViewById<View>(ViewIds.menu)
            if (menuButton != null) {
                val popupMenu = PopupMenu(hostActivity, menuButton)
                this.popupMenu = popupMenu

                val inflater = popupMenu.menuInflater
                inflater.inflate(MenuResourceIds2.domain_equiv_edit_menu, popupMenu.menu)

                // A new group has nothing to delete yet
                val menu = popupMenu.menu
                var i = 0
                val size = menu.size()
                while (i < size) {
                    val item = menu.getItem(i)
                    if (viewModel.isEnabled() && item.itemId == ViewIds.action_delete) {
                        item.isVisible = false
                    }
                    ++i
                }

                // Popup clicks reuse onOptionsItemSelected, so the popup and the options menu
                // share one handler.
                popupMenu.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (container == null) {
            return null
        } else {
            binding = DataBindingUtil.inflate(inflater, LayoutIds.domain_equiv_edit_fragment, container, false)
            mDomainsListLayout = binding.layout

            // A single domain gets a blank row added, so a group always starts with at least two
            // rows; a new group's empty line becomes two blank rows.
            if (domains.size == 1) {
                domains.add("")
            }

            for (domain in domains) {
                addDomainRow(domain, false)
            }
            return binding.root
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.action_add -> {
                addDomainRow("", true)
                return true
            }

            ViewIds.action_save -> {
                saveDomains()
                activity?.supportFragmentManager?.popBackStack()
                return true
            }

            ViewIds.action_delete -> {
                // With every row removed, collectDomains yields "", so the stored line is sent
                // with an empty replacement unless it was already empty.
                mDomainsListLayout.removeAllViews()
                saveDomains()
                activity?.supportFragmentManager?.popBackStack()
                return true
            }

            else -> return false
        }
    }

    override fun onPause() {
        super.onPause()
        // Unsaved row text goes into the view model beside the stored line; a recreated fragment
        // rebuilds its rows from it.
        viewModel.unsavedMessage = collectDomains()
        // Home-as-up together with the plain title
        getToolbar()?.displayOptions = 12
    }

    private fun collectDomains(): String {
        var newDomainString = ""
        val domainSet = LinkedHashSet<String>()

        for (i in 0 until mDomainsListLayout.childCount) {
            val view = mDomainsListLayout.getChildAt(i)
            val editText = view.findViewById<EditText>(ViewIds.value)

            var domain = editText.text?.toString()
            if (domain != null) {
                val fullUrl = "http://$domain"
                // Checking the text both as typed and with a scheme lets bare host names such as
                // "example.com" count as URLs.
                if (!UrlUtils.isValidUrl(domain) && !UrlUtils.isValidUrl(fullUrl)) {
                    domain = domain.replace("=", "").replace(" ", "")
                } else {
                    try {
                        val lowerCaseDomain = domain.lowercase(Locale.ROOT)

                        val normalizedUrl = UrlUtils.getDomain(lowerCaseDomain)
                        // An empty result keeps the row text exactly as typed, without
                        // lowercasing.
                        if (normalizedUrl.isNotEmpty()) {
                            domain = normalizedUrl
                        }

                    } catch (th: Throwable) {
                        // If parsing throws, the error is logged and the row text is kept as
                        // typed.
                        Logger6.logErrorDetail("DomainEquivEditFragment", th)
                    }
                }

                // Repeated texts collapse into one entry, so several blank rows add only one "".
                domainSet.add(domain)
            }
        }

        for (domain in domainSet) {
            // Any "=" left in a normalized domain is removed so that it cannot split the domain
            // when the line is read back.
            newDomainString += domain.replace(Regex("="), "") + "="
        }

        // Collapse repeated separators and drop the trailing ones
        newDomainString = newDomainString.replace(" ", "")
        // A single replace is not enough, because "===" becomes "==" after one pass, so the loop
        // runs until no pair is left.
        while (newDomainString.contains("==")) {
            newDomainString = newDomainString.replace("==", "=")
        }

        while (newDomainString.isNotEmpty() && newDomainString[newDomainString.length - 1] == '=') {
            newDomainString = newDomainString.dropLast(1)
        }

        // A blank first row leaves a leading separator, so "=a.com=b.com" becomes "a.com=b.com".
        while (newDomainString.isNotEmpty() && newDomainString[0] == '=') {
            newDomainString = newDomainString.drop(1)
        }

        return newDomainString
    }

    private fun saveDomains() {
        val domainsString = collectDomains()
        // Nothing is sent when the line is unchanged. Storing the new line in the view model makes
        // the next comparison and the next PutDomainEquivLine call start from it.
        if (domainsString != viewModel.getStatusMessage()) {
            RFlib.PutDomainEquivLine(viewModel.getStatusMessage(), domainsString, SibErrorInfo())
            viewModel.setStatusMessage(domainsString)
        }
    }

    private fun addDomainRow(text: String, isManuallyAdded: Boolean) {
        val context = activity
        val layoutInflater = LayoutInflater.from(context)
        // The row is inflated with no parent, so its layout params are set by hand below: -1 is
        // MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        val itemView = layoutInflater.inflate(LayoutIds.domain_equiv_edit_item, null)

        val editText = itemView.findViewById<EditText>(ViewIds.value)
        if (isManuallyAdded) {
            editText.requestFocus()
        }

        val deleteButton = itemView.findViewById<ImageButton>(ViewIds.delete)
        deleteButton.setOnClickListener {
            // Removing a row also re-checks how many rows are left, which can hide the remaining
            // delete buttons.
            mDomainsListLayout.removeView(itemView)
            updateDeleteButtons()
        }

        val layoutParams = ViewGroup.LayoutParams(-1, -2)
        itemView.layoutParams = layoutParams
        mDomainsListLayout.addView(itemView)
        updateDeleteButtons()
        // The text is set on a later main-thread pass, after the row has been added to the layout.
        editText.post { editText.setText(text) }
    }

    private fun updateDeleteButtons() {
        for (i in 0 until mDomainsListLayout.childCount) {
            val deleteButton = mDomainsListLayout.getChildAt(i).findViewById<ImageButton>(ViewIds.delete)
            // With fewer than three rows every delete button is hidden, so the buttons can never
            // take a group below two rows; at three or more rows each one shows.
            if (mDomainsListLayout.childCount < 3) {
                deleteButton.visibility = View.GONE
            } else {
                deleteButton.visibility = View.VISIBLE
            }
        }
    }

    private fun getToolbar(): ActionBar? {
        // A null activity gives a null toolbar, but a host that is not a
        // ProtectedFragmentsActivity makes this cast throw a ClassCastException.
        val hostActivity = activity as ProtectedFragmentsActivity?
        return hostActivity?.supportActionBar
    }
}
