/*
 * Gives callers two components through getWriter and getReader.
 */
package unnamed;

public interface ComponentHolder {
    PlaybackController getWriter();

    DisplayInfoProvider getReader();
}
