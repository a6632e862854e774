package dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvitia.lib_util.BaseDialog
import com.evvitia.roboform.R
import com.evvitia.roboform.util.statistics.FirebaseEventSender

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

        /** The dismiss events without the nulls that follow each tag. */
        fun dismissEvent(): LiveData<String> = MediatorLiveData<String>().apply {
            addSource(dismissEvents) { tag -> if (tag != null) value = tag }
        }

        /** Delivers the tag to the observers now and leaves nothing for later ones. */
        fun post(events: MutableLiveData<String?>, tag: String) {
            events.value = tag
            events.value = null
        }
    }

    val viewModel: DialogEvents by activityViewModels()

    fun viewModel(): DialogEvents = viewModel

    /** The name this dialog goes by, as its tag and as the screen analytics reports. */
    open fun getScreenName(): String = javaClass.simpleName

    override fun getDialogTag(): String = getScreenName()

    /** Reports screens to the app's analytics for the activity showing this dialog. */
    inner class Analytics {
        fun trackScreen(screenName: String) {
            val host = activity ?: return
            FirebaseEventSender.getOrCreate(host).trackScreen(host, screenName)
        }
    }

    fun analytics() = Analytics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnButtonClick(false)
    }

    fun setTitleRes(textId: Int) = setTitleResource(textId)

    fun setMessageRes(textId: Int) = setMessageResource(textId)

    fun setCustomView(view: View) = setContentView(view)

    fun setDialogContentView(view: View) = setContentView(view)

    fun setTitleText(textId: Int) = setTitleResource(textId)

    fun setDialogTitle(title: String) = setTitle(title)

    fun setDialogMessage(message: String) = setMessage(message)

    fun setPositiveButtonText(textId: Int) = setPositiveButton(textId)

    fun setNegativeButtonText(textId: Int) = setNegativeButton(textId)

    /** A destructive positive action (a delete) shows its button in red; a later colour replaces it. */
    fun setDestructiveAction(destructive: Boolean) {
        if (destructive) {
            getButton(BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_400))
        }
    }

    fun setPositiveButtonColor(color: Int) {
        getButton(BUTTON_POSITIVE)?.setTextColor(color)
    }

    fun setNegativeButtonColor(color: Int) {
        getButton(BUTTON_NEGATIVE)?.setTextColor(color)
    }

    fun setTitleColor(color: Int) {
        titleView?.setTextColor(color)
    }

    fun setPositiveButton(textId: Int) =
        setPositiveButton(textId) { viewModel.post(viewModel.closeEvents, dialogTag) }

    fun setNegativeButton(textId: Int) =
        setNegativeButton(textId) { viewModel.post(viewModel.dismissEvents, dialogTag) }

    private companion object {
        // BaseDialog.getButton's numbering.
        const val BUTTON_POSITIVE = 1
        const val BUTTON_NEGATIVE = 3
    }
}
