package unnamed;

/**
 * Id ids by name (id). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class TransitionIds {
    public static int transition_current_scene = 2131363673;
}
