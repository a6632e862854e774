package unnamed;

/**
 * Array ids by name (array). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; styleables come from R.
 */
public abstract class ArrayIds {
    public static int emergency_timeout_titles = R.array.emergency_timeout_titles;
    public static int pref_last_state_timeout_titles = R.array.pref_last_state_timeout_titles;
    public static int pref_last_state_timeout_values = R.array.pref_last_state_timeout_values;
    public static int pref_lock_string_times = R.array.pref_lock_string_times;
}
