package com.evvitia.roboform.web.readingmode.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Reading mode keeps the texts it made (summaries, translations) by page: a kept text comes back,
// also after a restart; an expired one is dropped; past 256 texts the oldest go.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void keptTextsComeBackAndExpiredOnesDoNot() throws Exception {
        CacheRepository cache = new CacheRepository(app);
        run(c -> cache.put("https://a.example/summary", "Summary A", Long.MAX_VALUE, c));
        run(c -> cache.put("https://b.example/summary", "Summary B", -1, c));

        assertEquals("Summary A", run(c -> cache.get("https://a.example/summary", c)));
        assertNull(run(c -> cache.get("https://b.example/summary", c)));
        assertNull(run(c -> cache.get("https://c.example/summary", c)));
        CacheRepository afterRestart = new CacheRepository(app);
        assertEquals("Summary A", run(c -> afterRestart.get("https://a.example/summary", c)));
        assertNull(run(c -> afterRestart.get("https://b.example/summary", c)));
    }

    @Test
    public void pastTheLimitTheOldestTextGoes() throws Exception {
        CacheRepository cache = new CacheRepository(app);
        run(c -> cache.put("page-0", "text 0", Long.MAX_VALUE, c));
        Thread.sleep(5);
        for (int i = 1; i <= 256; i++) {
            String key = "page-" + i;
            run(c -> cache.put(key, "text", Long.MAX_VALUE, c));
        }
        CacheRepository afterRestart = new CacheRepository(app);
        assertNull(run(c -> afterRestart.get("page-0", c)));
        assertEquals("text", run(c -> afterRestart.get("page-1", c)));
        assertEquals("text", run(c -> afterRestart.get("page-256", c)));
    }

    private static Object run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
    }
}
