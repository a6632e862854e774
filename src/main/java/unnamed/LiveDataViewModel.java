package unnamed;

public final class LiveDataViewModel extends androidx.lifecycle.ViewModel {
   public final ObservableLiveData liveData = new ObservableLiveData();
   public final ObservableLiveData stateLiveData = this.liveData;
}
