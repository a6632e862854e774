/*
 * Offers every allowed password length as a list, marks the stored one and hands the picked length
 * to a listener before closing. The argument isPasswordWithWords chooses between the word-password
 * and character-password ranges and preference keys. On a fresh show the list scrolls to the
 * stored length. Rows are built in onViewCreated, so the window sizing in onStart can read the row
 * count.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import androidx.fragment.app.DialogFragment
import unnamed.LiveDataPair
import unnamed.PickPasswordLengthBinding

class PickPasswordLengthDialog : DialogFragment() {

    /** Told the length the user picked; the generator screen that shows this dialog sets itself here. */
    interface PickPasswordLengthDialogListener {
        fun onPasswordLengthPicked(length: Int)
    }

    companion object {
        fun newInstance() = PickPasswordLengthDialog()
    }

    /**
     * Kept only in this field, so a dialog the system recreates has no listener until setListener
     * is called again; a pick then only dismisses.
     */
    private var listener: PickPasswordLengthDialogListener? = null

    fun setListener(listener: PickPasswordLengthDialogListener?) {
        this.listener = listener
    }

    private val viewModelHolder = activityViewModels<LiveDataPair>()
    /**
     * True only when there is no saved state, so the automatic scroll happens on the first show
     * and not after recreation.
     */
    private var pendingScroll = true
    /**
     * A position in the list, not a length: for a range 4..64 and a stored 16, the index is 12; it
     * stays 0 when the stored length is outside the range.
     */
    private var selectedIndex: Int = 0
    lateinit var binding: PickPasswordLengthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.pendingScroll = savedInstanceState == null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<PickPasswordLengthBinding>(inflater, R.layout.d_pick_password_length, container, false)

        // A transparent window background lets only the layout's own background show.
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (pendingScroll) {
            pendingScroll = false
            // Posted so the scroll runs after the list has laid out its rows.
            binding.recyclerView.post { binding.recyclerView.scrollToPosition(selectedIndex) }
        }
    }

    override fun onStart() {
        super.onStart()

        val window = this.dialog?.window
        val attrs = window?.attributes
        if (attrs != null) {
            attrs.width = this.resources.getDimensionPixelSize(R.dimen.pick_password_length_dialog_window_width)
        }

        // Only lists of more than 10 rows get the fixed height; shorter lists keep the window's
        // default height.
        if ((this.binding.recyclerView.adapter?.itemCount ?: 0) > 10) {
            if (attrs != null) {
                attrs.height = this.resources.getDimensionPixelSize(R.dimen.pick_password_length_dialog_window_height)
            }
        }

        // Assigning the attributes back applies the width and height changes to the window.
        this.dialog?.window?.attributes = attrs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments count as false, which selects the character-password range and
        // preference.
        val isPasswordWithWords = arguments?.getBoolean("isPasswordWithWords") ?: false

        // IntRange includes both ends, so each length from min to max, inclusive, becomes a row.
        val intRange = IntRange(
            this.resources.getInteger(if (isPasswordWithWords) R.integer.min_generate_words_password_length else R.integer.min_generate_password_length),
            this.resources.getInteger(if (isPasswordWithWords) R.integer.max_generate_words_password_length else R.integer.max_generate_password_length)
        )

        val selectedLength = if (isPasswordWithWords)
            Preferences.sharedPreferences.getInt(
                "words_password_length_gp_pref",
                resources.getInteger(R.integer.wpg_default_password_length)
            )
        else
            Preferences.sharedPreferences.getInt(
                "password_length_gp_pref",
                resources.getInteger(R.integer.pg_default_password_length)
            )

        // At most one row is marked selected, and only if the stored length falls within the
        // range.
        val items = intRange.mapIndexed { index, value ->
            if (value == selectedLength) {
                selectedIndex = index
                PickPasswordLengthAdapter.PickPasswordLengthItem(value, true)
            } else {
                PickPasswordLengthAdapter.PickPasswordLengthItem(value, false)
            }
        }

        // The adapter is attached only while the fragment has a context; without one the list
        // stays empty.
        context?.let {
            // A picked row hands its length to the listener and closes the picker.
            val adapter = PickPasswordLengthAdapter { item ->
                listener?.onPasswordLengthPicked(item.value)
                dismiss()
            }
            adapter.items = items
            binding.recyclerView.adapter = adapter
        }
    }
}
