// Stand-in for LiquidCore org.liquidplayer (not served by the registry): a group of contexts sharing
// one loop; the preserver keeps the loop alive until released.
package org.liquidplayer.javascript;

public class JSContextGroup {
    public static class LoopPreserver {
        private boolean released;

        public void release() {
            released = true;
        }
    }
}
