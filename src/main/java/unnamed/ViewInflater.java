/*
 * Creates views: five methods build fixed widget types from a Context and AttributeSet, and
 * createView builds any View subclass by class name through reflection. createView looks up the
 * (Context, AttributeSet) constructor in a static cache shared by all instances, loads and caches
 * it on a miss, then invokes it with this instance's mConstructorArgs array.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Constructor;

public class ViewInflater {

    public static final Class[] CONSTRUCTOR_SIGNATURE = new Class[] {Context.class, AttributeSet.class};
    public static final int[] ON_CLICK_ATTRS = new int[] {android.R.attr.onClick};
    public static final int[] ACCESSIBILITY_HEADING_ATTRS = new int[] {android.R.attr.accessibilityHeading};
    public static final int[] ACCESSIBILITY_PANE_TITLE_ATTRS = new int[] {android.R.attr.accessibilityPaneTitle};
    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = new int[] {android.R.attr.screenReaderFocusable};
    public static final String[] VIEW_PREFIXES = new String[] {"android.widget.", "android.view.", "android.webkit."};
    /**
     * Keyed by the bare name given to createView, not by prefix plus name, so the first
     * constructor cached for a name serves every later call with that name, whatever prefix that
     * call passes.
     */
    public static final ConstructorCache CONSTRUCTOR_CACHE = new ConstructorCache(0);
    public final Object[] mConstructorArgs = new Object[2];

    public AutoCompleteEditText createAutoCompleteTextView(Context context, AttributeSet attrs) {
        return new AutoCompleteEditText(context, attrs, AttrIds.autoCompleteTextViewStyle);
    }

    public AppCompatButton createButton(Context context, AttributeSet attrs) {
        return new AppCompatButton(context, attrs);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new AppCompatCheckBox(context, attrs);
    }

    public RadioButtonCompat createRadioButton(Context context, AttributeSet attrs) {
        return new RadioButtonCompat(context, attrs, AttrIds.radioButtonStyle);
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        return new AppCompatTextView(context, attrs);
    }

    public final View createView(Context context, String name, String prefix) {
        Constructor constructor = (Constructor)CONSTRUCTOR_CACHE.get(name);
        try {
            if (constructor == null) {
                // With prefix "android.widget." and name "Button" this loads
                // android.widget.Button, while a null prefix takes the name as the full class
                // name.
                String className = prefix != null ? prefix.concat(name) : name;
                // Passing false loads the class without running its static initializers;
                // asSubclass throws ClassCastException for a class that is not a View, and the
                // catch turns that into null.
                Class clazz = Class.forName(className, false, context.getClassLoader()).asSubclass(View.class);
                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                CONSTRUCTOR_CACHE.put(name, constructor);
            }
            constructor.setAccessible(true);
            View v = (View)constructor.newInstance(mConstructorArgs);
            return v;
        }
        catch (Exception ex) {
            return null;
        }
    }
}
