package unnamed;

public final class FinishCallbackAdapter extends ObservableRequest {
   public final FinishCallbacks callback;

   public FinishCallbackAdapter(FinishCallbacks callback, RequestSource listener) {
      this.callback = callback;
      this.listener = listener;
      this.active = false;
   }

   @Override
   public void onBind(RequestObserver observer) {
   }

   @Override
   public void onStart() {
      this.callback.onFinish.invoke();
   }

   @Override
   public void onStop() {
   }

   @Override
   public void onUnbind(RequestObserver observer) {
   }
}
