/*
 * Abstract base that declares Android's Spannable interface but implements none of its methods.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {

}
