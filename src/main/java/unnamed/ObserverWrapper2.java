package unnamed;

/**
 * Adapts a Callback4 to ChangeListener and ReferenceProvider. Every kind value takes the same path
 * in equals, hashCode and onChanged, so kind changes none of the behaviour here. Identity rests
 * entirely on the wrapped observer.
 */
public final class ObserverWrapper2 implements ChangeListener, ReferenceProvider {
    public final int kind;
    public final Callback4 observer;

    public ObserverWrapper2(int kind, Callback4 callback) {
        this.kind = kind;
        this.observer = callback;
    }

    @Override
    public final LiveDataSource getObserver() {
        int kind = this.kind;
        return this.observer;
    }

    /**
     * The other object is equal when it implements both ChangeListener and ReferenceProvider and
     * reports an equal observer. Kind and concrete class are ignored, so two wrappers around the
     * same callback compare equal. A null argument fails the instanceof test and returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 1:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 2:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 3:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 4:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 5:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 6:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 7:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 8:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 9:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 10:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 11:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 12:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 13:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 14:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 15:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 16:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 17:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 18:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 19:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 20:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 21:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 22:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 23:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 24:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 25:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 26:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 27:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            case 28:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
            default:
                return (obj instanceof ChangeListener) && (obj instanceof ReferenceProvider) ? kotlin.jvm.internal.Intrinsics.areEqual(getObserver(), ((ReferenceProvider) obj).getObserver()) : false;
        }
    }

    /**
     * Hashes only the observer, which keeps the hash consistent with equals. A null observer
     * throws NullPointerException here.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return getObserver().hashCode();
            case 1:
                return getObserver().hashCode();
            case 2:
                return getObserver().hashCode();
            case 3:
                return getObserver().hashCode();
            case 4:
                return getObserver().hashCode();
            case 5:
                return getObserver().hashCode();
            case 6:
                return getObserver().hashCode();
            case 7:
                return getObserver().hashCode();
            case 8:
                return getObserver().hashCode();
            case 9:
                return getObserver().hashCode();
            case 10:
                return getObserver().hashCode();
            case 11:
                return getObserver().hashCode();
            case 12:
                return getObserver().hashCode();
            case 13:
                return getObserver().hashCode();
            case 14:
                return getObserver().hashCode();
            case 15:
                return getObserver().hashCode();
            case 16:
                return getObserver().hashCode();
            case 17:
                return getObserver().hashCode();
            case 18:
                return getObserver().hashCode();
            case 19:
                return getObserver().hashCode();
            case 20:
                return getObserver().hashCode();
            case 21:
                return getObserver().hashCode();
            case 22:
                return getObserver().hashCode();
            case 23:
                return getObserver().hashCode();
            case 24:
                return getObserver().hashCode();
            case 25:
                return getObserver().hashCode();
            case 26:
                return getObserver().hashCode();
            case 27:
                return getObserver().hashCode();
            case 28:
                return getObserver().hashCode();
            default:
                return getObserver().hashCode();
        }
    }

    /**
     * Every value is passed to the callback unchanged, whatever the kind.
     */
    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        Callback4 callback = this.observer;
        switch (kind) {
            case 0:
                callback.invoke(object);
                break;
            case 1:
                callback.invoke(object);
                break;
            case 2:
                callback.invoke(object);
                break;
            case 3:
                callback.invoke(object);
                break;
            case 4:
                callback.invoke(object);
                break;
            case 5:
                callback.invoke(object);
                break;
            case 6:
                callback.invoke(object);
                break;
            case 7:
                callback.invoke(object);
                break;
            case 8:
                callback.invoke(object);
                break;
            case 9:
                callback.invoke(object);
                break;
            case 10:
                callback.invoke(object);
                break;
            case 11:
                callback.invoke(object);
                break;
            case 12:
                callback.invoke(object);
                break;
            case 13:
                callback.invoke(object);
                break;
            case 14:
                callback.invoke(object);
                break;
            case 15:
                callback.invoke(object);
                break;
            case 16:
                callback.invoke(object);
                break;
            case 17:
                callback.invoke(object);
                break;
            case 18:
                callback.invoke(object);
                break;
            case 19:
                callback.invoke(object);
                break;
            case 20:
                callback.invoke(object);
                break;
            case 21:
                callback.invoke(object);
                break;
            case 22:
                callback.invoke(object);
                break;
            case 23:
                callback.invoke(object);
                break;
            case 24:
                callback.invoke(object);
                break;
            case 25:
                callback.invoke(object);
                break;
            case 26:
                callback.invoke(object);
                break;
            case 27:
                callback.invoke(object);
                break;
            case 28:
                callback.invoke(object);
                break;
            default:
                callback.invoke(object);
                break;
        }
    }
}
