package dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvitia.lib_util.BaseDialog

/**
 * Base of the dialogs that set their texts by resource id and leave the buttons' work to observers:
 * a button press posts the dialog's tag to the activity's [DialogEvents] (positive to closeEvents,
 * negative to dismissEvents) and the dialog, or its host, reacts to its own tag. The buttons do not
 * dismiss by themselves.
 */
abstract class BaseDialog2 : BaseDialog() {

    /** Button events shared by the dialogs of one activity. */
    class DialogEvents : ViewModel() {
        val closeEvents = MutableLiveData<String?>()
        val dismissEvents = MutableLiveData<String?>()

        /** Delivers the tag to the observers now and leaves nothing for later ones. */
        fun post(events: MutableLiveData<String?>, tag: String) {
            events.value = tag
            events.value = null
        }
    }

    val viewModel: DialogEvents by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnButtonClick(false)
    }

    fun setTitleRes(textId: Int) = setTitleResource(textId)

    fun setMessageRes(textId: Int) = setMessageResource(textId)

    fun setCustomView(view: View) = setContentView(view)

    fun setPositiveButton(textId: Int) =
        setPositiveButton(textId) { viewModel.post(viewModel.closeEvents, dialogTag) }

    fun setNegativeButton(textId: Int) =
        setNegativeButton(textId) { viewModel.post(viewModel.dismissEvents, dialogTag) }
}
