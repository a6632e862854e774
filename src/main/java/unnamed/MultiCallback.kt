/*
 * Bundles many small callbacks into one Function1. The constructor stores a case number and a
 * target object. invoke casts the target and its argument to the types that case expects and runs
 * that case's logic. Many cases restart a dialog when they receive its string tag; others pass
 * credential errors to their controllers, filter a file listing, format editor commands or build
 * fallback session data. type must match the runtime types of target and p1, or invoke throws
 * ClassCastException, and any type outside 0 to 28 reaches the session-data fallback.
 */
package unnamed

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.datastore.core.CorruptionException
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.dialog.DeleteFileDialog
import com.evvitia.roboform.dialog.license.ExpiredAccountDialog
import com.evvitia.roboform.dialog.settings.ClearAllDialog
import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog
import com.evvitia.roboform.dialog.settings.EditLogoutTimeDialog
import com.evvitia.roboform.fillform.identity.FillFromIdentityViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.ItemsData
import com.evvitia.roboform.filesystem.provider.ItemsDataState
import com.evvitia.roboform.license.purchase.activiity.PurchaseNotificationActivity
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.identity.model.IdentityGroup
import com.evvitia.roboform.util.ChromeAutofillUtils
import com.evvitia.roboform.util.ErrorDialog
import io.github.telrator.adblockclient.AdBlockClient
import kotlin.jvm.internal.Ref
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException

class MultiCallback(val type: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * Selects case 21 and stores command as the marked one, so that command's line in the
     * formatted output gets the " > " prefix.
     */
    constructor(command: EditCommand, processor: EditProcessor) : this(21, command)

    /**
     * The result type depends on the case: Boolean for 0, 3, 17 and 28, String for 21, ItemsData
     * for 27, SessionData for the fallback, Unit for the dialog cases, and whatever the called
     * handler returns for 6 to 12 and 18.
     */
    override fun invoke(p1: Any?): Any? {
        return when(type) {
        0 -> {
            val stateProvider = target as NotificationFilter2
            val state = p1 as String
            // Only NOT_AVAILABLE gives false; every other state the provider returns for this
            // string counts as true.
            stateProvider.invoke(state) != ChromeAutofillUtils.ChromeAutofillState.NOT_AVAILABLE
        }
        1 -> {
            val dialog = target as ClearAllDialog
            val mode = p1 as String
            // Any other string is ignored, and the case still returns Unit.
            if (mode == "ClearAllDialog") dialog.refreshStart()
            Unit
        }
        2 -> {
            val dialog = target as ClearBrowserDataDialog
            val tag = p1 as String
            // The tag is matched against the dialog class's fully qualified name rather than a
            // short literal, unlike the other dialog cases.
            if(tag == ClearBrowserDataDialog::class.java.name) {
                val clearBrowsingHistory = dialog.viewBinding.clearHistoryCheckBox.isChecked
                val clearCookies = dialog.viewBinding.clearCookiesCheckBox.isChecked
                val clearCache = dialog.viewBinding.clearCacheCheckBox.isChecked

                // apply updates the in-memory preferences at once and writes to disk later, so the
                // saved choices are already readable when onStartGuarded runs.
                Preferences.sharedPreferences.edit()
                    .putBoolean("clear_browsing_history_in_dialog_checked_pref", clearBrowsingHistory)
                    .putBoolean("clear_cookies_in_dialog_checked_pref", clearCookies)
                    .putBoolean("clear_cache_in_dialog_checked_pref", clearCache)
                    .apply()

                dialog.onStartGuarded()
            }
            Unit
        }
        3 -> {
            val notified3 = target as Ref.BooleanRef
            val ev = p1 as ConsumedInsetsProvider
            val current3 = notified3.element
            // Once any event has been consumed, the flag stays true. For example, events consumed
            // false, true, false give flags false, true, true and return true, false, false. p1
            // must also be a ConsumedInsetsNode, or the cast throws.
            val next3 = current3 || (ev as ConsumedInsetsNode).isConsumed
            notified3.element = next3

            !next3
        }
        4 -> {
            val dialog = target as TotpConfirmDialog
            val s = p1 as String
            if (s == "ConfirmTotpDialog") dialog.onStartGuarded()
            Unit
        }
        5 -> {
            val fragment = target as ConvertCredentialsFragment
            val isWaiting = p1 as Boolean
            val progressBar = fragment.binding.progressBar
            // While waiting, only the bar is shown and the button keeps its current listener. When
            // waiting ends, the ok button gets a fresh MultiClickListener case 18 and the bar is
            // removed from layout.
            if (isWaiting) {
                progressBar.setVisible(true)
            } else {
                fragment.binding.okButton.setOnClickListener(MultiClickListener(18, fragment))
                progressBar.visibility = View.GONE
            }
            Unit
        }
        // Cases 6 to 12 each cast the target to one credential controller and pass the exception
        // to that controller's static handler. Create controllers take CreateCredentialException,
        // and sign-in controllers take GetCredentialException.
        6 ->  {
            val controller = target as CreateDigitalCredentialController
            val exception = p1 as CreateCredentialException
            CreateDigitalCredentialController.`$r8$lambda$NdEOl_joMLAMc5d7oW9mmtxBZxM`(controller, exception)
        }
        7 -> {
            val controller = target as CreatePasswordCredentialController
            val exception = p1 as CreateCredentialException
            CreatePasswordCredentialController.`$r8$lambda$WH6ECyYb6jc96HjwWqEpztpN57k`(controller, exception)
        }
        8 -> {
            val controller = target as CreatePublicKeyCredentialController
            val exception = p1 as CreateCredentialException
            CreatePublicKeyCredentialController.`$r8$lambda$TIoKY2xikd5hwSIbqw_Kayv1nqw`(controller, exception)
        }
        9 -> {
            val controller = target as CredentialProviderBeginSignInController
            val exception = p1 as GetCredentialException
            CredentialProviderBeginSignInController.`$r8$lambda$n7aSE3U_rjxKeAFoZqoUaZPIb7o`(controller, exception)
        }
        10 -> {
            val controller = target as CredentialProviderCreatePasswordController
            val exception = p1 as CreateCredentialException
            CredentialProviderCreatePasswordController.`$r8$lambda$ZDcjyBeBdr5__IwZB_yDEoQsuUU`(controller, exception)
        }
        11 -> {
            val controller = target as CredentialProviderCreatePublicKeyCredentialController
            val exception = p1 as CreateCredentialException
            CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$hFe_9y1VyKDgbIJEMfGGnLnEIuE`(controller, exception)
        }
        12 -> {
            val controller = target as CredentialProviderGetSignInIntentController
            val exception = p1 as GetCredentialException
            CredentialProviderGetSignInIntentController.`$r8$lambda$jsxFV4hfKXuy2KU6J4DRhMGwtcM`(controller, exception)
        }
        13 -> {
            val dataStore = target as androidx.datastore.core.d
            val value = dataStore.j

            // A null throwable skips the error step; a non-null one is wrapped in ErrorState and
            // passed to h.u before the ready check.
            val throwable = p1 as Throwable?
            if (throwable != null) {
                dataStore.h.u(ErrorState(throwable))
            }

            // Close the stored value only if it has already been created
            if (value.isReady()) {
                value.value.close()
            }
            Unit
        }
        14 -> {
            val dialog = target as DeleteFileDialog
            val stringAction = p1 as String

            if(stringAction == "com.evvitia.roboform.delete_file_dialog") {
                dialog.refreshStart()
            }
            Unit
        }
        15 -> {
            val dialog = target as DeletePasskeyDialog
            val action = p1 as String
            if (action == "DeletePasskeyDialog") dialog.refreshStart()
            Unit
        }
        16 -> {
            val dialog = target as DeleteVerificationCodeDialog
            val action = p1 as String
            if (action == "DeleteVerificationCodeDialog") dialog.refreshStart()
            Unit
        }
        17 -> {
            val client = target as AdBlockClient
            val listener = p1 as AdBlockClient
            // Both arguments must be AdBlockClient; the result is true when their a values are
            // equal.
            listener.a == client.a
        }
        18 -> {
            val cache = target as DiskLruCache
            // The cast checks that p1 is an IOException before both are passed to DiskLruCache.b,
            // whose result is returned.
            p1 as IOException
            DiskLruCache.b(cache, p1)
        }
        19 -> {
            val onEvent = target as () -> Unit
            // The pointer change is only type-checked; the stored function runs whatever its
            // content.
            p1 as PointerInputChange2
            onEvent.invoke()
            Unit
        }
        20 -> {
            val dialog = target as EditLogoutTimeDialog
            val ac = p1 as String
            if (ac == "EditLogoutTimeDialog") {
                dialog.onStartGuarded()
            }
            Unit
        }
        21 -> {
            val markedCommand = target as EditCommand
            val command = p1 as EditCommand
            // Identity comparison marks only the exact instance given to the constructor, so an
            // equal but separate command gets the blank prefix. Both prefixes are three characters
            // wide, so the lines stay aligned.
            val dividerLine = if (markedCommand === command) " > " else "   "
            // Text commands report only the text length, never the text. For example, committing
            // "abc" with cursor 1 gives "CommitTextCommand(text.length=3, newCursorPosition=1)".
            val info = when (command) {
                is CommitTextCommand -> "CommitTextCommand(text.length=${command.text.text.length}, newCursorPosition=${command.newCursorPosition})"
                is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${command.text.text.length}, newCursorPosition=${command.newCursorPosition})"
                is SetComposingRegionCommand -> command.toString()
                is DeleteCommand -> command.toString()
                is DeleteSurroundingCommand -> command.toString()
                is SetSelectionCommand -> command.toString()
                is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                is DeleteAllCommand -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: ${command::class.simpleName ?: "{anonymous EditCommand}"}"
            }
            dividerLine + info
        }
        22 -> {
            val holder = target as ListenerHolder
            val value = p1 as String
            // holder.listener must be a StringListener or null; when it is null, the string is
            // dropped.
            val listener = holder.listener as StringListener?
            if (listener != null) listener.invoke(value)
            Unit
        }
        23 -> {
            val dialog = target as EmptyFileNameDialog
            val confirmationType = p1 as String

            if (confirmationType == "EmptyFileNameDialog") {
                dialog.refreshStart()
            }
            Unit
        }
        24 -> {
            val dialog = target as ErrorDialog
            val okString = p1 as String

            if (okString == "ErrorDialog") {
                // For the ErrorDialog tag, the shared state is reset to Unit before any finishing
                // or refreshing. refreshStart runs whether or not the activity is closed.
                val vmVallue = dialog.viewModel.value as SharedStateViewModel
                vmVallue.state.value = Unit
                if (dialog.closeOnAction) {
                    // activity may be null when the dialog is not attached, in which case nothing
                    // is finished.
                    dialog.activity?.finish()
                }
                dialog.refreshStart()
            }

            Unit
        }
        25 -> {
            val dialog = target as ExpiredAccountDialog
            val startForResultLauncher = dialog.startForResultLauncher
            val subscriptionInfo = p1 as SubscriptionInfo
            // Only EVERYWHERE and FAMILY open the purchase screen, each passing its own type as
            // the extra. Any other type does nothing, and so does a dialog without a context.
            when(subscriptionInfo.type) {
                RFProductDetails.Type.EVERYWHERE -> {
                    dialog.context?.let { ctx ->
                        val intent = Intent(ctx, PurchaseNotificationActivity::class.java)
                        intent.putExtra("subscription_type_extra", RFProductDetails.Type.EVERYWHERE)
                        startForResultLauncher.launch(intent)
                    }
                }
                RFProductDetails.Type.FAMILY -> {
                    dialog.context?.let { ctx ->
                        val intent = Intent(ctx, PurchaseNotificationActivity::class.java)
                        intent.putExtra("subscription_type_extra", RFProductDetails.Type.FAMILY)
                        startForResultLauncher.launch(intent)
                    }
                }
                else -> {}
            }
            Unit
        }
        26 -> {
            val fragment = target as PurchaseNotificationFragment
            val resource = p1 as Resource<List<SubscriptionInfo>>
            // Only the first FAMILY entry sets the price text. Null data or no FAMILY entry leaves
            // the text unchanged.
            resource.data?.find { it.type == RFProductDetails.Type.FAMILY }?.let { fragment.updatePriceText(it.price) }

            Unit
        }
        27 -> {
            val state = target as ItemsDataState
            val newItemsData = p1 as ItemsData

            // A non-success status returns straight out of invoke with that status and no items.
            if (newItemsData.status != Status.SUCCESS) {
                return ItemsData(status = newItemsData.status)
            }
            val rawItems = newItemsData.items
            val currentPath = state.path
            val fileTypes = state.fileTypes
            val showEmptyFolders = state.showEmptyFolders
            val showFolders = state.showFolders
            val showInnerItems = state.showInnerItems
            val sortAlphabetically = state.sortAlphabetically

            // Declared as var because sorting may replace it with a sorted copy.
            var itemsInCurrentFolder = ArrayList<String>()
            // A LinkedHashSet drops duplicate sub-folder paths while keeping the order in which
            // they were first found.
            val foldersInCurrentFolder = LinkedHashSet<String>()

            for (rawItem in rawItems) {
                val fileType = FileItemInfoHelper.getFileType(rawItem)
                val isFolder = FileItemInfoHelper.isFolder(rawItem)
                if (!showFolders && isFolder) continue
                if (!rawItem.startsWith(currentPath)) continue
                // Keeps only entries strictly below currentPath. With currentPath "/A", "/A/x"
                // passes, while "/A" itself and "/AB/x" fail because the next character is missing
                // or is not '/'.
                if (currentPath.length >= rawItem.length || rawItem[currentPath.length] != '/') continue

                // Folders never enter the list as entries. They only contribute the path
                // getParentFolderPath returns for them, and only when empty folders are shown.
                if (isFolder) {
                    if (showEmptyFolders) {
                        foldersInCurrentFolder.add(FileItemInfoHelper.getParentFolderPath(currentPath, rawItem))
                    }
                    continue
                }

                // The type filter applies to files only, after folders have been handled.
                if (!fileTypes.contains(fileType)) continue

                val parentFolderPath = FileItemInfoHelper.getParentFolderPath(currentPath, rawItem)
                if (parentFolderPath.isEmpty()) {
                    // item is in current folder, add it
                    itemsInCurrentFolder.add(rawItem)
                    continue
                }

                // Deeper files are listed only with showInnerItems, but their sub-folder is
                // remembered either way.
                if (showInnerItems) {
                    itemsInCurrentFolder.add(rawItem)
                }
                // Remember the sub-folder that contains this item
                foldersInCurrentFolder.add(parentFolderPath)
            }

            // Folder paths are placed before files. Without showFolders, the collected paths are
            // discarded.
            if (showFolders) itemsInCurrentFolder.addAll(0, foldersInCurrentFolder)

            if (sortAlphabetically) {
                // The whole list, folders included, is reordered by MultiComparator(1).
                itemsInCurrentFolder = ArrayList(itemsInCurrentFolder.sortedWith(MultiComparator(1)))
            }

            ItemsData(itemsInCurrentFolder, newItemsData.status)
        }
        28 -> {
            val viewModel = target as FillFromIdentityViewModel
            val group = p1 as IdentityGroup
            // True only for a group with more than one instance whose type is selected; the size
            // test short-circuits the lookup.
            group.instances.size > 1 &&
                            viewModel.selectedIdentities.contains(group.groupType)
        }
        else -> {
            // Every other type value lands here. The corruption is logged, and fresh SessionData
            // is built from the serializer's default factory with the other two fields null.
            val serializer = target as SessionSerializer
            p1 as CorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", p1)
            SessionData(serializer.defaultFactory.create(null), null, null)
        }
        }
    }
}
