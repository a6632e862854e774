package unnamed;

public final class LiveDataViewModel extends CloseableViewModel {
   public final ObservableLiveData liveData = new ObservableLiveData();
   public final ObservableLiveData stateLiveData = this.liveData;
}
