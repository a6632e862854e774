/*
 * Builds a trie of code point sequences, one SparseArray of child nodes per level, storing the
 * whole sequence on the node reached by its final position.
 */
package unnamed;

import android.util.SparseArray;

public final class IndexTree {
    public final SparseArray children;
    public CodepointSequence leaf;

    public IndexTree(int childCapacity) {
        children = new SparseArray(childCapacity);
    }

    // Each level of the tree is keyed by the code point at that depth of the sequence.
    public final void insert(CodepointSequence indices, int index, int totalIndices) {
        int elementIndex = indices.codepointAt(index);
        SparseArray sparseArray = children;
        IndexTree indexTree = sparseArray != null ? (IndexTree) sparseArray.get(elementIndex) : null;
        if (indexTree == null) {
            indexTree = new IndexTree(1);
            children.put(indices.codepointAt(index), indexTree);
        }

        // totalIndices is the last position included: with index 0 and totalIndices 1, nodes for
        // positions 0 and 1 are made and the sequence is stored on the second.
        if (totalIndices > index) {
            indexTree.insert(indices, index + 1, totalIndices);
        } else {
            indexTree.leaf = indices;
        }
    }
}
