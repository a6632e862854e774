/*
 * Iterates a gson LinkedTreeMap through TreeNodeIterator; in mode 1 next returns the s field of
 * each following node, otherwise the base class's result.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.internal.LinkedTreeMap;

public final class ValueIterator extends TreeNodeIterator {
    public final int mode;

    public ValueIterator(LinkedTreeMap linkedTreeMap, int i) {
        super(linkedTreeMap);
        this.mode = i;
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 1:
                return nextNode().s;
            default:
                return super.next();
        }
    }
}
