/*
 * Finishes a native menu action chosen on the start page. The action's file item is resolved and
 * its permission is checked on the IO dispatcher, then the flow always ends in runNativeCommand.
 * If the fragment is no longer active or the continuation has stopped, the command runs with no
 * extra data. A disallowed action shows an error toast, but only when a file was resolved, and
 * also runs with no extra data. An allowed action stores the file in itemRef and passes the action
 * JSON as extraData.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filesystem.fileitem.FileItem
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import unnamed.StringIds
import unnamed.ToastUtil

private class NativeMenuComplete(
    private val fragment: NewStartPageFragment,
    private val actionName: String,
    private val action: JSONObject,
    private val callback: CancellableContinuation<*>,
    private val itemRef: Ref.ObjectRef<FileItem?>,
    private val flagRef: Ref.BooleanRef,
    private val menuAction: JSONObject,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        val resolvedFile = fragment.resolveFileItem(actionName)
        val actionId = action.optString("actionId")
        val showingPinned = fragment.viewModel.isShowingPinned()

        // When no file item resolves, allowed is false and the IO check is skipped entirely.
        val allowed = resolvedFile
            ?.let { fileItem ->
                withContext(Dispatchers.IO) {
                    NativeMenuCompleteAllowed(
                        actionId,
                        fileItem,
                        showingPinned,
                    ).run()
                }
            }
            ?: false

        // This check comes after the suspending IO work because the fragment or the continuation
        // may have ended while that work ran.
        if (!fragment.isFragmentActive || !callback.isActive) {
            runNativeCommand(
                flagRef = flagRef,
                menuAction = menuAction,
                fragment = fragment,
                callback = callback,
                resultRef = resultRef,
                itemRef = itemRef,
                scope = scope,
                extraData = null,
            )
            return
        }

        if (!allowed) {
            if (resolvedFile != null) {
                ToastUtil.showError(fragment.requireContext(), fragment.getString(StringIds.only_for_use))
            }
            runNativeCommand(
                flagRef = flagRef,
                menuAction = menuAction,
                fragment = fragment,
                callback = callback,
                resultRef = resultRef,
                itemRef = itemRef,
                scope = scope,
                extraData = null,
            )
            return
        }

        // itemRef is written only on the allowed path, so the two early returns leave its previous
        // value in place.
        itemRef.element = resolvedFile
        runNativeCommand(
            flagRef = flagRef,
            menuAction = menuAction,
            fragment = fragment,
            callback = callback,
            resultRef = resultRef,
            itemRef = itemRef,
            scope = scope,
            extraData = action,
        )
    }
}
