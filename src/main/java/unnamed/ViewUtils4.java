/*
 * Holds an attribute array and two unrelated static helpers. One looks up a KSerializer for a
 * type: it tries the BillingFactories caches first, then SerializerFactory, and finally wraps a
 * result from that second step for nullable types. The other installs a StateListAnimator that
 * changes an AppBarLayout's elevation with its state.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Result;

import kotlinx.serialization.KSerializer;

public abstract class ViewUtils4 {
    /**
     * Contains only android.R.attr.stateListAnimator.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS;
    static {
        STATE_LIST_ANIMATOR_ATTRS = new int[] { android.R.attr.stateListAnimator };
    }

    public static final KSerializer createSerializer(TypedHolder2 holder, ParsedResult type, boolean strict) {
        bt3 kClass = vu8.c(type);
        boolean nullable = type.isValid();
        Iterable arguments = (Iterable) type.getEntries();
        ArrayList assignable = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arguments, 10));
        Iterator iterator = arguments.iterator();
        // If the type has any entries, the result of z53.f is thrown, so only types without
        // entries reach the lookups below.
        if (iterator.hasNext()) {
            throw z53.f(iterator);
        }
        KSerializer serializer;
        if (assignable.isEmpty()) {
            if (hma.a(kClass).isInterface()) {
                holder.getClass();
            }
            Factory factory = BillingFactories.primaryFactory;
            // A non-nullable type is looked up in primaryFactory and a nullable one in
            // secondaryFactory. A hit is returned as it is, without the nullable wrapping applied
            // later.
            if (!nullable) {
                serializer = BillingFactories.primaryFactory.serializerFor(kClass);
                if (serializer == null) {
                    serializer = null;
                }
            } else {
                serializer = BillingFactories.secondaryFactory.serializerFor(kClass);
            }
        } else {
            holder.getClass();
            Factory factory = BillingFactories.primaryFactory;
            final Object lookup;
            if (!nullable) {
                lookup = BillingFactories.primaryCache.lookup(kClass, assignable);
            } else {
                lookup = BillingFactories.secondaryCache.lookup(kClass, assignable);
            }
            // A Result.Failure from the cache counts as a miss.
            serializer = (KSerializer) (lookup instanceof Result.Failure ? null : lookup);
        }
        if (serializer != null) {
            return serializer;
        }
        KSerializer serializer3;
        if (assignable.isEmpty()) {
            // When SerializerFactory has nothing, an interface class still gets a db5 for kClass,
            // and any other class ends with null.
            serializer3 = SerializerFactory.serializerOrNull(kClass);
            if (serializer3 == null) {
                holder.getClass();
                if (hma.a(kClass).isInterface()) {
                    serializer3 = new db5(kClass);
                } else {
                    serializer3 = null;
                }
            }
        } else {
            final ArrayList serializersFor = SerializerFactory.serializersFor(holder, assignable, strict);
            // If no serializers can be found for the arguments, the whole lookup returns null.
            if (serializersFor == null) {
                return null;
            }
            serializer3 = SerializerFactory.serializerFor(kClass, serializersFor, new pd0(assignable, 1));
            if (serializer3 == null) {
                if (hma.a(kClass).isInterface()) {
                    serializer3 = new db5(kClass);
                } else {
                    serializer3 = null;
                }
            }
        }
        if (serializer3 != null) {
            // Only this fallback path wraps the result for a nullable type.
            if (nullable) {
                return NullableSerializers.nullable(serializer3);
            }
            return serializer3;
        }
        // A type with no serializer gives null instead of an exception.
        return null;
    }

    public static void applyAppBarElevation(AppBarLayout appBarLayout, float f) {
        // One resource duration is used for both animated states; the fallback state changes at
        // once.
        int integer = appBarLayout.getResources().getInteger(pl5.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // States are matched in the order they are added, so this liftable, not-lifted case must
        // come before the plain enabled case, which would also match it.
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled, ij5.state_liftable, -ij5.state_lifted}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0f}).setDuration(integer));
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{f}).setDuration(integer));
        // An empty state set matches any state left over, such as a disabled bar, and drops
        // elevation to 0 with no animation.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0f}).setDuration(0L));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }
}
