/*
 * Produces its text by running a stored supplier and casting the result to String; the superclass
 * is built with false and two nulls.
 */
package unnamed;

public final class CallableBackedTask extends BaseTextTask {
    public final ValueSupplier callable;

    public CallableBackedTask(ValueSupplier callable) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override
    public final String resolve() {
        try {
            return (String) this.callable.call();
        } catch (Exception e) {
            // A throwing supplier, or a non-String result that fails the cast, lands here; null is
            // returned only if wrapInRuntimeException returns normally.
            KmsKeyProtoSerializer.wrapInRuntimeException(e);
            return null;
        }
    }
}
