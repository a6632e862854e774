/*
 * A class with four untyped fields that serves several unrelated jobs, each set up by its own
 * constructor and served by its own methods. The jobs are: building work requests, preparing a
 * VIEW intent with custom-tab extras, completing pending choices once, resetting an edit-text
 * error state, calling a HardwareRenderer method by reflection, recording unique entries behind
 * one pending disk write, running tasks one at a time, and caching one preference string. Each
 * method casts the fields to what its own constructor stored, so using another constructor's
 * instance throws ClassCastException or NullPointerException.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import dev.tornelor.common.blur.BlurUtil$ReflectionException;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class WorkBuilder {
    /**
     * Depending on the use: the work id, the intent, the view, the method name, the entry
     * reference, the queue lock or the preference key.
     */
    public Object primary;
    /**
     * Depending on the use: the work spec, the callback, the error view, the parameter types, the
     * pending write task, the task queue or the cached preference value.
     */
    public Object secondary;
    /**
     * Its meaning depends on the use, for example that the method was found, that completeAll
     * already ran, that a serial task is running or that the preference was read.
     */
    public boolean flag;
    /**
     * Depending on the use: the tag set, the activity options, the pending map, the edit texts,
     * the found Method, the channel set or the preference store.
     */
    public Object extra;

    /**
     * Starts with a random id; the spec carries that id as a string together with the worker class
     * name, and the tag set holds the class name.
     */
    public WorkBuilder(Class workerClass) {
        UUID id = UUID.randomUUID();
        this.primary = id;
        this.secondary = new WorkRecord(
                Objects.requireNonNull(((UUID) this.primary).toString()),
                null,
                workerClass.getName(),
                null,
                null,
                null, 0L, 0L, 0L, null, 0, null, 0L, 0L, 0L, 0L,
                false, null, 0, 0L, 0, 0,
                null, null, 0x1FFFFFA);
        this.extra = WakefulServiceHelper.linkedSetOf(
                new String[]{workerClass.getName()});
    }

    /**
     * Checks the spec, builds the request from the current id, spec and tags, then gives the
     * builder a fresh id and spec, so later build calls produce requests with different ids.
     */
    public final WorkRequestSpec build() {
        // A set flag combined with a device-idle constraint is rejected before any request is
        // made.
        if (this.flag
                && ((WorkRecord) this.secondary).constraints.requiresDeviceIdle) {
            AesKeyManager
                    .throwIllegalArgumentMessage("Cannot set backoff criteria on an idle mode job");
            return null;
        }
        // The request is built from the current id and spec before both are replaced below.
        WorkRequestSpec request = new WorkRequestSpec((UUID) this.primary,
                (WorkRecord) this.secondary,
                (Set) this.extra);
        ConstraintSet constraints = ((WorkRecord) this.secondary).constraints;
        boolean hasConstraints;
        // Network and storage constraints are not counted here, so expedited work may still use
        // them.
        if (((Collection) constraints.contentUris).isEmpty() && !constraints.requiresBatteryNotLow
                && !constraints.requiresCharging && !constraints.requiresDeviceIdle) {
            hasConstraints = false;
        } else {
            hasConstraints = true;
        }
        WorkRecord spec = (WorkRecord) this.secondary;
        if (spec.expedited) {
            if (hasConstraints) {
                AesKeyManager
                        .throwIllegalArgumentMessage("Expedited jobs only support network and storage constraints");
                return null;
            }
            // Expedited work also needs a delay of zero; any positive delay is rejected.
            if (spec.delayMillis > 0L) {
                AesKeyManager
                        .throwIllegalArgumentMessage("Expedited jobs cannot be delayed");
                return null;
            }
        }

        String traceTag = spec.traceTag;
        // Without a trace tag, the last dot-separated piece of the class name is used; in both
        // branches the tag is cut to at most 127 characters.
        if (traceTag == null) {
            List parts = StringAliases
                    .split(spec.className, new String[]{"."}, 6);

            String lastPart;
            if (parts.size() == 1) {
                lastPart = (String) parts.get(0);
            } else {
                lastPart = (String) kotlin.collections.CollectionsKt.last(parts);
            }

            spec.traceTag = lastPart.length() > 127 ? StringAliases.take(127, lastPart) : lastPart;
        } else if (traceTag.length() > 127) {
            ((WorkRecord) this.secondary).traceTag = StringAliases.take(127, traceTag);
        }

        // The replacement spec takes the new id and carries every other field over, with new
        // DataMap and ConstraintSet objects, so the returned request and the builder hold
        // different instances of those.
        UUID newId = UUID.randomUUID();
        this.primary = newId;
        WorkRecord workRecord = WorkRecord.EMPTY;

        WorkRecord source = (WorkRecord) this.secondary;
        this.secondary = new WorkRecord(newId.toString(),
                source.state,
                source.className,
                source.mergerName,
                new DataMap(source.inputData),
                new DataMap(source.outputData),
                source.delayMillis,
                source.intervalMillis,
                source.flexMillis,
                new ConstraintSet(source.constraints),
                source.runAttemptCount,
                source.backoffPolicy,
                source.backoffDelayMillis,
                source.lastEnqueueTime,
                source.minimumRetentionMillis,
                source.scheduleRequestedAt,
                source.expedited,
                source.outOfQuotaPolicy,
                source.periodCount,
                source.nextScheduleTimeOverride,
                source.nextScheduleTimeOverrideGeneration,
                source.stopReason,
                source.traceTag,
                source.backOffOnSystemInterruptions,
                524288);
        return request;
    }

    /**
     * Fills in the VIEW intent and returns it with an options bundle, or with null options when no
     * ActivityOptions were created.
     */
    public IntentHolder prepareIntent() {

        Intent intent = (Intent) this.primary;

        // The session extra is added with a null binder only when it is absent, so a session set
        // earlier is kept.
        if (!intent.hasExtra(
                "android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder(
                    "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        // The int constructor sets flag to true, so instant apps stay enabled unless flag was
        // changed.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", flag);

        intent.putExtras(new Bundle());

        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        // The first adjusted default locale supplies the Accept-Language value; an empty locale
        // list or an empty tag adds no header.
        LocaleList locales = LocaleList.getAdjustedDefault();
        String tag = locales.size() > 0 ? locales.get(0).toLanguageTag() :
                null;
        String language = (TextUtils.isEmpty(tag)) ? null : tag;
        if (language != null) {
            Bundle headerBundle = intent.hasExtra(
                    "com.android.browser.headers")
                    ? intent.getBundleExtra(
                    "com.android.browser.headers")
                    : new Bundle();

            // A header the caller already set is left as it is.
            if (!headerBundle.containsKey("Accept-Language")) {
                headerBundle.putString(
                        "Accept-Language", language);
                intent.putExtra(
                        "com.android.browser.headers", headerBundle);
            }
        }

        // From API 34 the options disable share identity; the options are created on demand and
        // reused by both version checks.
        if (Build.VERSION.SDK_INT >= 34) {
            if (((ActivityOptions) this.extra) == null) {
                this.extra = ActivityOptions.makeBasic();
            }
            PendingIntentHandler
                    .disableShareIdentity(
                            (ActivityOptions) this.extra);
        }

        if (Build.VERSION.SDK_INT >= 36) {
            if (((ActivityOptions) this.extra) == null) {
                this.extra = ActivityOptions.makeBasic();
            }
            // Background interaction stays on unless the intent asked to disable it.
            boolean isEnabled = !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false);
            ActivityOptionsCompat.setBackgroundInteraction((ActivityOptions) this.extra, isEnabled);
        }

        Bundle options = ((ActivityOptions) this.extra) != null
                ? ((ActivityOptions) this.extra).toBundle()
                : null;
        return new IntentHolder(20, intent, options, false);
    }

    /**
     * Runs at most once. The first call marks the instance done and snapshots and clears the
     * pending map under the lock; it then calls the callback for each entry with the same state,
     * and later calls return at once.
     */
    public final void completeAll(boolean state) {
        Map<Object, PendingChoices> map;
        synchronized (this) {
            if (this.flag) {
                return;
            }
            this.flag = true;
            LinkedHashMap<Object, PendingChoices> pending =
                    (LinkedHashMap<Object, PendingChoices>)
                            this.extra;
            // Copying before clearing lets the callbacks run after the monitor is released.
            map = kotlin.collections.MapsKt.toMap(pending);
            pending.clear();
        }

        Iterator<Map.Entry<Object, PendingChoices>>
                iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, PendingChoices> entry =
                    iterator.next();
            Object key = entry.getKey();
            PendingChoices choices =
                    (PendingChoices) entry.getValue();

            ((MultiCaseCallback) this.secondary)
                    .invoke(key, choices, state);
        }
    }

    /**
     * Clears flag, resets every tracked edit text to the normal background, and animates the
     * container toward its current measured height.
     */
    public void hideError() {
        View container = (View) this.primary;
        RfLogger.logDebug(
            "ErrorNotificationAdapter",
            "hideError"
        );

        this.flag = false;
        Iterator<EditText> editTexts = ((ArrayList<EditText>) this.extra).iterator();

        while (editTexts.hasNext()) {
            ((EditText) editTexts.next())
                    .setBackgroundResource(DrawableResources.bg_edittext_green);
        }

        Context context = container.getContext();
        int measuredHeight = container.getMeasuredHeight();
        HeightAnimation animation = null;
        if (context != null) {
            animation = new HeightAnimation(container, 1);
            animation.targetHeight = measuredHeight;
        }

        container.startAnimation(animation);
    }

    /**
     * Looks up the named declared method of HardwareRenderer once and makes it accessible. flag is
     * set only after a lookup that does not throw, so a failed lookup is tried again on the next
     * call.
     */
    public synchronized void loadMethod() throws ClassNotFoundException, NoSuchMethodException {
        if (!this.flag) {
            Class<?> rendererClass =
                    Class.forName("android.graphics.HardwareRenderer");
            Class[] parameterTypes = ((Class[]) this.secondary);
            this.extra = rendererClass.getDeclaredMethod((String) this.primary,
                    (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
            if (this.extra != null) {
                ((AccessibleObject) this.extra).setAccessible(true);
            }

            this.flag = true;
        }

    }

    /**
     * Invokes the method with a null receiver, so it must be static; each of the four checked
     * reflection failures is wrapped in BlurUtil$ReflectionException.
     */
    public Object invokeReflective(Object... args) throws BlurUtil$ReflectionException {
        Object[] arguments = (Object[]) Arrays.copyOf(args, args.length);
        try {
            this.loadMethod();
            Method method = ((Method) this.extra);
            return method != null ? method.invoke(null, Arrays.copyOf(arguments, arguments.length)) : null;
        } catch (ClassNotFoundException e) {
            throw new BlurUtil$ReflectionException((Throwable) e);
        } catch (InvocationTargetException e) {
            throw new BlurUtil$ReflectionException((Throwable) e);
        } catch (NoSuchMethodException e) {
            throw new BlurUtil$ReflectionException((Throwable) e);
        } catch (IllegalAccessException e) {
            throw new BlurUtil$ReflectionException((Throwable) e);
        }
    }


    /**
     * Adds the pair under the lock and marks the reference as changed; returns false, and
     * schedules no write, when tryAdd refuses the pair.
     */
    public boolean addUniqueEntry(String key, String value) {
        synchronized (this) {
            if (!((EntrySet) ((AtomicMarkableReference) this.primary).getReference()).tryAdd(key, value)) {
                return false;
            }

            AtomicMarkableReference reference = (AtomicMarkableReference) this.primary;
            reference.set(((EntrySet) reference.getReference()), true);
        }

        DeferredActionRunner task = new DeferredActionRunner(8, this);
        AtomicReference pendingTask = (AtomicReference) this.secondary;
        // Only one write task may be pending. A successful compare-and-set installs this task and
        // submits it to the disk-write executor; if a task is already pending, the loop ends and
        // returns true without submitting another. The loop only retries if the slot was cleared
        // between the failed set and the check.
        do {
            if (pendingTask.compareAndSet((Object) null, task)) {
                ((CrashlyticsWorkers) ((ChannelSet) this.extra).dispatcher).diskWrite.submit(task);
                return true;
            }
        } while (pendingTask.get() == null);

        return true;
    }


    /**
     * If a task is already running, this one is queued with its executor; otherwise the instance
     * is marked busy and the task is run right away, outside the lock.
     */
    public void executeSerially(Runnable runnable, Executor executor) {
        synchronized (this.primary) {
            if (this.flag) {
                ((ArrayDeque) this.secondary).add(new SerialTask(runnable, executor));
                return;
            }

            this.flag = true;
        }

        this.runOnExecutor(runnable, executor);
    }

    /**
     * Reads the preference once and caches it, including a null result for a missing key; later
     * calls return the cached value.
     */
    public String getStoredValue() {
        if (!this.flag) {
            this.flag = true;
            this.secondary = ((PreferenceStore) this.extra)
                .getPreferences()
                .getString((String) this.primary, (String) null);
        }

        return (String) this.secondary;
    }

    /**
     * Writes with apply, which saves asynchronously, and updates the cache at once; flag is left
     * unchanged.
     */
    public void setStoredValue(String newValue) {
        SharedPreferences.Editor editor = ((PreferenceStore) this.extra)
                .getPreferences()
                .edit();
        editor.putString((String) this.primary, newValue);
        editor.apply();
        this.secondary = newValue;
    }

    /**
     * Takes the next queued task, or marks the instance idle when the queue is empty, so the busy
     * flag and the queue change together under the lock.
     */
    public void scheduleNext() {
        SerialTask task;
        synchronized (this.primary) {
            if (((ArrayDeque) this.secondary).isEmpty()) {
                this.flag = false;
                return;
            }

            task = (SerialTask) ((ArrayDeque) this.secondary).remove();
        }

        this.runOnExecutor(task.runnable, task.executor);
    }

    /**
     * A rejected task is skipped and the queue moves on, so one executor that refuses work does
     * not stall the tasks after it.
     */
    public void runOnExecutor(Runnable runnable, Executor executor) {
        Runnable wrapped = new SwitchRunnable(24, this, runnable);

        try {
            executor.execute(wrapped);
        } catch (RejectedExecutionException e) {
            this.scheduleNext();
        }

    }

    public WorkBuilder() {

    }

    /**
     * managed chooses an EntrySet size argument of 8192 instead of 1024; the reference starts
     * unmarked and no write task is pending.
     */
    public WorkBuilder(ChannelSet executor, boolean managed) {
        this.extra = executor;
        this.secondary = new AtomicReference((Object) null);
        this.flag = managed;
        int size = managed ? 8192 : 1024;
        this.primary = new AtomicMarkableReference(new EntrySet(size), false);
    }

    /**
     * The key must not be empty; the value itself is read on the first getStoredValue call.
     */
    public WorkBuilder(PreferenceStore pStore, String key) {
        this.extra = pStore;
        StringChecks.checkNotEmpty(key);
        this.primary = key;
    }

    public WorkBuilder(View contextView, TextView errorView, EditText... editTexts) {
        this.primary = contextView;
        this.secondary = errorView;
        this.extra = new ArrayList();
        int length = editTexts.length;

        // Every edit text is tracked and given a watcher bound to this instance; the final
        // hideError call puts them all in the normal state.
        for (int index = 0; index < length; ++index) {
            TextView textView = editTexts[index];
            ((ArrayList) this.extra).add(textView);
            textView.addTextChangedListener(
                    new InputWatcher(2, this));
        }

        hideError();
    }

    public WorkBuilder(DownloadFunction downloadFunc, MultiCaseCallback captureFunc) {
        this.primary = downloadFunc;
        this.secondary = captureFunc;
        this.extra = new LinkedHashMap();
    }

    /**
     * Kinds 5 and 8 set up a lock object and containers; any other kind makes a VIEW intent with
     * flag true, which is what prepareIntent expects.
     */
    public WorkBuilder(int kind) {
        if (kind == 5) {
            this.primary = new Object();
            this.secondary = new ArrayList();
            this.extra = new ArrayList();
            this.flag = true;
        } else if (kind == 8) {
            this.primary = new Object();
            this.secondary = new ArrayDeque();
            this.extra = new AtomicReference<>();
        } else {
            this.primary = new Intent("android.intent.action.VIEW");
            this.secondary = new AppHelperRoles(14);
            this.flag = true;
        }
    }

    /**
     * Only stores the name and the types; the lookup waits for the first loadMethod call.
     */
    public WorkBuilder(String methodName, Class... parameterTypes) {
        this.secondary = parameterTypes;
        this.primary = methodName;
    }
}
