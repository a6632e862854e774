/*
 * Interface whose transform method maps one InstallSessionState to another.
 */
package unnamed;

public interface Transformer2 {
    InstallSessionState transform(InstallSessionState state);
}
