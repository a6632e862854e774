/*
 * A JsEngine that runs nothing. Each callback setter only null-checks its argument and then drops
 * it, hasProperty answers true for any name, and each suspend method returns its result at once
 * without suspending. As a result init and release succeed and evaluateScript reports success for
 * any script.
 */
package com.evvitia.roboform.jsruntime;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class EmptyEngine extends JsEngine {
    public static final int $stable = 0;

    public static final class EmptyEngineException extends JsEngine.JsEngineException {
        public static final int $stable = 8;
    }

    @Override
    public boolean hasProperty(String name) {
        // getClass throws NullPointerException for a null name; otherwise the name is ignored.
        name.getClass();
        return true;
    }

    @Override
    public void setCallFunction(Function2<String, JSONObject, JSONObject> callback) {
        callback.getClass();
    }

    @Override
    public void setCallFunctionBool(Function2<String, JSONObject, Boolean> callback) {
        callback.getClass();
    }

    @Override
    public void setConsole() {
    }

    @Override
    public void setGetFunction(Function1<JSONObject, Object> callback) {
        callback.getClass();
    }

    @Override
    public String getName() {
        // Reports the fully qualified class name.
        return EmptyEngine.class.getName();
    }

    @Override
    public JsEngine.JsEngineException getEngineNameInException() {
        // Builds a fresh exception on each call and returns it without throwing it.
        return new EmptyEngineException();
    }

    @Override
    public Object init(String settings, Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object evaluateScript(String script, Continuation<? super Boolean> $completion) {
        return Boolean.TRUE;
    }

    @Override
    public Object release(Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }
}
