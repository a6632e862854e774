/*
 * SVG element with four coordinate fields, x1, y1, x2 and y2, each null until assigned; o()
 * returns "linearGradient".
 */
package unnamed;

public final class LinearGradientElement extends com.caverock.androidsvg.f {
	public com.caverock.androidsvg.g x1 = null;
	public com.caverock.androidsvg.g y1 = null;
	public com.caverock.androidsvg.g x2 = null;
	public com.caverock.androidsvg.g y2 = null;

	@Override
	public final String o() {
		return "linearGradient";
	}
}
