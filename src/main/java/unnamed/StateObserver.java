package unnamed;

public interface StateObserver {
    MultiTypeHandler COMPARATOR_NAME_ASC = new MultiTypeHandler(
    27);
    MultiTypeHandler COMPARATOR_NAME_DESC = new MultiTypeHandler(
            28);
    MultiTypeHandler COMPARATOR_DATE_ASC = new MultiTypeHandler(
            29);
    AnimationUtils2 COMPARATOR_SIZE_ASC = new AnimationUtils2(
    0);
    AnimationUtils2 COMPARATOR_SIZE_DESC = new AnimationUtils2(
    1);

    void notifyChanged(LifecycleListener lifecycleListener, LifecycleEvent lifecycleEvent, boolean value);
}
