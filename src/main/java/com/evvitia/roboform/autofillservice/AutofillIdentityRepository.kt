package com.evvitia.roboform.autofillservice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.service.autofill.Dataset
import android.view.autofill.AutofillManager
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import unnamed.IdentityUtils

/**
 * The "fill from identity" request of the show-all activity: the fill request the activity was
 * started with (its extras: AutofillIdMapKeys/AutofillIdMapValues, FieldTypeMapKeys/
 * FieldTypeMapValues, is_multi_frame_request), the editor of the identity the user picks, and the
 * result handed back to the autofill framework.
 */
class AutofillIdentityRepository(private val activity: Activity) {

    /** The request as the activity received it. */
    class Suggestions(val autocompleteRequest: Bundle?)

    /** Already complete: the request is read from the activity's intent. */
    class SuggestionsFuture(val result: Suggestions?)

    private var identityPath: String? = null
    private var identityEditor: IdentityEditor? = null

    fun getSuggestionsFuture(): SuggestionsFuture? =
        activity.intent?.extras?.let { SuggestionsFuture(Suggestions(it)) }

    /** Remembers the identity the user picked; its editor is opened on the next read. */
    fun pickIdentity(path: String) {
        if (path != identityPath) {
            identityPath = path
            identityEditor = null
        }
    }

    /** The editor of the picked identity, decoded from its file; null when none is picked or it can't be read. */
    fun getOriginalIdentityEditor(): IdentityEditor? {
        identityEditor?.let { return it }
        val path = identityPath ?: return null
        return try {
            Identity.groupDisplayNames
            val identity: Identity = IdentityUtils.createIdentity(path)
            identity.decode(identity.path, "")
            IdentityEditor(identity).also { identityEditor = it }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Hands the dataset back to the autofill framework (RESULT_OK with
     * EXTRA_AUTHENTICATION_RESULT) or cancels when there is none, then finishes the activity.
     */
    fun setResultBack(dataset: Dataset?) {
        if (dataset != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, dataset))
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
        }
        activity.finish()
    }
}
