package com.evvitia.roboform.autofillservice.vm

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.search.SearchApi
import com.evvitia.roboform.search.SearchSettings
import com.evvitia.roboform.search.engine.RoboFormSearchEngine

/**
 * The autofill "show all" screen's view model home: its factory builds the AutofillAllFilesViewModel
 * from the activity's intent (the request kind and the items already used for this fill).
 */
class AutofillViewModel {

    companion object {

        class AutofillViewModelFactory : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                val args = extras[androidx.lifecycle.DEFAULT_ARGS_KEY] ?: Bundle()
                val isCreditCardRequest = args.getBoolean("is_credit_card_request", false)
                // Items already offered in this fill session, by path; paths no longer in the
                // storage are left out.
                val usedItems = ArrayList<FileItem>()
                args.getStringArrayList("used_items")?.forEach { path ->
                    RFlib.CreateFileItemFromPath(path, false, SibErrorInfo())?.let { usedItems.add(it) }
                }
                val settings = SearchSettings().addEngine(RoboFormSearchEngine())
                settings.isEnabled = true
                @Suppress("UNCHECKED_CAST")
                return AutofillAllFilesViewModel(
                    application,
                    SearchApi(settings),
                    isCreditCardRequest,
                    usedItems,
                    false
                ) as T
            }
        }
    }
}
