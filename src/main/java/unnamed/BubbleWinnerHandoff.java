/*
 * Immutable pair of a publication generation and an elapsed-realtime mark. Two instances are equal
 * only when both longs match, and the hash and the text form are built from the same two fields.
 */
package unnamed;

public final class BubbleWinnerHandoff {
    public final long publicationGeneration;
    public final long markedAtElapsedRealtime;

    public BubbleWinnerHandoff(long publicationGeneration, long markedAtElapsedRealtime){
        this.publicationGeneration = publicationGeneration;
        this.markedAtElapsedRealtime = markedAtElapsedRealtime;
    }

    @Override
    public final boolean equals(Object other){
        if(this == other)return true;
        if(!(other instanceof BubbleWinnerHandoff))return false;
        BubbleWinnerHandoff original = (BubbleWinnerHandoff)other;
        if(this.publicationGeneration != original.publicationGeneration)return false;
        if(this.markedAtElapsedRealtime != original.markedAtElapsedRealtime)return false;
        return true;
    }

    @Override
    public final int hashCode(){
        // Computes 31 * hash(generation) + hash(mark) in wrapping int arithmetic; for generation 1
        // and mark 2 that is 31 + 2 = 33.
        return Long.hashCode(this.markedAtElapsedRealtime) + ((Long.hashCode(this.publicationGeneration)) * 31);
    }

    @Override
    public final String toString(){
        // The text starts with the label PendingBubbleWinnerHandoff, not the class name.
        StringBuilder original = HashUtils2.startBuilder("PendingBubbleWinnerHandoff(publicationGeneration=", this.publicationGeneration, ", markedAtElapsedRealtime=");
        return HashUtils2.appendFields(original, this.markedAtElapsedRealtime, ")").toString();
    }
}
