package unnamed;

public interface ContentListener extends MarkerBase {
}
