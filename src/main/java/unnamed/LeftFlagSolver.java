/*
 * Picks a consensus candidate from the FlagCandidate array held in extra and prunes that array to
 * the entries agreeing with it. solve sorts each non-null candidate by its rank modulo 3, shifted
 * by 2 when isLeft is false, into one of four occurrence counters keyed by values derived from its
 * slot modulo 30. The most frequent value of each counter becomes an argument of the result, after
 * which removeIncorrectCandidates nulls the disagreeing entries in place, so a successful solve
 * changes the shared array.
 */
package unnamed;

public final class LeftFlagSolver extends DataHolderRoles {

    public final boolean isLeft;

    public LeftFlagSolver(DetectorPoints detectorPoints, boolean z) {
        super(detectorPoints);
        this.isLeft = z;
    }

    public final FlagCandidate solve() {
        FlagCandidate[] flagCandidateArr = (FlagCandidate[]) this.extra;
        MyIntOccurenceCounter1 myOccCounter0 = new MyIntOccurenceCounter1();
        MyIntOccurenceCounter1 myOccCounter1 = new MyIntOccurenceCounter1();
        MyIntOccurenceCounter1 myOccCounter2 = new MyIntOccurenceCounter1();
        MyIntOccurenceCounter1 myOccCounter3 = new MyIntOccurenceCounter1();
        for (FlagCandidate flagCandidate : flagCandidateArr) {
            if (flagCandidate != null) {
                flagCandidate.validate();
                // Example: slot 47 gives slot2 17; with rank 4 and isLeft true, 4 % 3 is 1, so
                // counter 3 gets 17 / 3 = 5 and counter 2 gets 17 % 3 = 2.
                int slot2 = flagCandidate.slot % 30;
                int rank = flagCandidate.rank;
                // Adding 2 rotates the cases on the right side: rank residue 0 goes to case 2,
                // residue 1 to case 0 and residue 2 to case 1.
                if (!isLeft) {
                    rank += 2;
                }
                switch (rank % 3) {
                    case 0:
                        myOccCounter1.increment((slot2 * 3) + 1);
                        break;
                    case 1:
                        myOccCounter3.increment(slot2 / 3);
                        myOccCounter2.increment(slot2 % 3);
                        break;
                    case 2:
                        myOccCounter0.increment(slot2 + 1);
                        break;
                }
            }
        }
        // A result is built only when all four counters have a most frequent value, counter 0's
        // value is at least 1, and counter 1's plus counter 2's values lie between 3 and 90
        // inclusive; otherwise null is returned and no entry is cleared.
        if (myOccCounter0.mostFrequent().length != 0
                && myOccCounter1.mostFrequent().length != 0
                && myOccCounter2.mostFrequent().length != 0
                && myOccCounter3.mostFrequent().length != 0
                && myOccCounter0.mostFrequent()[0] >= 1
                && myOccCounter1.mostFrequent()[0] + myOccCounter2.mostFrequent()[0] >= 3
                && myOccCounter1.mostFrequent()[0] + myOccCounter2.mostFrequent()[0] <= 90) {
            FlagCandidate best = new FlagCandidate(myOccCounter0.mostFrequent()[0], myOccCounter1.mostFrequent()[0], myOccCounter2.mostFrequent()[0], myOccCounter3.mostFrequent()[0], 0);
            removeIncorrectCandidates(flagCandidateArr, best);
            return best;
        }
        return null;
    }

    // Clears every candidate that does not agree with the chosen one.
    public final void removeIncorrectCandidates(FlagCandidate[] flagCandidateArr, FlagCandidate best) {
        for (int i = 0; i < flagCandidateArr.length; i++) {
            FlagCandidate candidate = flagCandidateArr[i];
            if (candidate == null) {
                continue;
            }
            // Same slot reduction and same right-side shift as in solve, so each candidate is
            // checked in the case it was counted in.
            int newRank2 = candidate.slot % 30;
            int candidateRank = candidate.rank;
            // A candidate whose unshifted rank exceeds best.rank is cleared whatever its slot; the
            // shift by 2 is applied only after this comparison.
            if (candidateRank > best.rank) {
                flagCandidateArr[i] = null;
            } else {
                if (!isLeft) {
                    candidateRank += 2;
                }
                switch (candidateRank % 3) {
                    case 0:
                        if ((newRank2 * 3) + 1 != best.groupC) {
                            flagCandidateArr[i] = null;
                        }
                        break;
                    case 1:
                        if (newRank2 / 3 != best.groupB || newRank2 % 3 != best.slot) {
                            flagCandidateArr[i] = null;
                        }
                        break;
                    case 2:
                        if (newRank2 + 1 != best.groupA) {
                            flagCandidateArr[i] = null;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public final String toString() {
        // Puts the side flag on its own line before the superclass text.
        return "IsLeft: " + this.isLeft + "\n" + super.toString();
    }
}
