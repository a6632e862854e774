package unnamed;

/**
 * The screen whose help rows a UniversalRecyclerAdapter shows (HelpFragment hands itself in when
 * it builds the help list).
 */
public interface HelpItemsOwner {
}
