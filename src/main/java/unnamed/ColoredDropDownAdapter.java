/*
 * Highlights the drop-down row whose text matches the owning view's current text.
 * updateColorStates caches a ripple color list and a state-dependent background list built from
 * the owner's text colors and background color. getView uses those cached lists but reads the
 * owner's background color live, so updateColorStates must run again whenever the owner's colors
 * change.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class ColoredDropDownAdapter extends ArrayAdapter<String> {

    public ColorStateList backgroundStates;
    public ColorStateList pressedStates;
    public final ColoredDropDownView owner;

    public ColoredDropDownAdapter(ColoredDropDownView owner, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.owner = owner;
        updateColorStates();
    }

    public final void updateColorStates() {
        ColoredDropDownView view = this.owner;
        ColorStateList textColors = view.textColors;
        ColorStateList background = null;
        ColorStateList pressed;
        if (textColors != null) {
            int[] pressedState = {android.R.attr.state_pressed};
            // A pressed row takes the text color for the pressed state, and every other state maps
            // to 0, which is fully transparent, so the ripple appears only on press.
            pressed = new ColorStateList(
                    new int[][]{pressedState, new int[0]},
                    new int[]{textColors.getColorForState(pressedState, 0), 0});
        } else {
            pressed = null;
        }
        this.pressedStates = pressed;

        if (view.backgroundColor != 0 && view.textColors != null) {
            int[] hoveredState = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int[] selectedState = {android.R.attr.state_selected, -android.R.attr.state_pressed};
            int selectedColor = view.textColors.getColorForState(selectedState, 0);
            int hoveredColor = view.textColors.getColorForState(hoveredState, 0);
            int[] colors = new int[3];
            colors[0] = ColorUtils3.setAlpha(selectedColor, view.backgroundColor);
            colors[1] = ColorUtils3.setAlpha(hoveredColor, view.backgroundColor);
            colors[2] = view.backgroundColor;
            // ColorStateList uses the first state set that matches, so selected must come before
            // hovered, and the empty set comes last as the fallback to the plain background color.
            background = new ColorStateList(
                    new int[][]{selectedState, hoveredState, new int[0]},
                    colors);
        }
        this.backgroundStates = background;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        if (itemView instanceof TextView) {
            TextView textView = (TextView) itemView;
            boolean isSelected = this.owner.getText().toString().contentEquals(textView.getText());
            Drawable background = null;
            if (isSelected && this.owner.backgroundColor != 0) {
                background = new ColorDrawable(this.owner.backgroundColor);
                // The tint and ripple are added only when a pressed list exists, which needs text
                // colors at the last updateColorStates call; otherwise the row keeps the flat
                // background color.
                if (this.pressedStates != null) {
                    background.setTintList(this.backgroundStates);
                    background = new RippleDrawable(this.pressedStates, background, null);
                }
            }

            // A row that is not selected gets a null background, which also clears a highlight
            // left on a recycled convertView.
            textView.setBackground(background);
        }

        return itemView;
    }
}
