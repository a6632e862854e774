/*
 * Routes callbacks from many unrelated Android and library interfaces to one of several screens,
 * caches or services, with the constructor's kind choosing the branch and target holding the
 * object that branch acts on. Each interface method casts target to the single type its branch
 * expects, so a kind paired with the wrong target fails with a ClassCastException at the cast.
 * Interfaces with only one branch ignore kind and always cast target the same way. Work is handed
 * on rather than done here: to view models, presenters, handlers, tasks or the target's own
 * methods.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import com.google.common.cache.RemovalNotification
import com.evvitia.roboform.autofillservice.activity.AutofillScanCardActivity
import com.evvitia.roboform.dialog.savefile.SaveFileDialog
import com.evvitia.roboform.filefragments.identity.fragments.ScanCardByNfcFragment
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.PinnedFragment
import com.evvitia.roboform.passkeyservice.activity.PasskeyAuthActivity
import com.evvitia.roboform.restorebackup.filediff.fragment.RestoreBackupLoginFileFragment
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorBottomSheet
import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.PasswordGeneratorMainFragment
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import io.legere.pdfiumandroid.suspend.PdfPageSuspendCacheBase
import io.legere.pdfiumandroid.util.PdfPageCacheBase
import java.util.Locale
import java.util.concurrent.Executor
import lens24.intent.Card
import lens24.intent.ScanCardCallback

/**
 * Whichever interface method the caller invokes decides which group of branches runs, so kind only
 * matters inside that method's when block.
 */
class CallbackAdapter(
    val kind: Int,
    val target: Any?,
) : ActivityResultHandler, TabConfigurator, DisposeHandle, CompletionHandler, RemovalCallback,
    SuccessCallback, PageFinishedListener, FlashStateListener, CloseListener, ProviderHandler,
    ScanCardCallback.SuccessListener, FileImageListener, MenuClickListener {

    /**
     * Sets the visible title of tab i of a pager tab strip, from resource ids for kinds 3 and 4 or
     * from two fixed strings otherwise.
     */
    override fun configureTab(tab: PagerTab, i: Int) {
        when (kind) {
            3 -> {
                // A null config returns early and leaves the tab without a title.
                val lazy = (target as PasswordGeneratorBottomSheet).maxWidthConfig ?: return
                // LinkedHashMap keys keep insertion order, so tab i takes the i-th inserted key as
                // a string resource id; for i = 1 the second key is used.
                val next = ((lazy.getValue() as LinkedHashMap<*, *>).keys.elementAt(i) as Number).toInt()
                val tabLayout = tab.view
                if (tabLayout != null) {
                    tab.setText(tabLayout.getResources().getText(next))
                } else {
                    // The title text is resolved through the tab's view resources, so a tab with
                    // no view cannot be titled here.
                    ErrorHelper.fail("Tab not attached to a TabLayout")
                }
            }
            4 -> {
                val lazy = (target as PasswordGeneratorMainFragment).pagerAdapter ?: return
                // Same lookup as kind 3 but from the main fragment's pager adapter.
                val next = ((lazy.getValue() as LinkedHashMap<*, *>).keys.elementAt(i) as Number).toInt()
                val tabLayout = tab.view
                if (tabLayout != null) {
                    tab.setText(tabLayout.getResources().getText(next))
                } else {
                    ErrorHelper.fail("Tab not attached to a TabLayout")
                }
            }
            else -> {
                val fragment = target as SharingCenterFragment
                // Position 0 gets "Shared with me"; any other position gets "Shared by me".
                val title = if (i == 0) {
                    fragment.getResources().getString(StringIds.cm_Iphone_Shared_with_me)
                } else {
                    fragment.getResources().getString(StringIds.cm_Iphone_Shared_by_me)
                }
                tab.setText(
                    title.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                )
            }
        }
    }

    override fun onCompleted(obj: Any?): Any? {
        return PdfPageCacheBase.b(target as PdfPageCacheBase, obj as Int)
    }

    override fun onRemoval(removalNotification: RemovalNotification<*, *>?) {
        PdfPageSuspendCacheBase.e(target as PdfPageSuspendCacheBase, removalNotification)
    }

    /**
     * Unregisters target as an apply observer.
     */
    override fun dispose() {
        val observer = target as ChangeObserver
        // The read and the reassignment both happen under the shared lock, so a concurrent change
        // to applyObservers between them cannot be lost.
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers - observer
        }
    }

    override fun onSuccess(obj: Any?) {
        (target as androidx.wear.remote.interactions.b).invoke(obj)
    }

    override fun onPageFinished() {
        (target as SaveFileDialog).viewModel.inputText = ""
    }

    /**
     * Handles results from launched activities or permission requests, with the result type
     * depending on kind.
     */
    override fun onActivityResult(obj: Any?) {
        when (kind) {
            2 -> {
                val activity = target as PasskeyAuthActivity
                val result = obj as ActivityResult
                // -1 is Activity.RESULT_OK; any other code leaves the activity open and sets no
                // result.
                if (result.getResultCode() == -1) {
                    activity.setResult(-1, result.getData())
                    activity.finish()
                }
            }
            8 -> {
                val relay = target as PermissionResultRelay
                val map = obj as Map<*, *>
                val delegate = relay.delegate as PermissionDelegate?
                if (delegate != null) {
                    val request = delegate.pendingRequest
                    if (request != null) {
                        // The pending request is cleared before delivery, so a later result cannot
                        // be delivered to the same request twice.
                        delegate.pendingRequest = null
                        val names = request.first as Array<out String?>
                        val arrayList = ArrayList<Int>(names.size)
                        // 0 marks a granted permission, -1 a denied one
                        for (name in names) {
                            // A name missing from the map or mapped to a non-Boolean counts as
                            // denied; names ["a","b"] with {a=true} give [0, -1], keeping the
                            // request's order.
                            arrayList.add(if (map[name] as? Boolean == true) 0 else -1)
                        }
                        request.deliver(arrayList.toIntArray())
                    }
                }
            }
            9 -> {
                val fragment = target as PinnedFragment
                val result = obj as ActivityResult
                val data = result.getData()
                // Null when the result carries no intent, which matches neither request code
                // below.
                val intExtra = data?.getIntExtra("requestCode", 0)
                if (result.getResultCode() == -1) {
                    // Only an OK result with request code 200 moves and one with 201 copies;
                    // everything else is ignored.
                    if (intExtra == 200) {
                        fragment.presenter.moveToFolder(FolderChoice.getSelectedPath(data))
                    } else if (intExtra == 201) {
                        fragment.presenter.copyToFolder(FolderChoice.getSelectedPath(data))
                    }
                }
            }
            17 -> {
                val fragment = target as SafenoteFileFragment
                val activityResult = obj as ActivityResult
                val resultCode = activityResult.getResultCode()
                val data2 = activityResult.getData()
                val intExtra2 = data2?.getIntExtra("requestCode", 0)
                // Code 200 restores the scroll state whatever the result code, but reloads the
                // note only on an OK result.
                if (intExtra2 == 200) {
                    if (resultCode == -1) {
                        val parcelableExtra = data2?.getParcelableExtra<FileItem>("SafenoteFileActivity.file_item_extra")
                        if (parcelableExtra != null) {
                            fragment.viewModel.fileItem = parcelableExtra
                        }
                        fragment.viewModel.reload()
                    }
                    val num = data2?.getIntExtra("scroll_position_bundle", 0)
                    // A missing or zero position scrolls to the top and expands the app bar unless
                    // in search mode.
                    if (num == null || num == 0) {
                        fragment.binding.appBar.setExpanded(!fragment.searchMode)
                        fragment.binding.scrollView.scrollTo(0, 0)
                    } else {
                        fragment.binding.appBar.setExpanded(false)
                        // A saved position collapses the app bar and posts the restore to the
                        // view's queue instead of scrolling at once.
                        fragment.binding.scrollView.post(PostedAction(19, fragment, num))
                    }
                } else if (intExtra2 == 500 && resultCode == -1) {
                    fragment.viewModel.moveToFolder(FolderChoice.getSelectedPath(data2))
                } else if (intExtra2 == 501 && resultCode == -1) {
                    fragment.viewModel.copyToFolder(FolderChoice.getSelectedPath(data2))
                }
            }
            else -> {
                // Every other kind passes the result to the card scanner builder.
                ScanCardCallback.Builder.a(target as ScanCardCallback.Builder, obj as ActivityResult)
            }
        }
    }

    override fun onFlashStateChanged(enabled: Boolean) {
        val holder = target as CallbackHolder
        val scanner = holder.second as ScannerFragment
        val menu = scanner.menu
        val item = menu?.findItem(ViewIds.flash)
        if (scanner.N() != null && item != null) {
            // The menu update is posted to the main looper, so the item is changed on the main
            // thread whatever thread reports the flash change.
            Handler(Looper.getMainLooper()).post(FlashMenuUpdater(holder, item, enabled))
        }
    }

    override fun onClose(): Boolean {
        val fragment = target as RestoreBackupListFragment
        // Clearing the query resets the list, and invalidating the options menu lets the host
        // activity rebuild it.
        fragment.viewModel.searchQuery.setValue("")
        val activity = fragment.getActivity() as ProtectedFragmentsActivity?
        activity?.invalidateOptionsMenu()
        return true
    }

    override fun handle(provider: DeferredProvider) {
        val subscriber = target as RolloutsListener
        // Looks up the "firebase" config's rollouts state.
        val state = (provider.get() as RemoteConfigRegistry).getConfig("firebase").rolloutsState
        (state.subscribers as MutableSet<Any?>).add(subscriber)
        // The subscriber is registered first, then the latest stored config is fetched and passed
        // to it on success through the state's executor.
        val task = (state.storage as ConfigStorage).getLatest()
        task.addSuccessListener(state.executor as Executor, RolloutsCallback(state, task, subscriber, 9))
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    override fun onImageLoaded(image: FileImage) {
        when (kind) {
            14 -> {
                val fragment = target as RestoreBackupLoginFileFragment
                // A file image with no color falls back to the theme's primary color.
                fragment.applyFileColor(image.getColorOrDefault(ThemeColors.resolve(fragment.getContext(), AttrIds.colorPrimary)))
            }
            19 -> {
                val holder = target as FolderItemHolder
                val iconView = holder.iconView as AppCompatImageView
                val context = holder.context
                var drawable: Drawable? = image.getDrawable(context)
                if (drawable == null) {
                    // A folder image with no drawable falls back to the 32px folder icon drawn
                    // with the context theme.
                    drawable = context.resources.getDrawable(DrawableIds.ic_folder_32px, context.theme)
                }
                iconView.setImageDrawable(drawable)
            }
            else -> {
                val holder = target as FileItemHolder
                // Here the drawable is set as returned, so a null result clears the icon.
                holder.binding.icon.setImageDrawable(image.getDrawable(holder.context))
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val scanner = target as ScannerFragment
        // Only the flash item sends message 15 to the camera controller's handler; without a
        // camera or controller the click does nothing.
        if (menuItem.getItemId() == ViewIds.flash) {
            val controller = scanner.camera?.controller
            if (controller != null) {
                val handler = controller.handler
                handler.sendMessage(handler.obtainMessage(15))
            }
        }
        // Always returns false, whichever item was clicked.
        return false
    }

    override fun onResult(card: Card, bitmap: Bitmap?) {
        val fragment = target as ScanCardByNfcFragment
        val activity = fragment.getActivity()
        val autofillScanCardActivity = activity as? AutofillScanCardActivity
        // The card is passed on only when the hosting activity is an AutofillScanCardActivity; any
        // other host ignores it.
        autofillScanCardActivity?.handleScannedCard(card)
    }
}
