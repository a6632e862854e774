package unnamed;

public final class ActionNode extends SpanSolver {
    /**
     * Zero int slots and two object slots: the callback and the argument that solve reads.
     */
    public static final ActionNode INSTANCE = new ActionNode(0, 2, 1);

    public ActionNode(int intCount, int objectCount, int index) {
        super(intCount, objectCount, index);
    }

    // Invokes the callback stored at slot 0 with the value stored at slot 1.
    @Override
    public void solve(SelectionInfo info, ScriptEnvironment env, SlotTable slotTable, ActionOptions options, ActionCallbacks callbacks) {
        ((Callback4) info.getValueAt(0)).invoke((ActionScope) info.getValueAt(1));
    }
}
