/*
 * Modifier node that publishes a value under the clipboard content key: a default SwitchFunction
 * on attach, then a toggle invoker wrapping each bound content.
 */
package unnamed;

public final class EditorTextWidget extends ModifierNode implements ContentStateListener {
  public SwitchFunction mAdapter;

  @Override
  public final void onAttachDefaults() {
    ModifierLocalRegistry.set(
        this, ClipboardHelper.CONTENT_KEY, new SwitchFunction(10));
  }

  @Override
  public final void onBindContent(ContentState content) {
    ModifierLocalRegistry.set(
        this, ClipboardHelper.CONTENT_KEY, new ToggleStateInvoker(content, 0));
    // Throws NullPointerException if the adapter is unset.
    mAdapter.getClass();
  }
}
