/*
 * Text view that reads an asset font path from the typeface XML attribute and applies that font
 * once, when the view is inflated from a layout.
 */
package com.evvitia.lib_util.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvitia.lib_util.R;


public final class TypefacedTextView extends AppCompatTextView {
	
	public TypefacedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(context, attrs);
	}
	
	public final void applyTypeface(Context context, AttributeSet attrs) {
		// Returns early in the layout editor, leaving the default font in place.
		if (isInEditMode()) return;
		
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView);
		final String typefacePath = typedArray.getString(R.styleable.TypefacedTextView_typeface);
		
		typedArray.recycle();
		
		// Without the attribute the default typeface is kept.
		if (typefacePath != null) {
			final Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
			setTypeface(typeface);
		}
	}
}
