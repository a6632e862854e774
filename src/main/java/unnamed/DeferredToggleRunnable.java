/*
 * Runnable that later acts on a CountyDropdownHolder: id 0 turns off toggle animation, and any
 * other id flips the popup.
 */
package unnamed;

public final class DeferredToggleRunnable implements Runnable {
	public final int caseId;
	public final CountyDropdownHolder target;

	public DeferredToggleRunnable(CountyDropdownHolder countyDropdownHolder, int i) {
		this.caseId = i;
		this.target = countyDropdownHolder;
	}

	@Override
	public final void run() {
		int i = this.caseId;
		CountyDropdownHolder countyDropdownHolder = this.target;
		switch (i) {
			case 0:
				countyDropdownHolder.setAnimateOnToggle(false);
				return;
			default:
				// The shown state is read when run executes, not when the runnable was created.
				countyDropdownHolder.setPopupVisible(!countyDropdownHolder.getPopupShown());
				return;
		}
	}
}
