/*
 * Empties the URL field of the bound URL bar whenever the attached view is clicked.
 */
package com.evvitia.roboform.main.ui

import android.view.View
import com.evvitia.roboform.databinding.UrlBarBinding

internal class ClearTextOnClickListener(private val binding: UrlBarBinding) :
        View.OnClickListener {

    override fun onClick(view: View) {
        binding.urlField.setText("")
    }
}
