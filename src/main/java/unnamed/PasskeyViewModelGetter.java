/*
 * Supplies one value from a PasskeyViewModel on each invoke: id 0 returns its domain, and any
 * other id returns its dates, both read through PasskeyViewModel's static accessors.
 */
package unnamed;

import com.evvitia.roboform.passkeyservice.vm.PasskeyViewModel;

public final class PasskeyViewModelGetter implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final PasskeyViewModel model;

    public PasskeyViewModelGetter(PasskeyViewModel viewModel, int id) {
        this.id = id;
        this.model = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return PasskeyViewModel.getDomain(model);
            }
            default: {
                return PasskeyViewModel.getDates(model);
            }
        }
    }
}
