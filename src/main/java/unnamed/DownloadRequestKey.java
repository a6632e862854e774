/*
 * Value key that identifies a download request by URL, profile name and tab id.
 */
package unnamed;

public final class DownloadRequestKey {

	public final String url;

	public final String profileName;

	public final long tabId;

	public DownloadRequestKey(final String url, final String profileName, final long tabId) {
		this.url = url;
		this.profileName = profileName;
		this.tabId = tabId;
	}

	/**
	 * Two keys are equal only when all three fields match, and null strings are compared by value.
	 */
	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DownloadRequestKey)) {
			return false;
		}
		final DownloadRequestKey that = (DownloadRequestKey) other;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, that.url)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileName, that.profileName)) {
			return false;
		}
		return this.tabId == that.tabId;
	}

	@Override
	public final int hashCode() {
		// Every field that equals compares feeds the hash, so equal keys get equal hashes.
		return Long.hashCode(this.tabId) + HashUtils2.combine(this.url.hashCode() * 31, 31, this.profileName);
	}

	@Override
	public final String toString() {
		final StringBuilder sb = HashUtils2.startBuilder("DownloadRequestContextKey(url=", this.url, ", profileName=", this.profileName, ", tabId=");
		return HashUtils2.appendFields(sb, this.tabId, ")").toString();
	}
}
