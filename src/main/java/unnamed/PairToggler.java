/*
 * Holds a pair of switches and turns both of them off together.
 */
package unnamed;

public final class PairToggler {
    public final TogglePair switches;

    public PairToggler(ToggleState state, TogglePair switches) {
        
     this.switches = switches;
    }

    public final void disableAll() {
        this.switches.first.setActive(false);
       this.switches.second.setActive(false);
    }
}
