/*
 * Thread factory whose constructor fixes one naming scheme, with the delegate and nameOrCounter
 * fields read differently per scheme. newThread switches on kind. Kind 0 creates threads directly,
 * and kind 1 wraps each runnable in PriorityRunnable and gives every thread the same name. Any
 * other kind uses the default factory with numbered names.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// kind selects the naming scheme: 0 numbered JavaScriptSandbox threads,
// 1 a fixed name, 2 numbered PlayBillingLibrary threads.
public final class NamedThreadFactory4 implements ThreadFactory{

    public final int kind;
    public final Object delegate;
    /**
     * Holds an AtomicInteger for kinds 0 and 2 and a String for kind 1; the casts in newThread
     * depend on this pairing.
     */
    public final Serializable nameOrCounter;

    public NamedThreadFactory4(ThreadPoolConfig config){
        this.kind=2;
        this.delegate=Executors.defaultThreadFactory();
        // The counter starts at 1, so threads are named PlayBillingLibrary-1, PlayBillingLibrary-2
        // and so on, and getAndIncrement keeps them unique across threads.
        this.nameOrCounter=new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable){
        return switch(this.kind){
            case 0 -> new Thread(runnable, "JavaScriptSandbox Thread #"+((AtomicInteger)this.nameOrCounter).getAndIncrement());
            case 1 -> {
                Runnable priorityWrapper=new PriorityRunnable(runnable, 3);
                Thread thread=((ThreadFactory)this.delegate).newThread(priorityWrapper);
                thread.setName((String)this.nameOrCounter);
                yield thread;
            }
            default -> {
                AtomicInteger integer=(AtomicInteger)this.nameOrCounter;
                Thread thread=((ThreadFactory)this.delegate).newThread(runnable);
                thread.setName("PlayBillingLibrary-"+integer.getAndIncrement());
                yield thread;
            }
        };
    }

    public NamedThreadFactory4(androidx.javascriptengine.JavaScriptSandbox wrapper){
        this.kind=0;
        this.delegate=wrapper;
        this.nameOrCounter=new AtomicInteger(1);
    }

    public NamedThreadFactory4(String threadName){
        this.kind=1;
        this.delegate=Executors.defaultThreadFactory();
        this.nameOrCounter=threadName;
    }
}
