package com.evvitia.roboform

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The app's task as Android runs it, under Robolectric: the launcher's start of StarterActivity,
 * then each activity the app starts (the top one is paused before the new one shows, and the one
 * covered is stopped after), an activity that finishes is destroyed and hands its result to the one
 * that started it for a result, which comes back to the front unless it is finishing too.
 * CLEAR_TOP, SINGLE_TOP, REORDER_TO_FRONT and CLEAR_TASK act on the task as on a device.
 */
class AppTask {
    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int, val caller: Activity?) {
        var stopped = false
        var resumed = false
    }

    private fun pause(entry: Entry) {
        if (entry.resumed) entry.controller.pause()
        entry.resumed = false
    }

    private fun resume(entry: Entry) {
        entry.controller.resume().postResume()
        entry.resumed = true
    }

    /** Pause, then stop (the screen went behind another). */
    private fun hide(entry: Entry) {
        pause(entry)
        if (!entry.stopped) {
            entry.controller.stop()
            entry.stopped = true
        }
    }

    private val stack = ArrayList<Entry>()

    val top: Activity get() = stack.last().controller.get()

    val activities: List<Activity> get() = stack.map { it.controller.get() }

    /** Every activity opened so far, by class, in order. */
    val opened = ArrayList<Class<*>>()

    /** The launcher's intent for the app (its icon, or a pinned shortcut's intent when given). */
    fun launch(intent: Intent? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        StartAppRunner.createProviders(app)
        val start = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, StarterActivity::class.java.name)
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shadowOf(app).clearNextStartedActivities()
        open(start, -1, null)
        return settle()
    }

    /** Runs the main looper and follows the screens the app opens and closes until [until] holds (or [ms] pass). */
    fun settle(ms: Long = 30_000, until: ((Activity) -> Boolean)? = null): Activity {
        val end = System.currentTimeMillis() + ms
        var quiet = 0
        while (System.currentTimeMillis() < end) {
            // The app's clock moves with the real one (its waits, e.g. MainActivity's 250 ms before it shows what is pending).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (step()) {
                quiet = 0
                continue
            }
            if (stack.isNotEmpty() && until != null && until(top)) return top
            if (until == null && ++quiet > 20) break
            Thread.sleep(50)
        }
        return top
    }

    /** One start or finish handled; false when nothing happened. */
    private fun step(): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).nextStartedActivityForResult
        if (started != null) {
            shadowOf(app).nextStartedActivity
            val intent = started.intent
            if (intent.component?.packageName == app.packageName) {
                open(intent, started.requestCode, stack.lastOrNull()?.controller?.get())
                return true
            }
            return step()
        }
        val finishing = stack.indexOfLast { it.controller.get().isFinishing }
        if (finishing >= 0) {
            close(finishing)
            return true
        }
        return false
    }

    private fun open(intent: Intent, requestCode: Int, caller: Activity?) {
        val cls = intent.component!!.className
        val flags = intent.flags
        // The screens a start clears or covers go down once the started one shows, as on Android (the app's
        // started count does not fall to 0 on the way).
        val cleared = ArrayList<Entry>()
        var covered: Entry? = null
        fun takeDown() { covered?.let { hide(it) }; cleared.forEach { destroy(it) } }
        stack.lastOrNull()?.let { pause(it) } // the top screen pauses first
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) cleared.add(stack.removeAt(stack.size - 1))
        }
        val existing = stack.indexOfLast { it.controller.get().javaClass.name == cls }
        val reuse = existing >= 0 && (flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 ||
                existing == stack.size - 1 && flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        if (reuse) {
            val entry = stack[existing]
            if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
                while (stack.size - 1 > existing) cleared.add(stack.removeAt(stack.size - 1))
            } else if (existing != stack.size - 1) {
                stack.removeAt(existing)
                covered = stack.last()
                stack.add(entry)
            }
            if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0) {
                cleared.add(stack.removeAt(stack.size - 1)) // CLEAR_TOP alone makes the activity anew
                return open(intent.setFlags(flags and Intent.FLAG_ACTIVITY_CLEAR_TOP.inv()), requestCode, caller).also { takeDown() }
            }
            val c = entry.controller
            if (c.get().isFinishing) return takeDown()
            if (entry.stopped) {
                c.newIntent(intent)
                entry.stopped = false
                c.restart()
            } else {
                c.newIntent(intent)
            }
            resume(entry)
            return takeDown()
        }
        val below = stack.lastOrNull()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(cls) as Class<out Activity>, intent)
        stack.add(Entry(controller, requestCode, caller).also { it.resumed = true })
        opened.add(controller.get().javaClass)
        controller.setup()
        below?.let { hide(it) }
        takeDown()
    }

    private fun close(index: Int) {
        val entry = stack.removeAt(index)
        val wasTop = index == stack.size
        if (wasTop) pause(entry)
        val activity = entry.controller.get()
        val caller = entry.caller
        if (entry.requestCode >= 0 && caller != null && stack.any { it.controller.get() === caller }) {
            val shadow = shadowOf(activity)
            ReflectionHelpers.callInstanceMethod<Any>(caller, "dispatchActivityResult",
                    ClassParameter.from(String::class.java, null),
                    ClassParameter.from(Int::class.javaPrimitiveType, entry.requestCode),
                    ClassParameter.from(Int::class.javaPrimitiveType, shadow.resultCode),
                    ClassParameter.from(Intent::class.java, shadow.resultIntent),
                    ClassParameter.from(String::class.java, "ACTIVITY_RESULT"))
        }
        val back = stack.lastOrNull()
        if (wasTop && back != null && !back.controller.get().isFinishing) {
            if (back.stopped) back.controller.restart()
            back.stopped = false
            if (!back.resumed) resume(back)
        }
        hide(entry)
        entry.controller.destroy()
    }

    private fun destroy(entry: Entry) {
        if (!entry.controller.get().isDestroyed) {
            hide(entry)
            entry.controller.destroy()
        }
    }

    /** A turn: the top screen is made anew (its state saved and restored). */
    fun turn(): Activity = stack.last().controller.recreate().get()

    /** A turn as Android sends it: the new orientation, then the configuration change (the screen is made anew unless it takes the change itself). */
    fun rotate(): Activity {
        RuntimeEnvironment.setQualifiers("+land")
        return stack.last().controller.configurationChange().get()
    }

    /** The user leaves the app (Home): the top activity is paused and stopped. */
    fun leave() {
        hide(stack.last())
    }

    /** The user comes back to the app's task (its icon while it runs): the top activity starts again. */
    fun comeBack(): Activity {
        stack.last().controller.restart()
        stack.last().stopped = false
        resume(stack.last())
        return settle()
    }
}
