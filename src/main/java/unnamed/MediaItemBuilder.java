package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface MediaItemBuilder {
    MediaItem build();

    void setExtras(Bundle bundle);

    void setIndex(int i);

    void setUri(Uri uri);
}
