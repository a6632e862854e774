// Stand-in for Fabric Answers (com.crashlytics.android.answers, not served by the registry): a
// named event with custom attributes.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String eventName;

    public CustomEvent(String eventName) {
        if (eventName == null) {
            throw new NullPointerException("eventName must not be null");
        }
        this.eventName = eventName;
    }

    @Override
    public String getName() {
        return eventName;
    }
}
