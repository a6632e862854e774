/*
 * Element that carries two callbacks: create builds a CallbackNode holding them, and update writes
 * them into an existing node. Keys compare and hash on the two callbacks.
 */
package unnamed;

final class TypePairKey extends NodeElement {
    public final Callback4 first;
    public final Callback4 second;

    public TypePairKey(Callback4 first, Callback4 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypePairKey)) {
            return false;
        }
        TypePairKey typePairKey = (TypePairKey) obj;
        // Callbacks are compared by reference, so two keys built from equal but distinct callback
        // objects are unequal.
        return this.first == typePairKey.first && this.second == typePairKey.second;
    }

    @Override
    public final int hashCode() {
        Callback4 callback4 = this.first;
        // Hash is first * 31 + second, using 0 for a null callback; either callback may be null.
        int hash = (callback4 != null ? callback4.hashCode() : 0) * 31;
        Callback4 callback42 = this.second;
        return hash + (callback42 != null ? callback42.hashCode() : 0);
    }

    @Override
    public final ElementNode create() {
        CallbackNode callbackNode = new CallbackNode();
        callbackNode.firstCallback = this.first;
        callbackNode.secondCallback = this.second;
        return callbackNode;
    }

    @Override
    public final void update(ElementNode node) {
        // The node must be a CallbackNode, such as one produced by create; any other type throws
        // ClassCastException.
        CallbackNode callbackNode = (CallbackNode) node;
        callbackNode.firstCallback = this.first;
        callbackNode.secondCallback = this.second;
    }
}
