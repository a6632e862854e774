/*
 * Operation that reads two ints from the solver state and passes them to NodeApplier.applyPair.
 */
package unnamed;

public final class PairCombineOp extends SpanSolver {
    /**
     * Built with two ints and no objects, which matches the two int reads in execute.
     */
    public static final PairCombineOp DEFAULT = new PairCombineOp(2, 0, 2);

    @Override
    public final void execute(SelectionInfo solverState, NodeApplier result, SlotEditor currentSelectionInfo, RememberTracker otherValues, OperationContext callbacks) {
        result.applyPair(solverState.getInt(0), solverState.getInt(1));
    }

    public PairCombineOp(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }
}
