package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;

public abstract class WakefulServiceHelper {
    public static WakeLockWrapper wakeLockHolder = null;
    public static final Object lock = new Object();

    public static Set toLinkedSet(Object... elements) {
        LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(elements.length));
        ArrayUtils2.copyInto(elements, linkedHashSet);
        return linkedHashSet;
    }

    public static SetBuilder nonEmptyOrEmpty(SetBuilder builder) {
        MapBuilder mapBuilder = builder.b;
        mapBuilder.b();
        if (mapBuilder.o0 > 0) {
            return builder;
        }
        return SetBuilder.s;
    }

    public static LinkedHashSet plusSet(Set set, Iterable iterable) {
        set.getClass();
        iterable.getClass();
        Collection collection = iterable instanceof Collection ? (Collection) iterable : null;
        Integer size = collection != null ? Integer.valueOf(collection.size()) : null;
        int size2 = size != null ? size.intValue() + set.size() : set.size() * 2;
        LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(size2));
        linkedHashSet.addAll(set);
        CollectionSortKt.addAll(linkedHashSet, iterable);
        return linkedHashSet;
    }

    public static Set minusSet(Set set, Iterable iterable) {
        Collection elements;
        set.getClass();
        iterable.getClass();
        if (iterable instanceof Collection) {
            elements = (Collection) iterable;
        } else {
            elements = kotlin.collections.CollectionsKt.toList(iterable);
        }
        Collection collection = elements;
        if (collection.isEmpty()) {
            return kotlin.collections.CollectionsKt.toSet((Iterable) set);
        }
        if (collection instanceof Set) {
            Iterable iterable2 = (Iterable) set;
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            for (Object obj : iterable2) {
                if (!((Set) collection).contains(obj)) {
                    linkedHashSet.add(obj);
                }
            }
            return linkedHashSet;
        }
        LinkedHashSet linkedHashSet2 = new LinkedHashSet(set);
        linkedHashSet2.removeAll(collection);
        return linkedHashSet2;
    }

    public static Set singletonSet(Object any) {
        Set singleton = Collections.singleton(any);
        singleton.getClass();
        return singleton;
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (lock) {
            initWakeLockHolder(context);
            boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            ComponentName startService = context.startService(intent);
            if (startService != null) {
                if (!booleanExtra) {
                    wakeLockHolder.acquire();
                }
                return startService;
            }
            return null;
        }
    }

    public static void initWakeLockHolder(Context context) {
        if (wakeLockHolder == null) {
            WakeLockWrapper wakeLock = new WakeLockWrapper(context);
            wakeLockHolder = wakeLock;
            synchronized (wakeLock.lock) {
                wakeLock.enabled = true;
            }
        }
    }

    public static void completeWakefulIntent(Intent intent) {
        synchronized (lock) {
            if (wakeLockHolder != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                wakeLockHolder.release();
            }
        }
    }
}
