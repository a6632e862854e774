/*
 * Wraps a token and prints it as Removed[token]; equality stays by identity.
 */
package unnamed;

public final class RemovedEntry {
    public final kotlinx.coroutines.internal.a token;

    public RemovedEntry(kotlinx.coroutines.internal.a aVar) {
        this.token = aVar;
    }

    public String toString() {
        return "Removed[" + this.token + "]";
    }
}
