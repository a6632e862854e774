package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskCallable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                DelegatingExecutor executor = (DelegatingExecutor) obj3;
                Callable callable = (Callable) obj2;
                CompletionSink taskCompletionSource = (CompletionSink) obj;
                return executor.delegate.submit(new RunnableTask(26, callable, taskCompletionSource));
            default:
                WorkProcessor processor = (WorkProcessor) obj3;
                ArrayList completed = (ArrayList) obj2;
                String id = (String) obj;
                WorkDatabase worksDb = processor.workDatabase;
                WorkSpecQueries removeDao = worksDb.h();
                completed.addAll((List) androidx.room.util.a.c(removeDao.database, true, false, new WorkSpecQuery(id, 5)));
                return worksDb.g().loadForWorkSpec(id);
        }
    }
}
