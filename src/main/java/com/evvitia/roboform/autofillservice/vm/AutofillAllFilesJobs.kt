package com.evvitia.roboform.autofillservice.vm

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.GroupData
import com.evvitia.lib_util.data.IdentityGroupType
import com.evvitia.lib_util.data.findGroup
import com.evvitia.lib_util.data.findInstance
import com.evvitia.lib_util.data.toCreditCardInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine bodies of AutofillAllFilesViewModel: the full listing of its file type, and the
 * identity and credit-card lists it shows in identity and card mode.
 */
object AutofillAllFilesJobs {

    /**
     * Reads every item of the model's type and caches it. While a search is running the list is
     * only cached, so it does not replace the search results.
     */
    @JvmStatic
    suspend fun requestAllFiles(viewModel: AutofillAllFilesViewModel) {
        try {
            // The vault's items carry the file system's FileType; the two enums share their names.
            val items = viewModel.fileProvider.getAllItems().filter { it.type?.name == viewModel.fileType.name }
            viewModel.cachedFilesByType[viewModel.fileType] = items
            withContext(Dispatchers.Main) {
                if (!viewModel.hasQuery) {
                    viewModel.setLoading(false)
                    viewModel.showFiles(items)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            RfLogger.logErrorDetail("AllFilesViewModel", t)
            withContext(Dispatchers.Main) { viewModel.setLoading(false) }
        }
    }

    /** Identity mode: the identities among items, for the identity carousel. */
    @JvmStatic
    suspend fun showIdentities(items: List<FileItem>, viewModel: AutofillAllFilesViewModel) {
        val identities = items.filter { it.type?.name == FileType.IDENTITY.name }
        withContext(Dispatchers.Main) {
            viewModel.setLoading(false)
            viewModel.uiState.tertiary.setValue(identities)
        }
    }

    /**
     * Card mode: the vault's credit cards, for the card carousel, each with the fields of its
     * instance in its identity (the values a pick fills).
     */
    @JvmStatic
    suspend fun showCreditCards(viewModel: AutofillAllFilesViewModel) {
        val cards = RFlib.getCreditCards().map { card ->
            val groups = ArrayList<GroupData>()
            RFlib.getIdentity(groups, card.path, SibErrorInfo())
            groups.findGroup(IdentityGroupType.RF_STD_GROUP_CREDIT_CARD).findInstance(card).toCreditCardInfo()
                .apply { path = card.path; type = card.type }
        }
        withContext(Dispatchers.Main) {
            viewModel.setLoading(false)
            viewModel.uiState.tertiary.setValue(cards)
        }
    }
}
