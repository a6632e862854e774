/*
 * Static helpers that call View window-inset and state-description methods directly.
 * View.getStateDescription and setStateDescription exist only from API level 30, so callers must
 * check the version first on older devices.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewStateCompat
{

	public static WindowInsets dispatchApplyWindowInsets(View v, WindowInsets insets)
	{
		return v.dispatchApplyWindowInsets(insets);
	}

	public static CharSequence getStateDescription(View v)
	{
		return v.getStateDescription();
	}

	public static void setStateDescription(View v, CharSequence stateDescription)
	{
		v.setStateDescription(stateDescription);
	}
}
