/*
 * Shared spacing constants: the app's default spacing and a fixed content padding.
 */
package unnamed;

public abstract class BreachDimens {
    public static final float spacing = AppDimens.defaultSpacing;
    public static final PaddingInsets contentPadding = new PaddingInsets(12.0f, 0.0f, 12.0f, 0.0f);
}
