package unnamed;

/**
 * Id ids by name (id). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class MaterialIds {
    public static int material_value_index = 2131363670;
    public static int snackbar_text = 2131363671;
}
