/*
 * Keeps ChunkBuffer buckets keyed by int and creates a bucket on its first request, then returns
 * that same bucket on later requests for the key.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseBucketStore {
    public SparseArray buckets;
    public int count;

    public final void clearAll() {
        SparseArray sparseArray = this.buckets;
        // Empties each bucket's items but keeps the buckets and their keys, so getOrCreate goes on
        // returning the same objects.
        for (int i = 0; i < sparseArray.size(); i++) {
            Object valueAt = sparseArray.valueAt(i);
            ChunkBuffer chunkBuffer = (ChunkBuffer) valueAt;
            chunkBuffer.items.clear();
        }
    }

    public final ChunkBuffer getOrCreate(int i) {
        SparseArray sparseArray = this.buckets;
        ChunkBuffer chunkBuffer = (ChunkBuffer) sparseArray.get(i);
        // A missing key gets a new bucket stored under it, so two calls with one key share a
        // buffer.
        if (chunkBuffer == null) {
            chunkBuffer = new ChunkBuffer();
            sparseArray.put(i, chunkBuffer);
        }

        return chunkBuffer;
    }
}
