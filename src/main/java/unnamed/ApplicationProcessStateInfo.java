/*
 * Holds a Firebase Performance application process state together with a metadata accessor, both
 * set once in the constructor and never reassigned.
 */
package unnamed;

import com.google.firebase.perf.v1.ApplicationProcessState;

public final class ApplicationProcessStateInfo {

    public final ApplicationProcessState processState;
    public final DelegatingPropertyAccessor metadata;

    public ApplicationProcessStateInfo(DelegatingPropertyAccessor metadata, ApplicationProcessState processState) {
        this.metadata = metadata;
        this.processState = processState;
    }
}
