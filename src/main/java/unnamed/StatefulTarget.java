/*
 * Exposes an int-array state, reacts to a new one and jumps to its current state.
 */
package unnamed;

public interface StatefulTarget {

    public abstract void jumpToCurrentState();

    public abstract int[] getState();

    public abstract boolean onStateChange(int[] arr);
}
