/*
 * Single-method callback that receives a ResolutionRequest.
 */
package unnamed;

public interface EventListener3 {
    void onEvent(ResolutionRequest resolutionRequest);
}
