/*
 * A Function0 over a ProcessInfoProvider that returns a process name, obtained in one of two ways
 * chosen by kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    public final int kind;
    public final ProcessInfoProvider owner;

    public LazyValueSupplier(ProcessInfoProvider provider, int kind) {
        this.kind = kind;
        this.owner = provider;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ProcessInfoProvider owner = this.owner;
        // Kind 0 reads processName from the provider's lazily created ProcessDetails, creating
        // them on first use; any other kind resolves the name from the provider's context.
        switch (kind) {
            case 0:
                ProcessDetails details =
                        (ProcessDetails) owner
                                .extrasLazy.getValue();
                return details.processName;
            default:
                return ProcessNameResolver.resolve(owner.context);
        }
    }
}
