/*
 * Runs the stored action with the canvas wrapper, then draws the content; action must be set
 * before draw is called.
 */
package unnamed;

public final class ActionCallbackHolder extends ModifierNode implements DrawNode {
    public Callback4 action;

    @Override
    public final void draw(CanvasWrapper canvasWrapper) {
        this.action.invoke(canvasWrapper);
        canvasWrapper.drawContent();
    }
}
