/*
 * Static initialization creates a qe0 flag request on the Uri from pw9.a() and reads two
 * measurement flags, keeping only the session stitching one in sessionStitchingEnabled.
 */
package unnamed;

import android.net.Uri;

public final class SessionStitchingFlags {
	public static final uw9 sessionStitchingEnabled;

	static {
		Uri uri = pw9.a();
		qe0 request = new qe0(uri, true, true);
		sessionStitchingEnabled = request.x("measurement.session_stitching_token_enabled", false);
		request.x("measurement.link_sst_to_sid", true);
	}
}
