package unnamed;

/**
 * A view model exposing one live data under two names that refer to the same object.
 */
public final class SubjectHolder extends androidx.lifecycle.ViewModel {
   public final ObservableLiveData subject = new ObservableLiveData();
   public final ObservableLiveData subjectRef = subject;
}
