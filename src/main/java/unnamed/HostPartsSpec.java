package unnamed;

/**
 * A host with its parts, edge flag, position/state, padding and margin: the second constructor that
 * stood in EditTextCollector (whose only caller, KeyboardPaddingHelper, builds it from a ViewGroup).
 * Nothing builds this yet; Host and HostPart are not in the tree.
 */
public final class HostPartsSpec {
   public final Object hostView;
   public final Object singleChild;
   public final boolean edgeEnabled;
   public final int positionAndState;
   public final int padding;
   public final int margin;

   public HostPartsSpec(Host hostView, HostPart[] singleChild, boolean edgeEnabled, int positionAndState, int padding,
           int margin) {
      this.hostView = hostView;
      this.singleChild = singleChild;
      this.edgeEnabled = edgeEnabled;
      this.positionAndState = positionAndState;
      this.padding = padding;
      this.margin = margin;
   }
}
