/*
 * Exposes an Android ContentInfo through one interface, together with its clip data, source and
 * flag values.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {
    ContentInfo getContentInfo();

    ClipData getClipData();

    int getSource();

    int getFlags();
}
