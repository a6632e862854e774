package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class CommonStrings {
    public static int common_google_play_services_unknown_issue = 2131952692;
    public static int time_min = 2131954142;
    public static int time_sec = 2131954291;
}
