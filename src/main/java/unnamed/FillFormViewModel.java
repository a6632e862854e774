package unnamed;

import androidx.lifecycle.AndroidViewModel;
import android.app.Application;

import com.evvitia.roboform.fillform.MatchingRepository;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class FillFormViewModel extends AndroidViewModel {
   public FileItem fileItem;
   public final long fileId;
   public final ObservableLiveData mutableResult;
   public final ObservableLiveData result;
   public final ObjectWrapper2 mutableMatching;
   public final ObjectWrapper2 matching;
   public final ObjectWrapper2 mutablePageState;
   public final ObjectWrapper2 pageState;
   public final FillFormObserver pageStateObserver;
   public final FillFormObserver matchingObserver;
   public final MatchingRepository matchingRepository;
   public final PageStateRepository pageStateRepository;

   public FillFormViewModel(long fileId, Application application) {
      super(application);
      this.fileId = fileId;
      this.result = this.mutableResult = new ObservableLiveData();
      this.matching = this.mutableMatching = new ObjectWrapper2();
      this.pageState = this.mutablePageState = new ObjectWrapper2();
      this.pageStateObserver = new FillFormObserver(this, 0);
      this.matchingObserver = new FillFormObserver(this, 1);
      DependencyHolder holder = AppComponents2.get(fileId);
      this.matchingRepository = (MatchingRepository) holder.lazyThird.get();
      this.pageStateRepository = (PageStateRepository) holder.lazySecond.get();
      MatchingRepository matchingRepo = this.matchingRepository;
      if (matchingRepo == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchingRepository");
         throw null;
      }
      matchingRepo.observersView.addObserver(this.matchingObserver);
      PageStateRepository pageStateRepo = this.pageStateRepository;
      if (pageStateRepo == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pageStateRepository");
         throw null;
      }
      pageStateRepo.states.addObserver(this.pageStateObserver);
   }

   @Override
   public final void onCleared() {
      MatchingRepository matchingRepo = this.matchingRepository;
      if (matchingRepo == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchingRepository");
         throw null;
      }
      matchingRepo.observersView.removeObserver(this.matchingObserver);

      PageStateRepository pageStateRepo = this.pageStateRepository;
      if (pageStateRepo == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pageStateRepository");
         throw null;
      }
      pageStateRepo.states.removeObserver(this.pageStateObserver);
   }
}
