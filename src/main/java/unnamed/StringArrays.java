package unnamed;

/**
 * Array ids by name (array). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; styleables come from R.
 */
public abstract class StringArrays {
    public static int pref_last_state_timeout_titles = R.array.pref_last_state_timeout_titles;
    public static int pref_last_state_timeout_values = R.array.pref_last_state_timeout_values;
    public static int pref_lock_string_times = R.array.pref_lock_string_times;
    public static int pref_logoff_time_titles = R.array.pref_logoff_time_titles;
}
