/*
 * Adapter whose setters ignore their input and whose getters return fixed defaults: user-agent
 * metadata built from an empty map, and a webauthn support level of 0.
 */
package unnamed;

import java.util.Collections;

public final class NullStateHolder extends LegacyBridgeAdapter {
	@Override
	public void setForceDarkStrategy() {
	}

	@Override
	public void applyUserAgentMetadata(UserAgentInfo metadata) {
	}

	@Override
	public void setWebauthnSupportLevel(int level) {
	}

	@Override
	public UserAgentInfo getUserAgentMetadata() {
		return UserAgentMetadataFactory.fromMap(Collections.emptyMap());
	}

	@Override
	public int getWebauthnSupportLevel() {
		return 0;
	}

	@Override
	public void disableAlgorithmicDarkening() {
	}

	@Override
	public void setForceDarkOn() {
	}


	/**
	 * The delegate is only handed to the superclass.
	 */
	public NullStateHolder(Object delegate) {
		super(delegate);
	}
}
