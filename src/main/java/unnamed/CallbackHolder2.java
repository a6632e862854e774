/*
 * Abstract SVG element base that adds an aspect-ratio field, which is null until set.
 */
package unnamed;

public abstract class CallbackHolder2 extends SvgElement {
    public AspectRatio callback;

    public CallbackHolder2() {
        this.callback = null;
    }
}
