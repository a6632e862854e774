/*
 * Empties the title field of the bound title bar whenever the attached view is clicked.
 */
package com.evvitia.roboform.main.ui

import android.view.View
import com.evvitia.roboform.databinding.TitleBarBinding

internal class ClearFieldOnClickListener(private val binding: TitleBarBinding) :
        View.OnClickListener {

    override fun onClick(view: View) {
        binding.titleField.setText("")
    }
}
