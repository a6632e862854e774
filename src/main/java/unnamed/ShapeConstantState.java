/*
 * Shared state for a shape drawable. The copy constructor clones another state field by field, and
 * newDrawable builds a GradientDrawableCompat around this state. The model constructor starts from
 * defaults with only the shape model set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeConstantState extends Drawable.ConstantState {
	public ShapeAppearanceSpec shapeModel;
	public float translateX;
	public float translateY;
	public ShapeDrawableSource shapeDrawable;
	public ColorStateList fillColor;
	public ColorStateList strokeColor;
	public PorterDuff.Mode tintMode;
	public float cornerSize;
	public int alpha;
	public Rect padding;
	public ColorStateList tintList;
	public float scaleX;
	public float scaleY;
	public int insetLeft;
	public int insetTop;
	public int insetRight;
	public ShadowHelper shadowHelper;
	public Paint.Style paintStyle;

	/**
	 * Defaults are written first, then overwritten from the source. References such as shapeModel,
	 * shapeDrawable, shadowHelper and the color lists are shared with the source. Only padding
	 * gets a new Rect, so changing one state's padding leaves the other alone.
	 */
	public ShapeConstantState(ShapeConstantState shapeState) {
		fillColor = null;
		strokeColor = null;
		tintList = null;
		tintMode = PorterDuff.Mode.SRC_IN;
		padding = null;
		scaleX = 1.0f;
		scaleY = 1.0f;
		alpha = 255;
		translateX = 0.0f;
		translateY = 0.0f;
		insetLeft = 0;
		insetTop = 0;
		insetRight = 0;
		paintStyle = Paint.Style.FILL_AND_STROKE;
		shapeModel = shapeState.shapeModel;
		shapeDrawable = shapeState.shapeDrawable;
		shadowHelper = shapeState.shadowHelper;
		cornerSize = shapeState.cornerSize;
		fillColor = shapeState.fillColor;
		strokeColor = shapeState.strokeColor;
		tintMode = shapeState.tintMode;
		tintList = shapeState.tintList;
		alpha = shapeState.alpha;
		scaleX = shapeState.scaleX;
		insetRight = shapeState.insetRight;
		insetLeft = shapeState.insetLeft;
		scaleY = shapeState.scaleY;
		translateX = shapeState.translateX;
		translateY = shapeState.translateY;
		insetTop = shapeState.insetTop;
		paintStyle = shapeState.paintStyle;
		// A null source padding stays null.
		if (shapeState.padding != null) {
			padding = new Rect(shapeState.padding);
		}
	}

	@Override
	public final int getChangingConfigurations() {
		return 0;
	}

	@Override
	public Drawable newDrawable() {
		// The drawable receives this state itself, not a copy, and both flags are set before it is
		// returned.
		GradientDrawableCompat materialShapeDrawable = new GradientDrawableCompat(this);
		materialShapeDrawable.isConstantStateCopy = true;
		materialShapeDrawable.mutated = true;
		return materialShapeDrawable;
	}

	/**
	 * On this path shapeDrawable stays null and cornerSize stays 0.
	 */
	public ShapeConstantState(ShapeAppearanceSpec shapeModel2) {
		fillColor = null;
		strokeColor = null;
		tintList = null;
		tintMode = PorterDuff.Mode.SRC_IN;
		padding = null;
		scaleX = 1.0f;
		scaleY = 1.0f;
		alpha = 255;
		translateX = 0.0f;
		translateY = 0.0f;
		insetLeft = 0;
		insetTop = 0;
		insetRight = 0;
		paintStyle = Paint.Style.FILL_AND_STROKE;
		shapeModel = shapeModel2;
		shadowHelper = null;
	}
}
