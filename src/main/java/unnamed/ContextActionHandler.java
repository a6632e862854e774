package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public interface ContextActionHandler {
    void attach(Context context, TaskExecutor executor, ContextAction previewAction);
    void dispatch(ContextAction action) throws IllegalAccessException, InvocationTargetException;
}
