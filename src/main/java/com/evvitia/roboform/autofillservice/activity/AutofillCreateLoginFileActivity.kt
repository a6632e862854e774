/*
 * Runs as the autofill authentication screen for creating a new login for a calling app.
 * createAuthIntentSender builds a pending intent that carries the assist structure and the package
 * name. onCreate parses that structure and seeds the login creation data before the base activity
 * starts. When the file is saved, onFileSaved turns it into an autofill dataset and returns it to
 * the framework as the authentication result.
 */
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

import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.autofillservice.AutofillRepository
import com.evvitia.roboform.autofillservice.StructureParser
import com.evvitia.roboform.autofillservice.data.AutofillStructure
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.statistics.FirebaseEventSender

class AutofillCreateLoginFileActivity : LoginFileActivity() {

    /**
     * Assigned in onCreate before super.onCreate, so it is set by the time onFileSaved reads it.
     */
    private lateinit var mAutoFillStructure: AutofillStructure

    override fun onFileSaved(saved: Boolean, item: FileItem?) {
        if (saved) {
            val passcard = PasscardDataCommon.fromFileItem(item!!) as PasscardData
            passcard.decode("")

            // The saved passcard is converted into dataset values, which newDataSet then matches
            // against the parsed structure.
            val dataset = AutofillRepository.toPasscardDataset(passcard)

            val replyIntent = Intent()
            // Putting the dataset under EXTRA_AUTHENTICATION_RESULT lets the autofill framework
            // fill the requesting app with the new login.
            replyIntent.putExtra(
                AutofillManager.EXTRA_AUTHENTICATION_RESULT,
                AutofillHelper.newDataSet(this, mAutoFillStructure, dataset, false)
            )

            FirebaseEventSender.getOrCreate(this).logLoginUsageAndroidO()

            setResult(Activity.RESULT_OK, replyIntent)
            finish()
        } else {
            // A cancelled result with no intent gives the framework no dataset, so nothing is
            // filled.
            setResult(Activity.RESULT_CANCELED, null)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // create file data
        val orientedStructure =
            intent.getParcelableExtra<Parcelable>(AutofillManager.EXTRA_ASSIST_STRUCTURE) as AssistStructure

        // parseForSaving fills parser.autofillStructure, which is read on the next line.
        val parser = StructureParser(orientedStructure, false)
        parser.parseForSaving()
        mAutoFillStructure = parser.autofillStructure

        // An IllegalArgumentException is thrown unless the intent carries the package name that
        // createAuthIntentSender puts on it.
        val packageName = intent.getStringExtra("package_name_extra") ?: throw IllegalArgumentException()
        // This runs before super.onCreate, so the intent already holds the create-login data when
        // the base class's onCreate runs.
        intent.putExtra("create_login_data_extra", CreateLoginData.createAppPasscard(packageName))

        super.onCreate(savedInstanceState)
    }

    override fun getLogTag(): String = "CreateLoginActivity"

    companion object {
        fun createAuthIntentSender(context: Context, packageName: String, structure: AssistStructure, requestCode: Int): IntentSender {
            val myIntent = Intent(context, AutofillCreateLoginFileActivity::class.java)
            myIntent.putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, structure)
            myIntent.putExtra("package_name_extra", packageName)
            myIntent.putExtra("new_file_extra", true)
            myIntent.putExtra("edit_mode_extra", true)

            // FLAG_CANCEL_CURRENT replaces any pending intent with the same request code.
            // FLAG_MUTABLE lets the system add extras when it launches the intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                myIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            return pendingIntent.intentSender
        }
    }
}
