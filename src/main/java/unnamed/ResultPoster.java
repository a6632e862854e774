/*
 * A Runnable that posts one value to a LiveData of its target, chosen by kind. Kind 0 posts null
 * to clearedData, kind 1 posts true to flagData, and any other kind posts Unit to eventData.
 */
package unnamed;

public final class ResultPoster implements Runnable {
    public final int kind;
    public final ItemLayoutInfo target;

    public ResultPoster(ItemLayoutInfo target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ObservableLiveData) this.target.clearedData).postValue(null);
                return;
            case 1:
                ((ObservableLiveData) this.target.flagData).postValue(Boolean.TRUE);
                return;
            default:
                ((ObservableLiveData) this.target.eventData).postValue(kotlin.Unit.INSTANCE);
                return;
        }
    }
}
