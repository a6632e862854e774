package unnamed;

public final class PlaceholderBinding extends IteratorBase {
}
