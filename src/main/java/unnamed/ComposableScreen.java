/*
 * A composable wrapper that gives its content a registry wrapped for saved state. It reads the
 * current registry from RegistryLocals.localRegistry, remembers a SaveableHolder pointing at it,
 * and builds a WrappedStateHolder from the registry and the holder with its own save and restore
 * functions. It then provides that wrapped object as the new localRegistry value around content.
 */
package unnamed;

public abstract class ComposableScreen {

    public static final void Content(final androidx.compose.runtime.internal.ComposableLambdaImpl content, ComposerHandle composer, final int i) {
        composer.startRestartGroup(-709502251);
        // When shouldExecute declines, skipToGroupEnd keeps the previous output, but the restart
        // block is still registered below.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            StateFactory localRegistry = RegistryLocals.localRegistry;
            StateRegistry registry = (StateRegistry) composer.consume(localRegistry);
            composer.startReplaceGroup(1967007413);
            Object[] noInputs = new Object[0];
            Object remembered = composer.rememberedValue();
            AppHelperRoles empty = ComposerDefaults.EMPTY;
            // EMPTY marks a slot that holds nothing yet, so the HolderFactory initializer is built
            // and stored only on the first pass.
            if (remembered == empty) {
                remembered = new HolderFactory(11);
                composer.updateRememberedValue(remembered);
            }
            Initializer holderInitializer = (Initializer) remembered;
            SaveableHolder holder = (SaveableHolder) SaveableRemember.rememberSaveable(noInputs, SaveableHolder.SAVER, holderInitializer, composer, 384);
            // Reassigned on every pass, so the holder always points at the registry currently in
            // scope.
            holder.registry = (StateRegistry) composer.consume(localRegistry);
            composer.endGroup(false);
            Object[] inputs = {registry};
            SaveFunction save = new SaveFunction(1);
            RestoreFunction restore = new RestoreFunction(6, registry, holder);
            PairSaver saver = new PairSaver(20, save, restore);
            boolean changed = composer.changed(registry) | composer.changed(holder);
            Object wrappedInitializer = composer.rememberedValue();
            // Rebuilt on the first pass or when the registry or holder changed, so the initializer
            // always captures the current pair; registry is also the input key.
            if (changed || wrappedInitializer == empty) {
                wrappedInitializer = new WrappedHolderInitializer(16, registry, holder);
                composer.updateRememberedValue(wrappedInitializer);
            }
            WrappedStateHolder wrapped = (WrappedStateHolder) SaveableRemember.rememberSaveable(inputs, saver, (Initializer) wrappedInitializer, composer, 0);
            ComposeSurface.provide(localRegistry.provides(wrapped), ComposableLambdas.create(-412824043, new NodeKey(8, content, wrapped), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScopeHandle scope = composer.endRestartGroup();
        if (scope != null) {
            // The stored block lets the scope rerun Content with the same content and flags.
            scope.block = new ComposableBridge(content, i, 0);
        }
    }
}
