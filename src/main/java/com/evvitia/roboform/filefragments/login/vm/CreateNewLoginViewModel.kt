/*
 * Loads login templates for the create-login screen, filters them by URL text and publishes them
 * through values as a Resource. Text typed in a field that uses textWatcher reaches
 * onFilterTextChanged, which starts a background lookup and cancels the previous one. A finished
 * lookup maps its results to TemplateItems, adds a create-new entry at the end, and stores the
 * matching TemplateData in templates on the main thread. onItemSelected finds that stored data and
 * passes it to the presenter given to setPresenter, or asks the presenter for a create form.
 */
package com.evvitia.roboform.filefragments.login.vm

import android.app.Application
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evvitia.lib_util.model.Resource
import com.evvitia.roboform.di.AppComponent
import com.evvitia.roboform.filefragments.login.model.TemplateItem
import com.evvitia.roboform.filefragments.login.mvp.LoginPresenter
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.jscore.models.TemplateData

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("unused")
class CreateNewLoginViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Injected at the start of init, before showValuesForFilter first uses it.
     */
    @Inject
    lateinit var jsRoboFormEngine: JSRoboFormEngine

    /**
     * The latest filter; a lookup that finishes for older text compares its text against this and
     * drops its result.
     */
    private var filterText = ""

    /**
     * Holds the running lookup so a newer filter can cancel it; the coroutine clears it when it
     * finishes.
     */
    private var job: Job? = null

    /**
     * Parallels the published items, without the create-new entry, and is only read and written on
     * the main thread.
     */
    private val templates = mutableListOf<TemplateData>()

    val textWatcher: TextWatcher = TemplateFilterWatcher()

    private var presenter: LoginPresenter? = null

    private val mutableValues = MutableLiveData<Resource<List<TemplateItem>>>()

    val values: LiveData<Resource<List<TemplateItem>>> = mutableValues

    init {
        AppComponent.get(application).inject(this)

        // filterText is already "", so a later onFilterTextChanged("") does not start a second
        // lookup.
        showValuesForFilter("")
        // The template database load runs on its own coroutine and is not ordered against the
        // first lookup.
        downloadTemplates()
    }

    private fun downloadTemplates() {
        viewModelScope.launch(Dispatchers.IO) {
            jsRoboFormEngine.loadTemplatesDB()
        }
    }

    private fun showValuesForFilter(text: String) {
        job?.cancel()

        // This is a direct value assignment, so showValuesForFilter must be called on the main
        // thread.
        mutableValues.value = Resource.loading(null)

        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                val loadedTemplates = jsRoboFormEngine.lookupTemplatesByURL(text)
                // A newer filter has been entered meanwhile; its own lookup will publish the result
                if (text != filterText) {
                    return@launch
                }

                val items = loadedTemplates
                        .map { TemplateItem(it.url, it.title, it.iconUrl) }
                        .toMutableList()

                items.add(TemplateItem.createNew(getApplication()))

                // templates and values are updated together on the main thread, so onItemSelected
                // always searches the data behind the published list.
                withContext(Dispatchers.Main) {
                    templates.clear()
                    templates.addAll(loadedTemplates)
                    mutableValues.value = Resource.success(items)
                }
            } catch (cancelled: CancellationException) {
                // Cancellation is rethrown so a replaced lookup stops quietly instead of
                // publishing an error.
                throw cancelled
            } catch (error: Exception) {
                mutableValues.postValue(Resource.error(null, error))
            }

            withContext(Dispatchers.Main) {
                // A newer lookup may already be stored in job, so it is cleared only if it is
                // still this coroutine.
                if (job === this@launch.coroutineContext[Job]) job = null
            }
        }
    }

    fun onItemSelected(selectedItem: TemplateItem) {
        if (!selectedItem.isCreateNew) {
            // Matches on title, URL and icon URL together; with duplicates the first match wins,
            // and with no match nothing happens.
            val data = templates.firstOrNull {
                it.title == selectedItem.title && it.url == selectedItem.url && it.iconUrl == selectedItem.iconUrl
            }

            if (data != null) {
                presenter?.showTemplate(data)
            }
        } else {
            // The create form receives the current filter text.
            presenter?.showCreateForm(filterText)
        }
    }

    fun onFilterTextChanged(text: String) {
        if (filterText != text) {
            filterText = text
            showValuesForFilter(text)
        }
    }

    fun setPresenter(newPresenter: LoginPresenter?) {
        presenter = newPresenter
    }

    private inner class TemplateFilterWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let { onFilterTextChanged(s.toString()) }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
