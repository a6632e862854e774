package com.evvitia.roboform.autofillservice.activity

import android.app.Activity
import android.app.PendingIntent
import android.app.assist.AssistStructure
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcelable
import android.view.autofill.AutofillManager
import com.crashlytics.android.Crashlytics
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.autofillservice.AutofillRepository
import com.evvitia.roboform.autofillservice.StructureParser
import com.evvitia.roboform.autofillservice.data.AutofillStructure
import com.evvitia.roboform.filefragments.FileFragment
import com.evvitia.roboform.filefragments.PasscardFileFragment
import com.evvitia.roboform.files_activities.FileActivity
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.rx.RxUtils
import com.evvitia.roboform.util.statistics.FirebaseEventSender

class AutofillCreateLoginActivity : FileActivity() {

    private lateinit var mAutoFillStructure: AutofillStructure

    override fun createFileFragment(savedInstance: Bundle?) {
        val fragment = PasscardFileFragment.newInstance()
        fragment.arguments = Bundle().apply {
        }

        val packageName = "exe://${intent.getStringExtra("package_name_extra")}"

        // These values go into the Bundle assigned just above, so the safe calls always reach a
        // non-null arguments object.
        fragment.arguments?.putString("com.evvitia.roboform.filefragments.bundle_incoming_url", packageName)
        fragment.arguments?.putBoolean("com.evvitia.roboform.filefragments.bundle_is_app_passcard", true)

        fragment.arguments?.putBoolean("com.evvitia.roboform.filefragments.bundle_open_in_activity", true)
        fragment.arguments?.putBoolean("com.evvitia.roboform.filefragments.bundle_new_file_mode", true)

        fragment.arguments?.putBoolean("com.evvitia.roboform.filefragments.bundle_edit_mode", true)

        supportFragmentManager.beginTransaction().replace(
                R.id.file_activity_content,
                fragment,
                FileFragment.TAG
        ).commit()

        this.mFileFragment = fragment
        this.mFileFragment.setTab(null)

        //Parse autofill structure
        val structure = intent.getParcelableExtra<Parcelable>(
                AutofillManager.EXTRA_ASSIST_STRUCTURE
        ) as AssistStructure
        val parser = StructureParser(structure)
        parser.parse()
        val data = parser.autofillStructure
        this.mAutoFillStructure = data

        // Every value the fragment emits completes the autofill and closes the activity; errors
        // are only logged, and the activity stays open.
        RxUtils.applySchedulers(fragment.observeSavedData())
                .subscribe(object :
                        ProtectedFragmentsActivity.ActivityApiSubscriber<PasscardDataCommon>() {
                    override fun onNext(pdc: PasscardDataCommon) {
                        completeAutofill(pdc)
                    }

                    override fun onError(e: Throwable) {
                        Crashlytics.logException(e)
                    }
                })
    }

    private fun completeAutofill(data: PasscardDataCommon) {
        // The cast requires the saved data to be a PasscardData; any other PasscardDataCommon
        // subtype throws here.
        val dataset = AutofillRepository.toPasscardDataset(data as PasscardData)

        val replyIntent = Intent().apply {
            val response = AutofillHelper.createResponse(
                    this@AutofillCreateLoginActivity, mAutoFillStructure, dataset,
                    false
            )
            // The autofill framework reads the response stored under EXTRA_AUTHENTICATION_RESULT
            // once the authentication activity returns.
            putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, response as Parcelable)
        }

        FirebaseEventSender.getInstance(this).sendLoginCreatedEvent()

        setResult(Activity.RESULT_OK, replyIntent)
        finish()
    }

    override fun onFileSaved() {
        // This is a second completion path that takes the fragment's current data instead of an
        // emitted value.
        completeAutofill(mFileFragment.data)
    }

    companion object {

        fun createAuthIntentSender(
                context: Context, packageName: String,
                assistStructure: AssistStructure, requestCode: Int
        ): IntentSender {
            val intent = Intent(context, AutofillCreateLoginActivity::class.java)
            intent.putExtra("package_name_extra", packageName)
            intent.putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, assistStructure)

            // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, so
            // the new extras are used. FLAG_MUTABLE lets the system add extras when it fires the
            // intent.
            val pendingIntent = PendingIntent.getActivity(
                    context, requestCode, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            return pendingIntent.intentSender
        }
    }


}
