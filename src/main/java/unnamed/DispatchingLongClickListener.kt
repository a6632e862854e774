/*
 * Routes a long click to one of several actions chosen by kind, casting first and second to the
 * operand types that action expects. Most branches copy text to the clipboard with a completion
 * callback or pass a path to a callback. One branch starts a drag on a RecyclerView item, and one
 * passes backup data to a handler. Every branch returns true, consuming the long click, except
 * kind 2, which returns false.
 */
package unnamed

import android.util.Log
import android.view.VelocityTracker
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.restorebackup.backups.BackupData

import java.lang.ref.Reference
import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

class DispatchingLongClickListener(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : View.OnLongClickListener {

    /**
     * Fixes kind at 7, with item as first and the callback reference as second, so the callback is
     * held only weakly.
     */
    constructor(owner: PasswordListOwner, item: PasswordItem, callback: WeakReference<*>) : this(7, item, callback)

    override fun onLongClick(view: View): Boolean {
        val a = kind
        val c = second
        val b = first
        when (a) {
            0 -> {
                val callbacks = b as BackupCallbacks
                val data = c as BackupData
                (callbacks.actionHandler as BackupActionHandler).invoke(data)
                return true
            }
            1 -> {
                val c1: ClipboardViewHolder = b as WindowInsetsHolder
                val ref = c as Ref.ObjectRef<*>
                // Copies the string in ref.element and passes a DispatchRunnable with selector 18
                // over the same holder and ref as the completion callback.
                ClipboardHelper.copy(
                    c1.context,
                    ref.element as String, DispatchRunnable(18, c1, ref)
                )
                return true
            }
            2 -> {
                val identityFieldItem = b as IdentityFieldItem
                val identityItemViewHolder = c as IdentityItemViewHolder
                // A blank field value is not copied, and in both cases the click is left
                // unconsumed.
                if (!identityFieldItem.identityField.value().isBlank()) {
                    ClipboardHelper.copy(
                        ((identityItemViewHolder.binding as ViewDataBinding2).root.context),
                        identityFieldItem.identityField.value(),
                        CopiedCallback(12, identityItemViewHolder, identityFieldItem)
                    )
                }
                return false

            }
            3 -> {
                val matchingViewHolder: ClipboardViewHolder = b as MatchingViewHolder
                val item = c as MatchingItemBinding
                // All spaces are removed from the login text before it is copied.
                ClipboardHelper.copy(
                    matchingViewHolder.context,
                    StringEdits.replace(item.loginText.text.toString(), " ", ""),
                    CopiedCallback(28, matchingViewHolder, item)
                )
                return true
            }
            4 -> {
                val holder = b as TextItemViewHolder
                val item = c as TextItem
                ClipboardHelper.copy(
                    holder.context,
                    item.text,
                    TaskRunnableRoles(
                        3, holder
                    )
                )
                return true
            }
            5 -> {
                val adapter = b as RoboFormListAdapter
                val holder = c as ItemViewHolder
                // Without a touch helper, the click is consumed and nothing else happens.
                val helper = adapter.touchHelper
                if (helper != null) {
                    val callback = helper.callback
                    val recyclerView: RecyclerView = helper.recyclerView
                    val flags = callback.movementFlags(recyclerView, holder)
                    // A drag starts only when the absolute movement flags have a bit set in
                    // 0xff0000 and the holder's view is a direct child of the helper's
                    // RecyclerView. Otherwise an error is logged and nothing moves.
                    if ((DragCallback.toAbsoluteFlags(flags, recyclerView.layoutDirection) and 0xff0000) != 0) {
                        if (holder.view.parent !== helper.recyclerView) {
                            Log.e(
                                "ItemTouchHelper",
                                "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper."
                            )
                        } else {
                            // Any old velocity tracker is recycled before a new one is obtained,
                            // and both drag offsets are reset, so the new drag starts from zero.
                            val tracker = helper.velocityTracker
                            if (tracker != null) {
                                tracker.recycle()
                            }
                            helper.velocityTracker = VelocityTracker.obtain()
                            helper.dragDy = 0.0f
                            helper.dragDx = 0.0f
                            helper.select(holder, 2)
                        }
                    } else {
                        Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled")
                    }
                }
                return true
            }
            6 -> {
                (b as Invokable2).invoke(c as String, true)
                return true
            }
            7 -> {
                val item = b as PasswordItem
                // A cleared weak reference turns the click into a no-op that still returns true.
                val callback = (c as WeakReference<*>).get() as Invokable2?
                if (callback != null) {
                    callback.invoke(item.path, false)
                }
                return true
            }
            else -> {
                // Works like kind 7 but takes the path directly instead of reading it from a
                // PasswordItem.
                val reference: Reference<*> = b as WeakReference<*>
                val path = c as String
                val callback = reference.get() as Invokable2?
                if (callback != null) {
                    callback.invoke(path, false)
                }
                return true
            }
        }
    }
}
