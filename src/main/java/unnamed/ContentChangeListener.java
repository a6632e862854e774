/*
 * Declares three callbacks, each given the TabItem that was attached, detached or updated.
 */
package unnamed;

public interface ContentChangeListener
{
    void onAttach(final TabItem tab);
    
    void onDetach(final TabItem tab);
    
    void onUpdate(final TabItem tab);
}
