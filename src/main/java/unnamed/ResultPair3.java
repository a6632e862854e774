/*
 * Immutable pair of a CameraMode and a ViewportInfo, both set once in the constructor.
 */
package unnamed;

public final class ResultPair3 {
    public final CameraMode amendResult;
    public final ViewportInfo amendedFrame;

    public ResultPair3(CameraMode amendResult, ViewportInfo amendedFrame) {
        super();
        this.amendResult = amendResult;
        this.amendedFrame = amendedFrame;
    }
}
