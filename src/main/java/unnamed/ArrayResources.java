package unnamed;

/**
 * Array ids by name (array). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; styleables come from R.
 */
public abstract class ArrayResources {
    public static int emergency_timeout_titles = R.array.emergency_timeout_titles;
    public static int emergency_timeout_values = R.array.emergency_timeout_values;
    public static int pref_lock_times = R.array.pref_lock_times;
}
