package unnamed;

import android.content.ServiceConnection;

public abstract class BoundServiceConnection implements GmsClient2, ServiceConnection {
}
