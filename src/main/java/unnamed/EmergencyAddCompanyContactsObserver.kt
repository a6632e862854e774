package unnamed

import android.view.View
import android.widget.ArrayAdapter
import com.evvitia.roboform.R
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsFragment

/**
 * Shows on EmergencyAddCompanyContactsFragment the company-contacts view model's state of index
 * kind: 0 loading, 1 a member (un)selected, 2 no members, 3 the members of the only company,
 * 4 the companies with none listed for the chosen one, 5 the companies and the chosen one's
 * members, 6 done (back to the emergency center), 7 adding the picked members.
 */
class EmergencyAddCompanyContactsObserver(
    private val fragment: EmergencyAddCompanyContactsFragment,
    private val kind: Int
) : Callback4 {

    override fun invoke(value: Any?): Any {
        val binding = fragment.binding
        when (kind) {
            0, 7 -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.companyMembersRecycler.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
            }
            1 -> fragment.contactsAdapter?.notifyItemChanged(value as Int)
            2 -> {
                binding.progressBar.visibility = View.GONE
                binding.companySpinner.visibility = View.GONE
                showMembers(emptyList())
            }
            3 -> {
                binding.progressBar.visibility = View.GONE
                binding.companySpinner.visibility = View.GONE
                @Suppress("UNCHECKED_CAST")
                showMembers(value as List<EmergencySuggestedContactItem>)
            }
            4 -> {
                val result = value as EmptyCompanyResult
                binding.progressBar.visibility = View.GONE
                showCompanies(result.companies, result.filter)
                showMembers(emptyList())
            }
            5 -> {
                val result = value as FilteredResult
                binding.progressBar.visibility = View.GONE
                showCompanies(result.companies, result.filter)
                showMembers(result.contacts)
            }
            else -> fragment.hostViewModel.loadData()
        }
        return Unit
    }

    private fun showMembers(members: List<EmergencySuggestedContactItem>) {
        val binding = fragment.binding
        fragment.contactsAdapter?.setItems(members)
        binding.companyMembersRecycler.visibility = if (members.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
        binding.addContactButton.isEnabled = members.isNotEmpty()
    }

    /**
     * Fills the company spinner (only when the companies changed, so that choosing one does not
     * start over) and selects the chosen company.
     */
    private fun showCompanies(companies: List<String>, chosen: String) {
        val spinner = fragment.binding.companySpinner
        spinner.visibility = View.VISIBLE
        val adapter = spinner.adapter as? ArrayAdapter<*>
        val current = adapter?.let { (0 until it.count).map { index -> it.getItem(index) } }
        if (current != companies) {
            val companiesAdapter = ArrayAdapter<String>(fragment.requireContext(), R.layout.v_spinner_item, R.id.spinnerText)
            companiesAdapter.addAll(companies)
            companiesAdapter.setDropDownViewResource(R.layout.v_dropdown_item)
            spinner.adapter = companiesAdapter
        }
        val index = companies.indexOf(chosen)
        if (index >= 0 && spinner.selectedItemPosition != index) {
            spinner.setSelection(index)
        }
    }
}
