/*
 * Holds a raw list together with the RequestCallback it came with; both fields are fixed at
 * construction.
 */
package unnamed;

import java.util.ArrayList;

public final class BeginCredentialRequestData {
    public final ArrayList items;
    public final RequestCallback source;

    public BeginCredentialRequestData(ArrayList list, RequestCallback requestOrQueue) {
        this.items = list;
        this.source = requestOrQueue;
    }
}
