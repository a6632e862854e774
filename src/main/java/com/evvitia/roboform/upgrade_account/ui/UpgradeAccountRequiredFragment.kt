package com.evvitia.roboform.upgrade_account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.BaseFragment

class UpgradeAccountRequiredFragment : BaseFragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_convert, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getAppCompatActivity()?.supportActionBar?.setTitle(R.string.pref_convert_account_title)

        requireView().findViewById<Button>(R.id.convert_button).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                (activity as UpgradeAccountActivity?)?.startConvert()
            }
        })

        val convertDescriptionText = requireView().findViewById<TextView>(R.id.convert_description_text)

        val message = getString(R.string.cm_convertbenefitsofroboform8message)
        convertDescriptionText.text = message.replace(".", ".\n")

        requireView().findViewById<Button>(R.id.noThanksButton).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                this@UpgradeAccountRequiredFragment.activity?.finish()
            }
        })

        context?.let{
            Preferences.setUpgradeAccountDialogShow(it, false)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProgress(true)
    }

    override fun getLogTag() : String = TAG

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val TAG = "UpgradeAccountRequiredFragment"

        fun newInstance() = UpgradeAccountRequiredFragment()
    }
}
