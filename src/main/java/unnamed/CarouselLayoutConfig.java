/*
 * Mutable settings holder that builds a CarouselLayoutManager from its current field values.
 */
package unnamed;

import com.evvitia.roboform.filefragments.identity.cardstack.CarouselLayoutManager;

/**
 * Carousel Layout
 */
public final class CarouselLayoutConfig {
    public boolean flatLayout;
    public boolean infinite;
    public boolean alphaFade;
    public boolean scaleDown;
    public boolean pageSnap;
    public float scrollFactor;

    public final CarouselLayoutManager createLayoutManager() {
        // Argument order differs from field order: scrollFactor goes third, and scaleDown comes
        // before alphaFade.
        return new CarouselLayoutManager(this.flatLayout, this.infinite, this.scrollFactor, this.scaleDown, this.alphaFade, this.pageSnap);
    }
}
