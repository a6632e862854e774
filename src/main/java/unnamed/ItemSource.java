/*
 * Looks up a database by path and reports whether the source is empty.
 */
package unnamed;

public interface ItemSource {
    public Database findByPath(String path);

    public boolean isEmpty();
}
