/*
 * Packs many unrelated callback interfaces into one object whose only state is the integer kind
 * and the untyped target fixed at construction. Each override first casts target to the receiver
 * type its call site supplied. Where several call sites share one interface, the override branches
 * on kind, and its else branch takes every kind not listed. Activity results reach login, safe
 * note, file list, identity and biometric fragments, credential results go to static controller
 * handlers, and a scanned card is parsed into identity data. If kind and target do not match, the
 * cast throws ClassCastException.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController
import com.evvitia.lib_util.data.CreditCardType
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.dataproviders.viewholders.FileItemRowViewHolder
import com.evvitia.roboform.dataproviders.viewholders.FileItemViewHolder
import com.evvitia.roboform.dialog.license.ExpiredAccountDialog
import com.evvitia.roboform.filefragments.base.FileBaseViewModel
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment
import com.evvitia.roboform.filefragments.login.EditLoginFileFragment
import com.evvitia.roboform.filefragments.safenote.EditSafenoteFileFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.fillform.login.LoginTabFragment
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.util.CardType
import java.util.Calendar
import java.util.Locale
import lens24.intent.Card
import lens24.intent.ScanCardCallback

/**
 * One callback object shared by many call sites: [kind] selects the behaviour and
 * [target] holds the captured receiver.
 */
class MultiDispatchListener(val kind: Int, val target: Any?) :
    FutureTransformer,
    ResultCallback13,
    NodeTextCollector,
    TabConfigListener,
    Refreshable,
    SuccessCallback,
    RequestListener,
    ScanCardCallback.SuccessListener,
    EventListener3,
    CancelListener,
    ValueTransformer,
    WindowInsetsListener2,
    ImageCallback {
    /**
     * The insets are read with the mask 647 and returned unconsumed on both paths, so child views
     * still receive them. Only while the support action bar is showing does the header get a top
     * margin equal to the top inset and the view get side padding. Otherwise no layout is changed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsSnapshot): WindowInsetsSnapshot {
        val activity = target as LockActivity
        val systemInsets = insets.impl.getInsets(647)
        val topInset = systemInsets.top
        val binding = activity.binding
        val layoutParams = binding.headerView.layoutParams
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        val supportBar = activity.supportBar()
        if (supportBar != null && supportBar.isShowing()) {
            params?.setMargins(0, topInset, 0, 0)
            val currentBinding = activity.binding
            currentBinding.headerView.layoutParams = params
            view.setPadding(systemInsets.left, 0, systemInsets.right, 0)
            return insets
        }
        return insets
    }

    /**
     * Kind 10 labels the two emergency access tabs: position 0 gets the contacts title and any
     * other position gets the testators title. Every other kind labels the three segments at
     * positions 0 to 2, and any other position throws IllegalAccessException.
     */
    override fun onStateChanged(tab: TabItem, position: Int) {
        when (kind) {
            10 -> {
                val fragment = target as EmergencyAccessFragment
                var title: String
                if (position == 0) {
                    title =
                        fragment.getResources().getString(StringResourceIds2.cm_EmergencyAccess_Contacts_Title_Short)
                    // Only the first character is title-cased with the default locale, and only if
                    // it is lowercase; the rest is kept as is, so "contacts" becomes "Contacts".
                    // An empty string is left unchanged, which avoids get(0) on an empty title.
                    if (title.length > 0) {
                        val builder = StringBuilder()
                        val firstChar = title.get(0)
                        val head: String
                        if (Character.isLowerCase(firstChar)) {
                            val locale = Locale.getDefault()
                            head = CharClassifier.titlecase(firstChar, locale)
                        } else {
                            head = firstChar.toString()
                        }

                        title = builder.append(head).append(title.substring(1)).toString()
                    }
                } else {
                    title =
                        fragment.getResources().getString(StringResourceIds2.cm_EmergencyAccess_Testators_Title_Short)
                    // Same first-letter capitalisation as the contacts title, applied to the
                    // testators title.
                    if (title.length > 0) {
                        val builder = StringBuilder()
                        val firstChar = title.get(0)
                        val head: String
                        if (Character.isLowerCase(firstChar)) {
                            val locale = Locale.getDefault()
                            head = CharClassifier.titlecase(firstChar, locale)
                        } else {
                            head = firstChar.toString()
                        }

                        title = builder.append(head).append(title.substring(1)).toString()
                    }
                }

                tab.setText(title)
                return
            }

            else -> {
                val fragment = target as IphoneSegmentsFragment
                val title: String
                when (position) {
                    0 -> title = fragment.getString(StringResourceIds2.cm_Iphone_Segment_Backup)
                    1 -> title = fragment.getString(StringResourceIds2.cm_Iphone_Segment_Difference)
                    2 -> title = fragment.getString(StringResourceIds2.cm_Iphone_Segment_Current)
                    else -> throw IllegalAccessException()
                }

                tab.setText(title)
                return
            }
        }
    }

    /**
     * Hands the value to the target factory and casts its return to AsyncResult; a factory
     * returning another type fails here with ClassCastException.
     */
    override fun apply(value: Any?): AsyncResult {
        return (target as FutureFactory).invoke(value) as AsyncResult
    }

    /**
     * Only text, data and raw content nodes add their text; other node types add nothing and depth
     * is ignored. The shared builder therefore collects text in the order the calls arrive.
     */
    override fun appendNodeText(depth: Int, node: org.jsoup.nodes.d) {
        val builder = target as StringBuilder
        if (node is TextContentNode) {
            builder.append(node.text())
        } else if (node is DataContentNode) {
            builder.append(node.text())
        } else if (node is RawContentNode) {
            builder.append(node.text())
        }
    }

    override fun refresh() {
        (target as ExpiredAccountDialog).onRefreshRequested()
    }

    /**
     * Kinds 0 to 4 each select one credential controller handler, and any other kind goes to
     * GetCredentialController. Each passes the cast target and the unchanged value.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$9s975gPjMQzn4uXzSUk4O9I2hKI`(
                    target as CreatePublicKeyCredentialResultCallback,
                    value
                )
            }

            1 -> {
                CredentialProviderGetDigitalCredentialController.`$r8$lambda$nSVfv0HxhuRGFIDYxCIM1v0SQMk`(
                    target as GetDigitalCredentialResultCallback,
                    value
                )
            }

            2 -> {
                CredentialProviderGetRestoreCredentialController.`$r8$lambda$LBZnVkbW_B8CRzdw0L5Xdm213kE`(
                    target as GetRestoreCredentialResultCallback,
                    value
                )
            }

            3 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$atnaNB8sJHcW55eNKpGyQV_aUBE`(
                    target as GetSignInIntentResultCallback,
                    value
                )
            }

            4 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc`(
                    target as PlayServicesImplResultCallback,
                    value
                )
            }

            else -> {
                GetCredentialController.`$r8$lambda$VpJuJ2CUiiSK4UYrH3k6NDY1DmI`(
                    target as GetCredentialResultCallback,
                    value
                )
                return
            }
        }
    }

    /**
     * The pending count goes up under the tracker's lock before handle runs, so the request is
     * counted before handling starts. The handle call itself runs outside the lock.
     */
    override fun onRequestRecorded(request: TrackedRequest) {
        val tracker = target as RequestTracker
        synchronized(tracker.lock) {
            tracker.pendingCount++
        }

        tracker.handle(request)
    }

    /**
     * These three locals are shared by every branch, and resolved plays a different part in each:
     * a file name, a request code, a group name or a file item. A branch must not rely on a value
     * set by another branch.
     */
    override fun onActivityResult(value: Any?) {
        var fileItem: FileItem? = null
        var requestCode: Int? = null
        var resolved: Any? = null
        val receiver = target
        when (kind) {
            5 -> {
                val fragment = receiver as dev.tornelor.biometric.compat.impl.credentials.a
                val logArgs = arrayOfNulls<Any>(2)
                logArgs[0] = "CredentialsRequestFragment"
                val result = value as ActivityResult
                logArgs[1] = result
                if (DebugFlags.isEnabled) {
                    Logger2.log(2, "LogCat", logArgs)
                }

                // A result code of -1 is Activity.RESULT_OK. On success the flag is set and U0 is
                // called; on any other code the flag is cleared and a FragmentResultAction built
                // with 0 is handed to the shared provider.
                if (result.resultCode == -1) {
                    fragment.h1 = true
                    fragment.U0()
                } else {
                    fragment.h1 = false
                    val action = FragmentResultAction(0, fragment)
                    dev.tornelor.common.contextprovider.a.d.g(action)
                }
            }

            7 -> {
                val fragment = receiver as EditLoginFileFragment
                val result = value as ActivityResult
                val host = fragment.requireActivity()
                val data: Intent? = result.data
                // The TOTP parameters come from the returned intent, and only a single entry with
                // a non-empty secret is accepted. An empty secret or more than one entry shows the
                // wrong-key toast, and an empty list shows nothing.
                val parameters = CameraSourceUtils.readTotpParameters(host, data)
                if (parameters.isNotEmpty()) {
                    val secret = parameters.first().secretBase32
                    if (secret.isEmpty() || parameters.size > 1) {
                        ToastHelper.showShortToast(
                            fragment.getActivity(),
                            fragment.getString(StringResourceIds2.cm_Login_OneTimeCode_WrongTOTPKey_Error)
                        )
                    } else {
                        val binding = fragment.binding
                        binding.oneTimeCodeView.setEnabled(true)
                        fragment.loginViewModel.applyTotpSecret(secret)
                        // On API level 33 and above the file item is read through
                        // BundleExtractors. Older levels use the deprecated untyped getParcelable
                        // with the fragment's bundle key, and a missing argument bundle gives no
                        // item.
                        val sdkInt = Build.VERSION.SDK_INT
                        val arguments: Bundle? = fragment.m0
                        val editedItem: FileItem?
                        if (sdkInt >= 33) {
                            editedItem = if (arguments != null) BundleExtractors.getLoginFileItem(arguments) else null
                        } else if (arguments != null)
                            editedItem = arguments.getParcelable("EditLoginFileFragment.file_item_bundle") as FileItem?
                        else
                            editedItem = null

                        val context = fragment.getActivity()
                        val cm_Login_OneTimeCode_AuthKeyAdded_Notification =
                            StringResourceIds2.cm_Login_OneTimeCode_AuthKeyAdded_Notification
                        // resolved becomes the item's path without its extension and stays null
                        // when no edited item was found. In that case the notification string is
                        // formatted with a null argument.
                        if (editedItem != null) {
                            resolved = PathUtils.stripExtension(editedItem.path)
                        }

                        ToastHelper.showShortToast(
                            context,
                            fragment.getString(
                                cm_Login_OneTimeCode_AuthKeyAdded_Notification,
                                resolved
                            )
                        )
                    }
                }

                // This check does not depend on the TOTP branch above: any returned intent
                // carrying the choose-folder extra hands the chosen folder to the view model, but
                // only with RESULT_OK.
                if (data != null) {
                    if (data.hasExtra("ChoiceSaveFolderActivity.CHOOSE_FOLDER_KEY")) {
                        if (result.resultCode == -1) {
                            val model: FileBaseViewModel = fragment.loginViewModel
                            model.onFolderChosen(ClipboardHelper.getChosenFolder(data))
                        }
                    }
                }
            }

            8 -> {
                val fragment = receiver as EditSafenoteFileFragment
                val result = value as ActivityResult
                val data: Intent? = result.data
                // The folder is applied only when all three hold: the intent is present, its
                // request code extra is 500 (the extra defaults to 0 when absent) and the result
                // is RESULT_OK.
                if (data != null && data.getIntExtra(
                        "EditSafenoteFileFragment.request_code",
                        0
                    ) == 500 && result.resultCode == -1
                ) {
                    val model: FileBaseViewModel = fragment.safenoteViewModel
                    model.onFolderChosen(ClipboardHelper.getChosenFolder(data))
                }
            }

            14 -> {
                val fragment = receiver as FileItemsFragment
                val result = value as ActivityResult
                val data: Intent? = result.data
                if (data != null) {
                    // A missing extra reads as 0, and resolved copies the code so that a null
                    // resolved means no intent came back. Code 200 chooses the save folder, code
                    // 201 chooses the target folder, and any other code is ignored. For example,
                    // RESULT_OK with requestCode 201 calls onTargetFolderChosen.
                    requestCode = data.getIntExtra("requestCode", 0)
                    resolved = requestCode
                }

                if (result.resultCode == -1) {
                    if (resolved == null || requestCode!! != 200) {
                        if (resolved != null && requestCode == 201) {
                            val presenter = fragment.presenter
                            presenter.onTargetFolderChosen(
                                ClipboardHelper.getChosenFolder(
                                    data
                                )
                            )
                        }
                    } else {
                        val presenter = fragment.presenter
                        presenter.onSaveFolderChosen(ClipboardHelper.getChosenFolder(data))
                    }
                }
            }

            18 -> {
                val fragment = receiver as IdentityTabletHostFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                val data: Intent? = result.data
                val code: Int?
                if (data != null) code = data.getIntExtra("requestCode", 0) else code = null

                // The codes are checked in turn, and each one counts only with RESULT_OK: 500
                // means an identity instance was edited, 300 means a save folder was chosen and
                // 301 means a target folder was chosen. A null intent, another code or a failed
                // result does nothing.
                if (code == null || code != 500 || resultCode != -1) {
                    if (code == null || code != 300 || resultCode != -1) {
                        if (code != null && code == 301 && resultCode == -1) {
                            val viewModel = fragment.identityViewModel
                            viewModel.onTargetFolderChosen(ClipboardHelper.getChosenFolder(data))
                        }
                    } else {
                        val viewModel = fragment.identityViewModel
                        viewModel.onSaveFolderChosen(ClipboardHelper.getChosenFolder(data))
                    }
                } else {
                    val parsed: WorkBuilder?
                    if (data != null) parsed = WorkBuilder(data) else parsed = null

                    val item: FileItem?
                    if (parsed != null)
                        item = parsed.fileItem as FileItem?
                    else
                        item = null

                    val instanceName: String?
                    if (parsed != null) instanceName = parsed.instanceName as String? else instanceName = null

                    // The identity is reloaded only if the wrapped result is not cancelled and the
                    // file item, instance name and group name are all present. The controller is
                    // then set to its own current state, the contact state for a ContactViewModel
                    // and the plain state otherwise.
                    if (parsed != null) resolved = parsed.groupName as String?
                    if (parsed != null && !parsed.isCancelled && item != null && instanceName != null && resolved != null) {
                        fragment.identityViewModel.reloadIdentity()
                        val viewModel = fragment.identityViewModel
                        if (viewModel is ContactViewModel) {
                            val controller = viewModel.identityTabController
                            controller.setContactState(controller.contactState)
                        } else {
                            val controller = viewModel.identityTabController
                            controller.setState(controller.state)
                        }
                    }
                }
            }

            20 -> {
                val fragment = receiver as dev.tornelor.biometric.compat.impl.permissions.a
                // Same success and failure split as kind 5, but no flag is stored and the failure
                // action is built with 1.
                if ((value as ActivityResult).resultCode == -1) {
                    fragment.U0()
                } else {
                    val action = FragmentResultAction(1, fragment)
                    dev.tornelor.common.contextprovider.a.d.g(action)
                }
            }

            else -> {
                // Every remaining kind is handled as a login tab result, and only RESULT_OK is
                // acted on. The security-center extra comes first; otherwise the file item extra,
                // when present, is logged in if log_in_extra is true and opened by path if not.
                // With no web page fragment nothing happens.
                val fragment = receiver as LoginTabFragment
                val result = value as ActivityResult
                val data: Intent? = result.data
                if (result.resultCode == -1) {
                    if (data != null && data.getBooleanExtra("security_center_extra", false)) {
                        val webPage: WebPageFragment? = fragment.webPageFragment
                        webPage?.showSecurityCenter()
                    } else {
                        if (data != null) {
                            fileItem = NintentExtras.getParcelableExtraCompat(
                                data,
                                "file_item_extra",
                                FileItem::class.java
                            )

                            resolved = fileItem
                        }

                        if (resolved != null) {
                            if (data != null && data.getBooleanExtra("log_in_extra", false)) {
                                val webPage: WebPageFragment? = fragment.webPageFragment
                                webPage?.logIn(fileItem!!)
                            } else {
                                val webPage: WebPageFragment? = fragment.webPageFragment
                                webPage?.openItemPath(fileItem!!.path)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onEvent(request: ResolutionRequest) {
        (target as ResolutionRequestHandler).onEvent(request)
    }

    /**
     * Kind 16 sets the icon on a FileItemViewHolder and every other kind on a
     * FileItemRowViewHolder. In both cases the drawable is built with the holder's own context.
     */
    override fun onImageLoaded(image: FileImage) {
        when (kind) {
            16 -> {
                val holder = target as FileItemViewHolder
                holder.binding.iconView.setImageDrawable(image.getDrawable(holder.context))
            }

            else -> {
                val holder = target as FileItemRowViewHolder
                holder.binding.iconView.setImageDrawable(image.getDrawable(holder.context))
            }
        }
    }

    /**
     * Kind 12 cancels a PendingAction, and every other kind cancels a PendingRequest.
     */
    override fun onCancel() {
        when (kind) {
            12 -> {
                (target as PendingAction).cancel()
            }

            else -> (target as PendingRequest).cancel()
        }
    }

    /**
     * Builds a data set with only the credit card group from the scanned card, then applies it to
     * the fragment's editable identity and rebuilds the list. The card number is added only when
     * the scan returned one.
     */
    override fun onResult(card: Card, bitmap: Bitmap?) {
        val fragment = target as IdentityEditInstanceFragment
        val type = GroupType.CREDIT_CARD
        val types = arrayOf(type)
        val dataSet = IdentityDataSet(*types)
        if (card.cardNumber != null) {
            val cardNumber = card.cardNumber!!
            dataSet.addValue(type, "Card Number", cardNumber)
        }

        // A detected name containing the special-cased brand word is stored with a fixed spelling.
        // Any other name is checked against every CreditCardType with a non-empty value by
        // case-insensitive substring, and the last match in entry order wins. With no match, the
        // card type is an empty string.
        val detectedName = CardType.detect(card.cardNumber).typeName
        val detectedLower = detectedName.lowercase(Locale.ROOT)
        val isMastercard = detectedLower.contains("mastercard", false)
        val emptyName = ""
        val cardTypeName: String
        if (isMastercard) {
            cardTypeName = "Master Card"
        } else {
            var matched = ""
            for (creditCardType in CreditCardType.entries) {
                if (creditCardType.value != "") {
                    val locale = Locale.ROOT
                    val detected = detectedName.lowercase(locale)
                    val candidate = creditCardType.value.lowercase(locale)
                    if (detected.contains(candidate, false)) {
                        matched = creditCardType.value
                    }
                }
            }

            cardTypeName = matched
        }

        val cardGroup = GroupType.CREDIT_CARD
        dataSet.addValue(cardGroup, "Card Type", cardTypeName)
        val expirationDate = card.expirationDate
        val now = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so 1 is added, and field 1 is Calendar.YEAR. These current
        // values are the fallback for a missing or out-of-range expiry.
        val currentMonth = now.get(2) + 1
        val currentYear = now.get(1)
        val month: String
        val year: String
        if (expirationDate != null && !expirationDate.isBlank()) {
            // Normalize separators to "/" and drop whitespace, e.g. "12-2027" -> "12/2027"
            var normalized = TypeBuilder.replaceRegex(
                "\\s+",
                TypeBuilder.replaceRegex(
                    "[\\.\\-]",
                    expirationDate.trim(),
                    "/"
                ),
                ""
            )

            // Four bare digits are read as MMYY and split, so "1227" becomes "12/27".
            if (Regex("^\\d{4}$").containsMatchIn(normalized)) {
                normalized = HashUtils2.concat(normalized.substring(0, 2), "/", normalized.substring(2))
            }

            // The slash form takes parts of one to four digits, and the compact form takes a one-
            // or two-digit month followed by two to four year digits. For example, "122027" gives
            // month 12 and year text "2027". Input matching neither form leaves both values null.
            val slashMatch = Regex("^(\\d{1,4})/(\\d{1,4})$").find(normalized)
            val compactMatch = Regex("^(\\d{1,2})(\\d{2,4})$").find(normalized)
            var parsedMonth: Number?
            var parsedYear: Number?
            if (slashMatch != null) {
                val first = slashMatch.groupValues.get(1)
                val second = slashMatch.groupValues.get(2)
                parsedMonth = first.toIntOrNull()
                val secondNumber = second.toIntOrNull()
                if (parsedMonth != null && secondNumber != null) {
                    // A part with three or more digits is the year
                    if (first.length >= 3) {
                        parsedYear = IdentityEditInstanceFragment.parseCardYear(first)
                        parsedMonth = secondNumber
                    } else if (second.length >= 3) {
                        parsedYear = IdentityEditInstanceFragment.parseCardYear(second)
                    } else {
                        parsedYear = IdentityEditInstanceFragment.parseCardYear(second)
                    }
                } else {
                    parsedYear = null
                    parsedMonth = null
                }
            } else if (compactMatch != null) {
                parsedMonth = compactMatch.groupValues.get(1).toIntOrNull()
                parsedYear = IdentityEditInstanceFragment.parseCardYear(compactMatch.groupValues.get(2))
            } else {
                parsedYear = null
                parsedMonth = null
            }

            // A month outside 1 to 12 or one that did not parse is replaced by the current month.
            // For example, "13/27" keeps the parsed year but takes this month.
            if (parsedMonth != null) {
                val intValue = parsedMonth.toInt()
                if (1 > intValue || intValue >= 13) {
                    parsedMonth = currentMonth
                }
            } else {
                parsedMonth = currentMonth
            }

            // A year that did not parse or falls outside 2000 to 2099 becomes the current year.
            if (parsedYear == null || parsedYear.toInt() < 2000 || parsedYear.toInt() > 2099) {
                parsedYear = currentYear
            }

            val expiryMonth = Calendar.getInstance()
            expiryMonth.set(5, 1)
            expiryMonth.set(2, (parsedMonth.toInt() - 1).coerceIn(0, 11))
            expiryMonth.set(1, parsedYear.toInt())
            val monthStart = Calendar.getInstance()
            monthStart.set(5, 1)
            monthStart.set(11, 0)
            monthStart.set(12, 0)
            monthStart.set(13, 0)
            monthStart.set(14, 0)
            expiryMonth.before(monthStart)
            // The month is zero-padded to two digits, for example 3 becomes "03". Without an
            // expiry string, the current month and year are used.
            month = String.format("%02d", parsedMonth)
            year = parsedYear.toInt().toString()
        } else {
            month = String.format("%02d", currentMonth)
            year = currentYear.toString()
        }

        // The padded month text is parsed back to an Int and passed to padMonth before it is
        // stored.
        dataSet.addValue(cardGroup, "Card Expires Month", IdentityUtils2.padMonth(month.toInt()))
        dataSet.addValue(cardGroup, "Card Expires Year", year)
        // The holder name is added only when the scan returned one.
        if (card.cardHolderName != null) {
            val cardHolderName = card.cardHolderName
            dataSet.addValue(cardGroup, "Card User Name", cardHolderName ?: emptyName)
        }

        // When a group instance is selected, its name is put into the handler under the credit
        // card group name before the data set is applied, so the scanned values are tied to that
        // instance.
        val identity: Identity = fragment.editableIdentity
        val handler = CompositeHandler2(identity)
        if (fragment.groupViewModel.hasSelectedInstance()) {
            val instanceName = fragment.groupViewModel.selectedInstance().instanceName
            handler.put3(cardGroup.groupName, instanceName)
        }

        dataSet.applyToIdentity(fragment.groupViewModel.currentGroup(), handler)
        val holder = fragment.itemsHolder
        // The old items are cleared before fillItems runs so the rebuilt list does not repeat
        // earlier rows. Only after that is the adapter refreshed.
        holder.items.clear()
        val refreshedHolder = fragment.itemsHolder
        fragment.fillItems(refreshedHolder)
        val adapter = fragment.adapter
        adapter.refreshItems()
    }

    /**
     * Passes the value to n on the target's b field and returns the same value unchanged.
     */
    override fun transform(value: Any?): Any? {
        (target as com.google.common.cache.e).b.n(value)
        return value
    }
}
