/*
 * Executor that routes runnables by kind to one of three targets held in delegate: a thread pool,
 * a main-thread handler, or a scheduler reached through the delegate's owner. The no-argument
 * constructor builds the pool form; the other constructor takes a kind and a delegate whose type
 * must match the cast execute uses for that kind.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SwitchExecutor implements Executor {
    public static volatile SwitchExecutor instance;
    
    public final Object delegate;
    public final int kind;
  
    // kind 0: own thread pool, 1: main-thread handler, otherwise the measurement scheduler
    @Override
    public final void execute(Runnable runnable) {
      switch(this.kind) {
          case 0: {
              ((ExecutorService) this.delegate).execute(runnable);
              return;
          }
          case 1: {
              ((MainThreadExecutor2) this.delegate).mainHandler.post(runnable);
              return;
          }
          default: {
              // The scheduler is checked for initialization before each schedule call.
              TaskScheduler scheduler = ((AppEventReceiverOwner)((com.google.android.gms.measurement.internal.b)this.delegate).b_2).scheduler;
              AppEventReceiverOwner.checkInitialized(scheduler);
              scheduler.schedule(runnable);
          }
      }
  }
    
    public SwitchExecutor() {
    kind = 0;
    // Fixed pool of two threads; the thread factory is given the same count.
    delegate = Executors.newFixedThreadPool(2, new WorkerThreadFactory(2));
  }
  
  public SwitchExecutor(int kind, Object delegate) {
    this.kind = kind;
    this.delegate = delegate;
  }
}
