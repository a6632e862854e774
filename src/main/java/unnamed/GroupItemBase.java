package unnamed;

/** A row of the identity page's grouped list: the identity groups' entries extend it. */
public abstract class GroupItemBase {
}
