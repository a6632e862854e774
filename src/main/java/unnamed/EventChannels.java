/*
 * Bundles six ObservableLiveData channels. The int constructor gives each field a newly created
 * channel, while the two copying constructors reuse the exact instances of an existing
 * EventChannels instead of creating any.
 */
package unnamed;

public final class EventChannels {

    public final ObservableLiveData signalA;

    public final ObservableLiveData signalB;

    public final ObservableLiveData signalC;

    public final ObservableLiveData signalD;

    public final ObservableLiveData signalE;

    public final ObservableLiveData signalF;

    public EventChannels(int variant) {
        // every variant starts with fresh channels
        switch (variant) {
            case 3:
                signalA = new ObservableLiveData();
                signalB = new ObservableLiveData();
                signalC = new ObservableLiveData();
                signalD = new ObservableLiveData();
                signalE = new ObservableLiveData();
                signalF = new ObservableLiveData();
                return;
            default:
                signalA = new ObservableLiveData();
                signalB = new ObservableLiveData();
                signalC = new ObservableLiveData();
                signalD = new ObservableLiveData();
                signalE = new ObservableLiveData();
                signalF = new ObservableLiveData();
                return;
        }
    }

    // Shares the channels of another instance.
    public EventChannels(EventChannels other) {
        // These are reference copies, so a value posted through either instance reaches observers
        // registered on both, and the two stay linked for as long as they exist.
        this.signalA = other.signalA;
        signalB = other.signalB;
        signalC = other.signalC;
        signalD = other.signalD;
        signalE = other.signalE;
        signalF = other.signalF;
    }

    public EventChannels(EventChannels other, boolean copyFlag) {
        // Takes over the same channel instances as the single-argument constructor, creating no
        // new ones.
        this.signalA = other.signalA;
        signalB = other.signalB;
        signalC = other.signalC;
        signalD = other.signalD;
        signalE = other.signalE;
        signalF = other.signalF;
    }
}
