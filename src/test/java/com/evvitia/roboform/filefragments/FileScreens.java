package com.evvitia.roboform.filefragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evvitia.roboform.rffs.HomeDir;

import java.io.File;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The file screens' tests: the app's vault home set up as the app's start does, and waits that keep the main looper turning. */
public final class FileScreens {
    private FileScreens() {}

    /** Sets the rflib home as the app's start does (HomeDir.init) and returns its vault folder. */
    public static File openVault(Context context) throws Exception {
        Thread init = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> HomeDir.INSTANCE.init(context, c));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        init.start();
        await(() -> !init.isAlive());
        return new File(HomeDir.INSTANCE.getCurrentHomePath(), "vault");
    }

    /** Turns the main looper until the condition holds (10 s at most); returns whether it did. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }
}
