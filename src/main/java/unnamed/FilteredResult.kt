package unnamed

/**
 * The company members picked out for the add-company-contacts screen when the account sees several
 * companies: the companies (for the company spinner), the members of the chosen one, and that
 * company's name.
 */
data class FilteredResult(
    val companies: List<String>,
    val contacts: List<EmergencySuggestedContactItem>,
    val filter: String
)

/** As FilteredResult, when the chosen company has no members to list. */
data class EmptyCompanyResult(
    val companies: List<String>,
    val filter: String
)
