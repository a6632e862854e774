package com.evvitia.roboform.main.ui.webpagefragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evvitia.roboform.R

/**
 * The page dialogs report to the view model of the page that showed them: the WebPageFragment
 * they are a child of, or else the resumed WebPageFragment of their activity.
 */
internal fun Fragment.findWebPageViewModel(): WebPageViewModel? {
    var parent: Fragment? = parentFragment
    while (parent != null) {
        if (parent is WebPageFragment) return parent.viewModel
        parent = parent.parentFragment
    }
    fun find(fragments: List<Fragment>): WebPageViewModel? {
        for (f in fragments) {
            if (f is WebPageFragment && f.isResumed) return f.viewModel
            if (f.isAdded) find(f.childFragmentManager.fragments)?.let { return it }
        }
        return null
    }
    return activity?.supportFragmentManager?.let { find(it.fragments) }
}

/** A login's name as the lists show it: the file name without folder and extension. */
internal fun loginName(path: String): String = path.substringAfterLast('/').substringBeforeLast('.')

/** The page dialogs' content: a message and a list; [choiceMode] is one of ListView's modes. */
internal class ChoiceContent(inflater: LayoutInflater, message: String, labels: List<String>, choiceMode: Int) {
    val root: View = inflater.inflate(R.layout.web_page_choice_dialog, null)
    val list: ListView = root.findViewById(R.id.web_dialog_list)

    init {
        root.findViewById<TextView>(R.id.web_dialog_message).text = message
        list.choiceMode = choiceMode
        val row = if (choiceMode == ListView.CHOICE_MODE_SINGLE)
            android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_1
        list.adapter = ArrayAdapter(inflater.context, row, labels)
        list.visibility = if (labels.isEmpty()) View.GONE else View.VISIBLE
    }
}
