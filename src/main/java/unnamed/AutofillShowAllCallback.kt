/*
 * Handles the results that AutofillShowAllActivity receives, with caseIndex choosing one of four
 * behaviours behind the same invoke entry point. Case 0 turns a chosen FileItem into a dataset.
 * Passcards are decoded directly, while identities and contacts go through RFlib's identity
 * groups. AutofillHelper then wraps the dataset in an authentication-result intent. Case 1 fills
 * only the focused field with a returned string, and the other cases react to a dialog tag.
 * Finished paths hand finishWithResult either 0 (the value of RESULT_CANCELED) or -1 (RESULT_OK).
 */
package unnamed

import android.content.Intent
import android.view.autofill.AutofillId
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.GroupData
import com.evvitia.lib_util.data.IdentityGroupType
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.autofillservice.AutofillRepository
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.statistics.AnalyticsSender
import dev.tornelor.common.misc.b

class AutofillShowAllCallback(
    val activity: AutofillShowAllActivity,
    val caseIndex: Int
) : Function1<Any?, Unit> {



    override fun invoke(obj: Any?) {
        when (caseIndex) {
            0 -> {
                // A null item means nothing was picked, so the request is cancelled with result
                // code 0.
                val result = obj as FileItem?

                AppLogger.logMethodEnter()
                if (result == null) {
                    activity.finishWithResult(null, 0)
                    AppLogger.logMethodExit()
                } else {
                    // A manual request also turns on CVV inclusion below and is passed on to
                    // newDataSet.
                    val manualRequest = activity.intent.getBooleanExtra("manual_request", false)
                    val autofillStructure = activity.getAutofillViewModel().autofillStructure
                    if (autofillStructure != null) {
                        val data: ItemData?
                        val autofillRepository = AutofillRepository(autofillStructure)
                        // Compact layout applies only when b.a() is true and the system sent an
                        // inline suggestions request. The dataset limit then comes from that
                        // request's maxSuggestionCount.
                        autofillRepository.compactLayout = (b.a() && activity.inlineSuggestionsRequest != null)
                        if (b.a() && autofillRepository.compactLayout) {
                            autofillRepository.maxDatasets = activity.inlineSuggestionsRequest?.maxSuggestionCount
                        }
                        autofillRepository.includeCvv = manualRequest
                        // The passcard path is taken unless the activity serves a person request
                        // or the file is an identity or contact. Either of those cases goes to the
                        // identity path.
                        if (!activity.isPersonRequest && !result.fileType.isAnyOf(FileType.IDENTITY, FileType.CONTACT)) {
                            val data2 =
                                PasscardDataCommon.fromFileItem(result) as PasscardData
                            data2.decode(data2.path, "")
                            data = AutofillRepository.toPasscardDataset(data2)
                        } else {
                            val uuid = result.path
                            val identityInstances = ArrayList<GroupData>()
                            // getIdentity fills identityInstances with the identity's groups. A
                            // false return leaves data null, which cancels below.
                            if (RFlib.getIdentity(identityInstances, uuid, SibErrorInfo())) {
                                // Look for the person group of the identity
                                var personGroup: GroupData? = null
                                for (group in identityInstances) {
                                    if (group.defaultName == IdentityGroupType.RF_STD_GROUP_PERSON.value) {
                                        personGroup = group
                                        break
                                    }
                                }
                                // Only the first instance of the person group is used. With no
                                // person group, or a group with no instances, data stays null.
                                data = if (personGroup != null) {
                                    val firstIdentity =
                                        personGroup.instances.firstOrNull()
                                    if (firstIdentity != null) {
                                        // This map shadows the FileItem named result.
                                        // addIdentityDataset fills it, and only the entry under
                                        // key 0 becomes the dataset, so a missing key also yields
                                        // null.
                                        val result = HashMap<Int, ItemData>()
                                        with(autofillRepository) {
                                            autofillRepository.addIdentityDataset(
                                                result,
                                                uuid,
                                                firstIdentity
                                            )
                                        }
                                        result.get(0)
                                    } else
                                        null
                                } else
                                    null
                            } else
                                data = null
                            // Only the identity branch can produce null here. It cancels with 0
                            // and returns before any intent is built.
                            if (data == null) {
                                activity.finishWithResult(null, 0)
                                return
                            }
                        }
                        val intent = Intent()
                        // The structure is read again from the view model. When it is null, this
                        // block is skipped and no result is sent from here.
                        val currentStructure = activity.getAutofillViewModel().autofillStructure
                        if (currentStructure != null) {
                            // The dataset goes under the platform's EXTRA_AUTHENTICATION_RESULT
                            // key, which the autofill framework reads from the authentication
                            // activity's result.
                            intent.putExtra(
                                "android.view.autofill.extra.AUTHENTICATION_RESULT",
                                AutofillHelper.newDataSet(
                                    activity,
                                    currentStructure,
                                    data,
                                    manualRequest,
                                    inlineRequest = activity.inlineSuggestionsRequest,
                                    focusedId = IntentExtras.requireAutofillId(activity.intent),
                                    webDomain = activity.intent.getStringExtra("WEB_DOMAIN")
                                )
                            )
                            // The analytics sender is created on first use
                            if (AnalyticsSender.instance == null) {
                                // The value is checked again inside the class lock, so two callers
                                // that both pass the outer check do not each create an
                                // AnalyticsSender.
                                synchronized(AnalyticsSender::class.java) {
                                    if (AnalyticsSender.instance == null) {
                                        // App.appContext is preferred, and the provider's context
                                        // is used only when it is null.
                                        val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
                                        AnalyticsSender.instance = AnalyticsSender(context)
                                    }
                                }
                            }
                            val analyticsSender = AnalyticsSender.instance
                                ?: throw UninitializedPropertyAccessException("lateinit property mInstance has not been initialized")
                            analyticsSender.sendAndroidOFillingUsage()
                            // Usage is sent before the activity finishes with -1.
                            activity.finishWithResult(intent, -1)
                            AppLogger.logMethodExit()
                        }
                    }
                }
            }
            1 -> {
                // A null or empty string cancels with 0 without reading the intent.
                val autofillValue = obj as String?
                if (autofillValue != null && autofillValue.length != 0) {
                    // Without a focused AutofillId there is no field to fill, so the request is
                    // cancelled.
                    val fillId = IntentExtras.requireAutofillId(activity.intent)
                    if (fillId == null) {
                        activity.finishWithResult(null, 0)
                    } else {
                        // This dataset holds a single value for the focused field only, unlike the
                        // full dataset built in case 0.
                        val dataSet =
                            AutofillHelper.newSingleFieldDataSet(activity, autofillValue, fillId)
                        activity.finishWithResult(
                            Intent().putExtra(
                                "android.view.autofill.extra.AUTHENTICATION_RESULT",
                                dataSet
                            ), -1
                        )
                    }
                } else {
                    activity.finishWithResult(null, 0)
                }
            }
            2 -> {
                // The cast requires a non-null String. Only the WARNING_DIALOG tag notifies the
                // view model, and other values are ignored.
                val password = obj as String
                if (password == "WARNING_DIALOG") {
                    activity.matchViewModel.onDialogResult()
                }
            }
            else -> {
                // The tag is the same as in case 2, but here it cancels the activity instead of
                // notifying matchViewModel.
                val password2 = obj as String
                if (password2 == "WARNING_DIALOG") {
                    activity.finishWithResult(null, 0)
                }
            }
        }
    }

}
