// Stand-in for Fabric Answers (com.crashlytics.android.answers, not served by the registry): the
// analytics kit. Events are not sent anywhere; they are kept in memory, in the order logged.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;

public class Answers extends Kit {
    private static Answers fallback;

    private final List<AnswersEvent<?>> events = new ArrayList<>();

    public static synchronized Answers getInstance() {
        Answers answers = Fabric.getKit(Answers.class);
        if (answers != null) {
            return answers;
        }
        if (fallback == null) {
            fallback = new Answers();
        }
        return fallback;
    }

    public synchronized void logCustom(CustomEvent event) {
        events.add(event);
    }

    public synchronized void logPurchase(PurchaseEvent event) {
        events.add(event);
    }

    /** The events logged so far, oldest first. */
    public synchronized List<AnswersEvent<?>> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
