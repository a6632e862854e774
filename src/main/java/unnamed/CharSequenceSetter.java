/*
 * Routes one value into a PromptBuilder according to kind. Kind 0 looks up a module name for a
 * BiometricType. Kinds 1 to 3 set the title, subtitle and description, and every other kind sets
 * the negative button text.
 */
package unnamed;

import dev.tornelor.biometric.compat.BiometricType;

public final class CharSequenceSetter implements Callback4 {
    public final int kind;
    public final PromptBuilder owner;

    public CharSequenceSetter(PromptBuilder promptBuilder, int kind) {
        this.kind = kind;
        this.owner = promptBuilder;
    }

    @Override
    public final Object invoke(Object value) {
        // Setter kinds return kotlin.Unit. Only kind 0 returns real data: the info name of the
        // module that findModule finds with false as its second argument.
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PromptBuilder promptBuilder = this.owner;
        switch (kind) {
            case 0:
                BiometricType biometricType = (BiometricType) value;
                biometricType.getClass();
                return promptBuilder.findModule(biometricType, false).info.name;
            case 1:
                promptBuilder.title = (CharSequence) value;
                return unit;
            case 2:
                promptBuilder.subtitle = (CharSequence) value;
                return unit;
            case 3:
                promptBuilder.description = (CharSequence) value;
                return unit;
            default:
                promptBuilder.negativeButtonText = (CharSequence) value;
                return unit;
        }
    }
}
