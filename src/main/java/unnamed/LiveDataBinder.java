package unnamed;

public final class LiveDataBinder extends DispatcherInput {

    public final SharedStateHolder observer;

    public LiveDataBinder(cw4 dispatcher) {

        CallbackAdapter adapter = new CallbackAdapter(1, dispatcher);
        SharedStateHolder observer = new SharedStateHolder(adapter);

        observer.addHandler(this);
        this.observer = observer;
    }

    @Override
    public final void onRemoved(boolean removed) {
    }
}
