/*
 * Shows a start-page item's actions in a bottom sheet and suspends until one is picked, the sheet
 * is closed or the caller's coroutine is cancelled. The menu is built from JSON. Items in the
 * "open" horizontal group whose id or actionId is login, goto or gofill become a strip of buttons,
 * and every other item becomes a vertical row. All clicks, cancels and dismissals go through one
 * completion path. That path may first load the source file, then checks license limits, and
 * handles reorder, file commands and pin or unpin itself, resuming with null. Any other chosen
 * action is returned to the caller.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.lib_util.util.logs.RfLogger

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.services.fileimage.FileImageRequest
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import unnamed.AttrIds2
import unnamed.BaseBottomSheetDialogFragment
import unnamed.DStartPageNativeMenuBinding
import unnamed.DrawableResources
import unnamed.GoToFileCommand
import unnamed.NativeMenuBottomSheet
import unnamed.ResourceIds
import unnamed.VStartPageNativeMenuActionBinding
import unnamed.VStartPageNativeMenuDividerBinding
import unnamed.VStartPageNativeMenuHeaderBinding
import unnamed.VStartPageNativeMenuRowBinding
import unnamed.WebGoFillFileCommand
import unnamed.WebLoginFileCommand

/**
 * Returns the chosen action JSON for actions it does not handle itself. It returns null after a
 * cancel or dismiss, a license block, reorder, a file command, or pin or unpin. fileItemRef is
 * shared with the caller: it is filled here when sourceId is not blank, and the file commands read
 * it.
 */
internal suspend fun runStartPageNativeMenu(
    scope: CoroutineScope,
    context: Context,
    fragment: NewStartPageFragment,
    menuItem: JSONObject,
    menuItems: List<JSONObject>,
    sourceId: String,
    fileItemRef: Ref.ObjectRef<FileItem?>,
): JSONObject? {
    return suspendCancellableCoroutine<JSONObject?> { continuation ->
        val handled = Ref.BooleanRef()
        // Holds the job that loads the source file before a clicked action is validated. While it
        // runs, further clicks are ignored.
        val completionJob = Ref.ObjectRef<Job?>()
        val menuDialog = Ref.ObjectRef<BaseBottomSheetDialogFragment?>()

        // Dismisses only a dialog that is still attached. A failing dismiss, for example after
        // state is saved, is logged instead of thrown.
        fun dismissMenu(dialog: BaseBottomSheetDialogFragment?) {
            if (dialog != null && dialog.isAdded) {
                runCatching { dialog.dismiss() }.exceptionOrNull()?.let {
                    RfLogger.logErrorDetail("NewStartPageFragment", it)
                }
            }
        }

        // Decides the outcome in a fixed order: license check, reorder, file command, pin or
        // unpin, then a plain return of the action. A null action gives actionId "", which falls
        // through every branch and resumes with null.
        fun completeValidated(action: JSONObject?) {
            if (handled.element) return
            val actionId = action?.optString("actionId") ?: ""
            val path = menuItem.optString("path")
            // A restricted action never runs. The activity is told a license is needed and the
            // caller gets null.
            val requirement = StartPageLicensePolicy.requirementForAction(actionId)
            if (requirement != null && StartPageLicensePolicy.isRestricted(
                    requirement,
                    fragment.licenseInfo().type(),
                    fragment.licenseInfo().status()
                )
            ) {
                handled.element = true
                dismissMenu(menuDialog.element)
                (fragment.activity as ProtectedFragmentsActivity?)?.onLicenseRequired()
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                return
            }
            // Reorder and the later file and pin branches apply only when the menu item carries a
            // non-blank path.
            if (actionId == "reorder-pinned" && !path.isBlank()) {
                handled.element = true
                dismissMenu(menuDialog.element)
                fragment.startPageViewModel().setReorderMode(true)
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                return
            }
            val command = if (!path.isBlank()) {
                when (actionId) {
                    "login" -> StartPageNativeMenuFileCommand.WEB_LOGIN
                    "goto" -> StartPageNativeMenuFileCommand.GO_TO
                    "gofill" -> StartPageNativeMenuFileCommand.WEB_GO_FILL
                    else -> null
                }
            } else {
                null
            }
            if (command != null) {
                handled.element = true
                // Dispatch follows the declaration order of StartPageNativeMenuFileCommand.
                when (command.ordinal) {
                    // requireNotNull throws IllegalArgumentException if fileItemRef is still
                    // empty. This can happen when sourceId was blank and the caller did not fill
                    // the ref.
                    0 -> fragment.executeFileCommand(WebLoginFileCommand(requireNotNull(fileItemRef.element)))
                    1 -> fragment.executeFileCommand(WebGoFillFileCommand(requireNotNull(fileItemRef.element)))
                    2 -> fragment.executeFileCommand(GoToFileCommand(requireNotNull(fileItemRef.element)))
                    else -> throw NoWhenBranchMatchedException()
                }
                dismissMenu(menuDialog.element)
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                return
            }
            // The sheet stays open and the continuation stays suspended until updatePinnedState
            // finishes. handled is set first so a dismissal in the meantime cannot resume with
            // null.
            if ((actionId == "pin" || actionId == "unpin") && !path.isBlank()) {
                handled.element = true
                fragment.lifecycleScope.launch {
                    fragment.updatePinnedState(actionId, path)
                    dismissMenu(menuDialog.element)
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
                return
            }
            handled.element = true
            dismissMenu(menuDialog.element)
            if (continuation.isActive) {
                continuation.resume(action)
            }
        }

        // Entry point for every click, cancel and dismissal. A non-null action with a source id
        // waits for loadFileItem, which runs in the view lifecycle scope. A null action, coming
        // from cancel or dismiss, cancels any pending load and completes at once.
        fun complete(action: JSONObject?) {
            if (handled.element) return
            if (action != null && !sourceId.isBlank()) {
                // A second click while the file is loading is dropped rather than queued.
                if (completionJob.element?.isActive == true) return
                // The source file is resolved first, then the action is handled.
                completionJob.element = fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fileItemRef.element = fragment.loadFileItem(sourceId)
                    completeValidated(action)
                }
                return
            }
            // If the sheet is dismissed during a load, the load is cancelled here, so the clicked
            // action is never validated and the caller gets null.
            completionJob.element?.cancel()
            completeValidated(action)
        }

        val theme = Preferences.getTheme()
        val themedContext = ContextThemeWrapper(context, theme)
        val binding = DStartPageNativeMenuBinding.inflate(LayoutInflater.from(themedContext))
        val root = binding.horizontalActions
        val actions = binding.menuContainer
        val title = NewStartPageFragment.localizedValue("title", menuItem)
        // The header also appears with no title when the item has a path or iconId, because then
        // it has an icon to show.
        val showHeader = !menuItem.optString("path").isBlank() || !menuItem.optString("iconId").isBlank()

        if (!title.isNullOrBlank() || showHeader) {
            val headerBinding = VStartPageNativeMenuHeaderBinding.inflate(
                LayoutInflater.from(themedContext),
                actions,
                false
            )
            val icon = headerBinding.icon
            val titleView = headerBinding.title
            titleView.text = title
            titleView.visibility = if (!title.isNullOrBlank()) View.VISIBLE else View.GONE

            val description = headerBinding.subtitle
            description.text = NewStartPageFragment.localizedValue("subtitle", menuItem)
            // Alpha 154 of 255 draws the subtitle at about 60% of the dialog text color's opacity.
            val baseColor = themedContext.resolveThemeColor(ResourceIds.dialogTextColor)
            description.setTextColor(
                Color.argb(154, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
            )
            description.visibility = if (!description.text.isNullOrBlank()) View.VISIBLE else View.GONE
            icon.visibility = if (showHeader) View.VISIBLE else View.GONE

            // This is a placeholder icon chosen by iconId, with the folder icon for unknown or
            // blank ids. When the item has a path, the file image replaces it once a non-null
            // bitmap arrives.
            val iconRes = when (menuItem.optString("iconId")) {
                "rf-file-login" -> DrawableResources.ic_login_56px
                "rf-file-safenote" -> DrawableResources.ic_safenote_56px
                "rf-file-bookmark" -> DrawableResources.ic_bookmark_56px
                "rf-file-blockingpc" -> DrawableResources.ic_login_56px
                "rf-file-contact" -> DrawableResources.ic_contact_32px
                "rf-file-identity" -> DrawableResources.ic_identity_56px
                "rf-file-searchcard" -> DrawableResources.ic_login_56px
                else -> DrawableResources.ic_folder_56px
            }
            icon.setImageResource(iconRes)
            val iconPath = menuItem.optString("path").takeIf { !it.isBlank() }
            if (iconPath != null) {
                val request = fragment.fileImageService.createRequestByPath(iconPath)
                request.type = FileImageRequest.Type.ICON
                request.setBigIconSize()
                request.loadInto(icon) { bitmap: Bitmap? ->
                    if (bitmap != null) {
                        headerBinding.icon.setImageDrawable(BitmapDrawable(themedContext.resources, bitmap))
                    }
                }
            }
            // Index 0 keeps the header above every divider and row added later to the same
            // container.
            actions.addView(headerBinding.root, 0)
        }

        val gofillActions = mutableListOf<JSONObject>()
        val rowActions = mutableListOf<JSONObject>()
        // Example: an item {horizontalGroup:"open", id:"", actionId:"login"} goes to the strip,
        // because the blank id falls back to actionId. {horizontalGroup:"open", id:"share"}
        // becomes a row, and so does any item outside the "open" group.
        for (item in menuItems) {
            val horizontalGroup = item.optString("horizontalGroup")
            if (horizontalGroup == "open") {
                val action = item.optString("id").ifBlank { item.optString("actionId") }
                if (action == "gofill" || action == "goto" || action == "login" || item.optString("actionId") == "gofill" || item.optString("actionId") == "goto" || item.optString("actionId") == "login") {
                    gofillActions.add(item)
                    continue
                }
            }
            rowActions.add(item)
        }

        if (gofillActions.isNotEmpty()) {
            // 0 is View.VISIBLE. The strip only appears when it has at least one candidate button.
            root.visibility = 0
            val onActionClick: (JSONObject) -> Unit = { complete(it) }
            if (gofillActions.isNotEmpty()) {
                for (actionItem in gofillActions) {
                    // An item with neither a title nor an actionId gets no button.
                    val label = NewStartPageFragment.actionTitle(actionItem, themedContext)
                        ?: actionItem.optString("actionId").takeIf { !it.isBlank() }
                        ?: continue
                    val actionBinding = VStartPageNativeMenuActionBinding.inflate(
                        LayoutInflater.from(themedContext),
                        root,
                        false
                    )
                    val disabled = actionItem.optBoolean("disabled")
                    // Strip buttons use colorAccent, or the dialog text color when the theme lacks
                    // that attribute.
                    val textColor = themedContext.resolveThemeColor(
                        AttrIds2.colorAccent,
                        themedContext.resolveThemeColor(ResourceIds.dialogTextColor)
                    )

                    actionBinding.container.isEnabled = !disabled
                    // Disabled buttons are dimmed to 45% opacity. The click listener also checks
                    // the flag, so they never complete the menu.
                    actionBinding.container.alpha = if (disabled) 0.45f else 1.0f
                    actionBinding.container.setOnClickListener {
                        if (!disabled) {
                            onActionClick(actionItem)
                        }
                    }

                    val titleView = actionBinding.title
                    titleView.text = label
                    titleView.setTextColor(textColor)

                    val iconResId = NewStartPageFragment.actionIconRes(actionItem.optString("iconId"))
                    val icon = actionBinding.icon
                    if (iconResId != null) {
                        icon.setImageResource(iconResId)
                        icon.setColorFilter(textColor)
                        icon.visibility = 0
                    } else {
                        // 8 is View.GONE, so a button without a known icon keeps only its text.
                        icon.visibility = 8
                    }
                    root.addView(actionBinding.root)
                }
            }
        }

        // Tracks the verticalGroup of the last row actually added. A null value means no group.
        var previousGroup: String? = null
        for (index in rowActions.indices) {
            val rowItem = rowActions[index]
            val rowTitle = NewStartPageFragment.actionTitle(rowItem, themedContext)
                ?: rowItem.optString("actionId").takeIf { !it.isBlank() }
                ?: continue
            val group = rowItem.optString("verticalGroup").takeIf { !it.isBlank() }
            // A divider goes in front of a row whose group differs from the previous row's. A
            // divider is never put first in the list, except under the strip. Example: groups [a,
            // a, b] give one divider before b. With a strip shown, a second divider appears before
            // the first a, but none appears if the first row has no group. index also counts items
            // skipped above, so a skipped first item still lets the next row get a divider.
            if ((index > 0 || gofillActions.isNotEmpty()) && previousGroup != group) {
                val dividerView = VStartPageNativeMenuDividerBinding.inflate(
                    LayoutInflater.from(themedContext),
                    actions,
                    false
                ).root
                // Alpha 31 of 255 makes the divider a faint line of about 12% in the dialog text
                // color.
                val dividerBase = themedContext.resolveThemeColor(ResourceIds.dialogTextColor)
                dividerView.setBackgroundColor(
                    Color.argb(31, Color.red(dividerBase), Color.green(dividerBase), Color.blue(dividerBase))
                )
                actions.addView(dividerView)
            }

            val onRowClick = { complete(rowItem) }
            val disabled = rowItem.optBoolean("disabled")
            val destructive = rowItem.optString("style") == "destructive"
            // A row styled "destructive" uses the theme's colorError, and every other row uses the
            // dialog text color.
            val textColor = themedContext.resolveThemeColor(
                if (destructive) AttrIds2.colorError else ResourceIds.dialogTextColor
            )

            val rowBinding = VStartPageNativeMenuRowBinding.inflate(
                LayoutInflater.from(themedContext),
                actions,
                false
            )
            val rowContainer = rowBinding.container
            rowContainer.isEnabled = !disabled
            rowContainer.alpha = if (disabled) 0.45f else 1.0f
            rowContainer.setOnClickListener {
                if (!disabled) {
                    onRowClick()
                }
            }

            val titleView = rowBinding.title
            titleView.text = rowTitle
            titleView.setTextColor(textColor)

            val iconResId = NewStartPageFragment.actionIconRes(rowItem.optString("iconId"))
            val icon = rowBinding.icon
            if (iconResId != null) {
                icon.setImageResource(iconResId)
                icon.setColorFilter(textColor)
                icon.visibility = 0
            } else {
                icon.visibility = 8
            }
            actions.addView(rowBinding.root)
            // Set only after a row is added, so skipped items do not change the divider decisions.
            previousGroup = group
        }

        val bottomSheetDialog = NativeMenuBottomSheet()
        bottomSheetDialog.contentViewProvider = { binding.root }
        // Cancelling or dismissing the sheet completes with null, unless an outcome was already
        // decided, which handled blocks.
        bottomSheetDialog.onCancel = { complete(null) }
        bottomSheetDialog.onDismiss = { complete(null) }
        menuDialog.element = bottomSheetDialog
        // When the caller is cancelled, no further outcome may run: the pending load is cancelled
        // and the sheet is dismissed through the given scope. NonCancellable keeps that dismiss
        // launch from being skipped.
        continuation.invokeOnCancellation {
            handled.element = true
            completionJob.element?.cancel()
            scope.launch(NonCancellable) { dismissMenu(bottomSheetDialog) }
        }
        if (continuation.isActive) {
            try {
                // Runs earlier transactions first so findFragmentByTag can see a menu that was
                // added but not yet committed. An IllegalStateException, such as one raised while
                // transactions are already running, is logged and the menu is still shown.
                fragment.childFragmentManager.executePendingTransactions()
            } catch (e: IllegalStateException) {
                RfLogger.logErrorDetail("NewStartPageFragment", e)
            }
            val childFragmentManager = fragment.childFragmentManager
            val beginTransaction = childFragmentManager.beginTransaction()
            // Only one menu exists under this tag: an older one is removed in the same transaction
            // that adds the new one.
            val previousDialog = fragment.childFragmentManager.findFragmentByTag("NewStartPageFragment.NativeMenu")
            if (previousDialog != null) {
                beginTransaction.remove(previousDialog)
            }
            beginTransaction.add(bottomSheetDialog, "NewStartPageFragment.NativeMenu")
            beginTransaction.commit()
            // The lock timer is updated only when the menu is actually committed, not when the
            // continuation was already cancelled.
            LockTimer.updateLockTimer()
        }
    }
}

// Resolves a theme color attribute, falling back to the given color when the attribute is missing.
private fun Context.resolveThemeColor(attr: Int, defaultColor: Int = -1): Int {
    val value = TypedValue()
    // resolveRefs is true and the result is read through resourceId, so the attribute must point
    // to a color resource. When it cannot be resolved, the default -1 is opaque white as an ARGB
    // int.
    return if (theme.resolveAttribute(attr, value, true)) {
        ContextCompat.getColor(this, value.resourceId)
    } else {
        defaultColor
    }
}
