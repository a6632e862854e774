package com.evvitia.roboform.autofillservice.vm

import com.evvitia.lib_util.data.CreditCardInfo
import com.evvitia.lib_util.data.FileType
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
     * Card mode: the vault's credit cards, for the card carousel. Only path and name are known
     * here; the screen reads the card's fields from its identity when one is picked.
     */
    @JvmStatic
    suspend fun showCreditCards(viewModel: AutofillAllFilesViewModel) {
        val cards = RFlib.getCreditCards().map { card ->
            CreditCardInfo(path = card.path, name = card.instanceName ?: "", type = card.type)
        }
        withContext(Dispatchers.Main) {
            viewModel.setLoading(false)
            viewModel.uiState.tertiary.setValue(cards)
        }
    }
}
