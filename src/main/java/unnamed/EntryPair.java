package unnamed;

public final class EntryPair {
    public final SwitchedLambda mutationEntry;
    public final LambdaDispatcher observer;
    public boolean dirty;
    public EntryPair(SwitchedLambda lambda, LambdaDispatcher lambdaDispatcher) {
        mutationEntry = lambda;
        observer = lambdaDispatcher;
    }

}
