/*
 * Routes many unrelated callback interfaces through one class, using the kind code given at
 * construction to choose a branch and the target object as what each branch casts and acts on.
 * Methods with several roles switch on kind, while single-role methods cast target directly, so an
 * instance must be built with a target whose type matches every method that will be called on it.
 * No state is kept besides kind and target; each call reads and writes only the target's own
 * fields.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.fillform.MatchingRepository
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolderCompact
import com.evvitia.roboform.main.ui.StartPageFragment
import com.evvitia.roboform.main.ui.TabHostFragment
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.qrcodescanner.QRScannerActivity
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
import com.evvitia.roboform.util.MediaNotificationHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt

/**
 * Nothing checks that kind and target agree: a mismatched target fails as a ClassCastException
 * only when a method runs.
 */
class CallbackAdapter2(
    val kind: Int, val target: Any,
) : TabConfigListener, ResultCallback13, WindowInsetsListener2, TransactionBlock, CloseListener, AsyncCallback,
    CancelListener, TaskContinuation, FileImageListener,
    SupportSQLiteOpenHelper.Factory, ImageSourceListener, EventListener.Factory {

    /**
     * Sets a tab's label from the fragment's tab type at that position; if the fragment has no
     * domain yet or the position has no type, the tab keeps its current text.
     */
    override fun onStateChanged(tab: TabItem, position: Int) {
        val fragment = target as StartPageFragment
        val tabs = fragment.domain
        if (tabs == null) return
        val type = tabs.getTabType(position)
        if (type == null) return
        tab.setText(fragment.getString(type.titleRes))
        return
    }
    /**
     * Kind 13 hands the result to the holder on the calling thread; any other kind treats target
     * as another CallbackAdapter2 and re-posts the same call to it, so that inner adapter's kind
     * decides what finally happens.
     */
    fun onEvent(event: WarmupResult) {
        when (kind) {
            13 -> {
                (target as TaggedHolder2).onWarmupFinished(event)
                return
            }

            else -> {
                val adapter = target as CallbackAdapter2
                // Posting instead of calling means delivery happens later on the main thread, even
                // when onEvent is already running there.
                Handler(Looper.getMainLooper()).post { adapter.onEvent(event) }
                return
            }
        }
    }
    /**
     * A null or empty name throws IllegalArgumentException before any helper is built, since the
     * configuration uses the no-backup directory.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper? {
        val context = target as Context
        val name = configuration.name
        val callback = configuration.callback
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
            return null
        }
        SupportSQLiteOpenHelper.Configuration(context, name, callback, true, true)
        // A new helper is returned on each call; nothing is cached here.
        return LazyOpenHelper(context, name, callback, true, true)
    }
    /**
     * Pulls the newest image from the source and queues it in the releaser's buffer; a null image
     * is skipped.
     */
    override fun onImageReady(source: ImageSource) {
        val releaser = target as ResourceReleaser
        try {
            val image = source.acquireLatest()
            if (image != null) {
                (releaser.imageBuffer as IncludedLayouts).enqueue(image)
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from acquireLatest is logged and swallowed, so this
            // callback never propagates it and no image is queued.
            Logger3.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
        return
    }
    /**
     * Kind 9 clears dropped-event records and stamps the upload time; any other kind loads items
     * in a transaction and schedules an upload for each. Both return null.
     */
    override fun execute(): Any? {
        when (kind) {
            9 -> {
                val store = (target as ItemLayoutInfo).eventStore as EventStore
                val database: SQLiteDatabase = store.getDatabase()
                // Both statements share one transaction: if either throws,
                // setTransactionSuccessful is skipped and endTransaction rolls both back, so the
                // delete never lands without the timestamp update.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The clock reading is concatenated into the SQL text; a reading of 1700 gives
                    // "UPDATE global_log_event_state SET last_metrics_upload_ms=1700".
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                val holder = target as SharedStateHolder
                // The transaction's result is cast to Iterable and each element to BufferPool;
                // every element is scheduled with the arguments 1 and false.
                for (item in (holder.secondary as EventStore).runInTransaction(MultiTypeHandler(8)) as Iterable<*>) {
                    (holder.tertiary as MultiHolder).scheduleUpload(item as BufferPool, 1, false)
                }
                return null
            }
        }
    }
    /**
     * Routes results by kind: 1 resumes startup, 3 forwards a scroll position, 7 imports scanned
     * TOTP accounts, and any other kind reruns matching in the web page fragment.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            1 -> {
                val activity = target as StarterActivity
                val result = o as ActivityResult
                val code = StarterActivity.defaultCode
                // The result is not inspected: any outcome clears the flag and then continues with
                // startUnprotected.
                activity.secureWizardLaunched = false
                activity.startUnprotected()
                return
            }
            3 -> {
                val fragment = target as TabHostFragment
                val result = o as ActivityResult
                // -1 is Activity.RESULT_OK; other result codes or a missing data intent emit
                // nothing, and a missing scroll_to extra emits 0.
                if (result.resultCode == -1) {
                    val data: Intent? = result.data
                    if (data != null) {
                        val intExtra = data.getIntExtra("scroll_to", 0)
                        (fragment.navigationViewModel.value as TabHostViewModel).scrollEvents.emit(intExtra)
                    }
                }
            }
            7 -> {
                val fragment = target as TotpManagerFragment
                val result = o as ActivityResult
                val flags = QRScannerActivity.DEFAULT_FLAGS
                val list = CameraSourceUtils.readTotpParameters(fragment.requireActivity(), result.data)
                // An empty list from the parser leaves the fragment untouched.
                if (!list.isEmpty()) {
                    fragment.onAccountsScanned(list)
                }
            }
            else -> {
                val fragment = target as WebPageFragment
                val result = o as ActivityResult
                val repository: MatchingRepository = fragment.getViewModel().matchingRepository
                // The result contents are ignored; the repository's last query is simply run again
                // with false.
                repository.callMatching(repository.lastQuery, false)
            }
        }
    }
    /**
     * Each call releases one count of the latch; the task argument is unused and null is returned.
     */
    override fun onCountDown(task: n87): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
    /**
     * Dismissal is posted to the content list's message queue instead of running now, and false is
     * returned at once.
     */
    override fun onDismissRequested(): Boolean {
        val dialog = target as TotpMatchAllLoginsDialog
        dialog.getBinding().contentList.post { dialog.dismiss() }
        return false
    }
    /**
     * Kind 11 completes the wakeful intent, 15 sets the pending request's completer to null, and
     * any other kind cancels the scheduled future without interrupting it.
     */
    override fun onCancel(task: n87) {
        when (kind) {
            11 -> WakefulServiceHelper.completeWakefulIntent(target as Intent)
            15 -> (target as PendingRequest).completer.set(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }
    /**
     * Kind 4 paints the full tablet card (thumbnail, card tint and title color); any other kind
     * only sets the compact holder's thumbnail.
     */
    override fun bindImage(image: FileImage) {
        when (kind) {
            4 -> {
                val holder = target as TabletViewHolder
                val binding = holder.binding
                val view: ImageView = binding.thumbnailView
                val context: Context = holder.context
                view.setImageDrawable(image.getDrawable(context))
                // A background color of 0 counts as unset and falls back to the theme's
                // colorSurface.
                val backgroundColor: Int = if (image.backgroundColor != 0) {
                    image.backgroundColor
                } else {
                    ToastHelper.getThemeColor(context, ThemeAttrs.colorSurface)
                }
                // Luminance below 0.5 counts as a dark background; for example 0.2 picks
                // primary_text_color_dark and 0.8 picks primary_text_color_light.
                val textColor = if (ColorUtils3.luminance(backgroundColor) < 0.5) {
                    MediaNotificationHelper.getResourceColor(context, ColorResources.primary_text_color_dark)
                } else {
                    MediaNotificationHelper.getResourceColor(
                        context, ColorResources.primary_text_color_light
                    )
                }
                binding.cardView.setBackgroundTintList(ColorStateList.valueOf(backgroundColor))
                binding.titleView.setTextColor(textColor)
                return
            }
            else -> {
                val holder = target as TabletViewHolderCompact
                holder.binding.thumbnailView.setImageDrawable(image.getDrawable(holder.context))
            }
        }
    }
    /**
     * Returns what the helper builds from the listener in target and this call; the factory itself
     * keeps no per-call state.
     */
    override fun create(call: Call): EventListener {
        return _UtilJvmKt.b(target as EventListener, call)
    }

    /**
     * Merges two inset type masks into one visible and one stable value and notifies listeners
     * only when either differs from the dispatcher's stored pair; the incoming insets are returned
     * unchanged on both paths.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val dispatcher = target as InsetsDispatcher
        val listeners = dispatcher.listeners
        val impl = insets.impl
        val visibleInsets = InsetsValue.max(impl.getInsets(519), impl.getInsets(64))
        val stableInsets = InsetsValue.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64))
        // Both values must match to skip; a change in only the stable insets still notifies every
        // listener.
        if (visibleInsets == dispatcher.insets) {
            if (stableInsets == dispatcher.stableInsets) return insets
        }
        dispatcher.insets = visibleInsets
        dispatcher.stableInsets = stableInsets
        // Listeners are visited from last to first, and each receives both values before its
        // dispatch runs.
        for (index in listeners.size - 1 downTo 0) {
            val listener = listeners[index] as InsetsListener
            listener.insets = visibleInsets
            listener.stableInsets = stableInsets
            listener.dispatch()
        }
        return insets
    }
}
