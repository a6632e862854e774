/*
 * Deletes the shown instance and closes the screen. For a non-custom group the instance is removed
 * by group and instance name; for a custom group every instance of the editor's current group is
 * cleared. Either way the identity is saved, the tab is shown and the screen closes.
 */
package com.evvitia.roboform.filefragments.identity.fragments

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import com.evvitia.roboform.rffs.identity.exceptions.DeleteSingleInstanceException
import com.evvitia.roboform.rffs.identity.model.IdentityGroup
import kotlinx.coroutines.delay
import unnamed.FieldSaverBase
import unnamed.StringIds
import unnamed.ToastHelper

public suspend fun IdentityInstanceFragment.deleteInstanceAndClose() {
    val identityGroup: IdentityGroup =
        viewModel.instance.group
    val identityEditor = IdentityEditor(viewModel.identity)
    try {
        if (identityGroup.groupType != GroupType.CUSTOM) {
            identityEditor.deleteInstance(
                identityGroup.groupName,
                viewModel.instance.name
            )
            identityEditor.saveExistingIdentity()
            viewModel.showTab()
            closeScreen()
        } else {
            identityEditor
                .identity.fieldSet.currentGroup
                ?.instances?.clear()
            // An empty change: the save runs with nothing else recorded.
            identityEditor.addChange(FieldSaverBase { })
            identityEditor.saveExistingIdentity()
            viewModel.showTab()
            closeScreen()
        }
    } catch (ex: DeleteSingleInstanceException) {
        ToastHelper.showErrorRes(activity,
            StringIds.error_instance_count)
    } catch (ex: SibErrorInfo) {
        ToastHelper.showErrorRes(activity,
            StringIds.error_save)
    }
    // The 100 ms pause runs after both success and failure.
    delay(100)
}
