/*
 * Job whose handleChildFailure answers false for every child failure it receives.
 */
package unnamed;

public final class NeverRetryFilter extends JobSupportBase {
	@Override
	public final boolean handleChildFailure(Throwable cause) {
		return false;
	}

	public NeverRetryFilter(ParentJob job) {
		super(job);
	}
}
