/*
 * Immutable pair of a credential request option and the callback for that request, both stored as
 * given.
 */
package unnamed;

public final class PairHolder {

    public final CredentialRequestOption first;

    public final RequestCallback second;

    public PairHolder(CredentialRequestOption credentialRequestOption, RequestCallback requestCallback) {
        this.first = credentialRequestOption;
        this.second = requestCallback;
    }
}
