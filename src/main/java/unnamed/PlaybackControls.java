/*
 * Lifecycle contract for something that can start, stop, pause and release.
 */
package unnamed;

public interface PlaybackControls {
  void start();

  void stop();

  void pause();

  void release();
}
