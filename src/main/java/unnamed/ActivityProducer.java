package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The producers an activity-scoped ViewModelLazy takes: index 0 gives the activity's view model
 * store, 1 its default factory, and any other value its default creation extras.
 */
public final class ActivityProducer implements Function0<Object> {
    public final ComponentActivity activity;
    public final int index;

    public ActivityProducer(ComponentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return activity.getViewModelStore();
            case 1:
                return activity.getDefaultViewModelProviderFactory();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
