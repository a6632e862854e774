package unnamed;

/**
 * Id ids by name (id). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class SearchViewIds {
    public static int match_case = 2131362762;
    public static int match_whole_words_only = 2131362765;
    public static int reset_to_defaults = 2131363133;
    public static int search_for_all_words = 2131363211;
    public static int search_for_any_word = 2131363212;
    public static int search_for_exact_phrase = 2131363213;
    public static int search_in_content = 2131363215;
    public static int search_in_filename = 2131363216;
    public static int text = 2131363458;
    public static int typeChooser = 2131363570;
}
