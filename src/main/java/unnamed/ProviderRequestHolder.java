/*
 * Wrapper around a single final AsyncListAdapter reference.
 */
package unnamed;

public final class ProviderRequestHolder {
	public final AsyncListAdapter delegate;
	
	public ProviderRequestHolder(AsyncListAdapter delegate) {
		this.delegate = delegate;
	}
}
