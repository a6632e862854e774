package unnamed;

import okhttp3.internal.http2.Http2Connection;

public final class DeferredTaskAction implements NoArgFunction {
	public final int mode;
	public final Object target;
	public final int id;
	public final long value;

	public DeferredTaskAction(final Http2Connection http2Connection, final int i,
			final long j) {
		this.mode = 1;
		this.target = http2Connection;
		this.id = i;
		this.value = j;
	}

	public DeferredTaskAction(final BiometricPromptHost biometricPromptHost, final long j,
			final int i) {
		this.mode = 0;
		this.target = biometricPromptHost;
		this.value = j;
		this.id = i;
	}

	/** Invoke the function. */
	@Override
	public final Object invoke() {
		final int i = this.mode;
		final long j = this.value;
		final int i2 = this.id;
		final Object obj = this.target;
		switch (i) {
			case 0:
				final SessionState sessionManager = ((BiometricPromptHost) obj).state;
				if (sessionManager.matches(j)) {
					sessionManager.entries.remove(i2);
				}
				return kotlin.Unit.INSTANCE;
			default:
				return Http2Connection.e((Http2Connection) obj, i2, j);
		}
	}
}
