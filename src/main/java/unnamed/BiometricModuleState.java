/*
 * Immutable snapshot of the device's biometric readiness, held as five flags. Equality and hashing
 * go by value, so two snapshots with the same flags compare equal and hash alike.
 */
package unnamed;

public final class BiometricModuleState {

    /**
     * If BiometricManager can be reached
     */
    public final boolean managerAccessible;

    /**
     * If there is a hardware in the device.
     */
    public final boolean hardwarePresent;

    /**
     * If the hardware has any enrolled data
     */
    public final boolean enrolled;

    /**
     * If Biometric is in a temporary lockdown
     */
    public final boolean lockedOut;

    /**
     * If Biometric is in a permanent lockdown
     */
    public final boolean permanentlyLocked;

    /**
     * Arguments follow field order; every combination of flags is accepted, and none is checked
     * against the others.
     */
    public BiometricModuleState(boolean managerAccessible,
                                boolean hardwarePresent,
                                boolean enrolled, boolean lockedOut,
                                boolean permanentlyLocked) {

        this.managerAccessible = managerAccessible;
        this.hardwarePresent = hardwarePresent;
        this.enrolled = enrolled;
        this.lockedOut = lockedOut;
        this.permanentlyLocked = permanentlyLocked;
    }

    /**
     * instanceof also rejects null. Flags are compared in declaration order, and the first
     * difference returns false.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BiometricModuleState)) return false;

        BiometricModuleState ma = (BiometricModuleState) o;

        if ((this.managerAccessible != ma.managerAccessible)) return false;
        if ((this.hardwarePresent != ma.hardwarePresent)) return false;
        if ((this.enrolled != ma.enrolled)) return false;
        if ((this.lockedOut != ma.lockedOut)) return false;
        return (this.permanentlyLocked == ma.permanentlyLocked);
    }

    /**
     * Uses a 31-multiplier scheme over all five flags. managerAccessible's Boolean.hashCode (1231
     * for true, 1237 for false) is multiplied by 31, HashUtils2.combine folds in the middle three,
     * and permanentlyLocked's hash is added last without a further multiply.
     */
    @Override
    public final int hashCode() {
        int result;
        int i1, i5;

        i1 = Boolean.hashCode(this.managerAccessible);
        result = i1 * 31;

        result = HashUtils2.combine(result, 31, this.hardwarePresent);

        result = HashUtils2.combine(result, 31, this.enrolled);

        result = HashUtils2.combine(result, 31, this.lockedOut);

        i5 = Boolean.hashCode(this.permanentlyLocked);
        result = result + i5;

        return result;
    }

    /**
     * Labels come from the literals passed below, each followed by its flag in declaration order,
     * with ')' closing the text.
     */
    @Override
    public final String toString() {
        StringBuilder sb = StringFormatter.start(
                "BiometricModuleState(managerAccessible=",
                ", hardwarePresent=",
                ", enrolled=",
                this.managerAccessible, this.hardwarePresent);

        StringFormatter.appendPair(sb, this.enrolled, ", lockedOut=", this.lockedOut, ", permanentlyLocked=");

        return HashUtils2.appendFields(sb, this.permanentlyLocked, ")").toString();
    }
}
