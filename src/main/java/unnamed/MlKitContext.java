/*
 * Process-wide singleton that holds a component runtime. initialize must be called once before
 * getInstance. It creates the instance, discovers registrars for the application context, and
 * starts a runtime that also provides the Context and this MlKitContext. getComponent then looks
 * types up in that runtime. Every read and write of instance in the static methods happens under
 * lock.
 */
package unnamed;

import android.content.Context;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class MlKitContext {
    /**
     * Null until initialize runs; initialize sets it once.
     */
    public static MlKitContext instance;
    public static final Object lock = new Object();
    public ServiceRequest componentRuntime;

    public MlKitContext() {
    }

    public static MlKitContext getInstance() {
        synchronized (lock) {
            // Throws if initialize has not run yet.
            Checks.checkState("MlKitContext has not been initialized", instance != null);
            MlKitContext mlKitContext = instance;
            Checks.checkNotNull(mlKitContext);
            return mlKitContext;
        }
    }

    public static MlKitContext initialize(Context context, Executor executor) {
        synchronized (lock) {
            // A second call to initialize throws rather than replacing the existing instance.
            Checks.checkState("MlKitContext is already initialized", instance == null);
            MlKitContext mlKitContext = new MlKitContext();
            instance = mlKitContext;
            // Uses the application context when there is one, and falls back to the passed context
            // when getApplicationContext returns null.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            ArrayList registrars = new DataRepository(16, context, new TaggedHolder2(11, MlKitComponentDiscoveryService.class)).discover();
            ArrayList componentList = new ArrayList();
            ArrayList dependencies = new ArrayList();
            TypeSerializer serializer = RegistrarProcessors.DEFAULT;
            componentList.addAll(registrars);
            // Registers the Context and this MlKitContext as dependencies so components can
            // request them. getContext reads the Context back through this same runtime.
            dependencies.add(ServiceOwner.of(context, Context.class));
            dependencies.add(ServiceOwner.of(mlKitContext, MlKitContext.class));
            mlKitContext.componentRuntime = new ServiceRequest(executor, componentList, dependencies, serializer);
            mlKitContext.componentRuntime.start(true);
            return instance;
        }
    }

    public final Object getComponent(Class cls) {
        // Only the current singleton may look up components; any other MlKitContext object fails
        // this check.
        Checks.checkState("MlKitContext has been deleted", instance == this);
        Checks.checkNotNull(this.componentRuntime);
        return this.componentRuntime.get(cls);
    }

    public final Context getContext() {
        return (Context) getComponent(Context.class);
    }
}
