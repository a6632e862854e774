package unnamed;

import android.content.Context;

import kotlin.collections.EmptyList;

public final class DataStoreProvider implements DependencyProvider {
    public final MarkerBase provider;
    public final ValueHolder holder;
    public final int mode;

    public DataStoreProvider(MarkerProvider markerProvider, ValueHolder valueHolder) {
        this.mode = 1;
        this.provider = markerProvider;
        this.holder = valueHolder;
    }

    @Override // unnamed.DependencyProvider
    public final Object get() {
        int i = this.mode;
        ValueHolder valueHolder = this.holder;
        MarkerBase markerBase = this.provider;
        switch (i) {
            case 0:
                Context context = (Context) valueHolder.value;
                kotlin.coroutines.CoroutineContext coroutineContext = (kotlin.coroutines.CoroutineContext) markerBase.get();
                context.getClass();
                coroutineContext.getClass();
                AppSupportUtils serializer = AppSupportUtils.sessionConfigSerializer;
                ExceptionHandlerAdapter exceptionHandlerAdapter = new ExceptionHandlerAdapter(new SwitchingFunction2(8));
                CoroutineScope2 scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(coroutineContext);
                SessionFileFactory sessionFileFactory = new SessionFileFactory(context, 0);
                EmptyList emptyList = EmptyList.b;
                try {
                    System.loadLibrary("datastore_shared_counter");
                } catch (UnsatisfiedLinkError | SecurityException ignored) {
                    // Without the native counter, fall back to a single-process store
                    return androidx.datastore.core.a.c(new SessionFileStorage(serializer, new SwitchingFunction2(4), sessionFileFactory), exceptionHandlerAdapter, emptyList, scope);
                }
                return androidx.datastore.core.a.d(serializer, exceptionHandlerAdapter, emptyList, scope, sessionFileFactory);
            default:
                PaywallsHandler paywallsHandler = (PaywallsHandler) markerBase.get();
                kotlin.coroutines.CoroutineContext coroutineContext2 = (kotlin.coroutines.CoroutineContext) valueHolder.value;
                return new PaywallsClient(paywallsHandler, coroutineContext2);
        }
    }

    public DataStoreProvider(ValueHolder valueHolder, ValueHolder source) {
        this.mode = 0;
        this.holder = valueHolder;
        this.provider = source;
    }
}
