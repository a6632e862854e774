// Stand-in for the Kochava SDK com.kochava.base (not served by the registry): the attribution
// tracker. Nothing is sent anywhere: events are kept in memory, in the order sent.
package com.kochava.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    private static final List<Event> sentEvents = new ArrayList<>();

    private Tracker() {
    }

    public static void sendEvent(Event event) {
        if (event == null) {
            return;
        }
        synchronized (sentEvents) {
            sentEvents.add(event);
        }
    }

    /** The events sent so far, oldest first. */
    public static List<Event> getSentEvents() {
        synchronized (sentEvents) {
            return new ArrayList<>(sentEvents);
        }
    }

    /** One event: a standard type number or a custom name, with its values. */
    public static final class Event {
        private final int type;
        private final String name;
        private final Map<String, Object> values = new LinkedHashMap<>();
        private Bundle payload;

        public Event(int type) {
            this.type = type;
            this.name = null;
        }

        public Event(String name) {
            this.type = 0;
            this.name = name;
        }

        public Event setPrice(double price) {
            values.put("price", price);
            return this;
        }

        public Event setName(String eventName) {
            values.put("name", eventName);
            return this;
        }

        public Event setCurrency(String currency) {
            values.put("currency", currency);
            return this;
        }

        public Event setPayload(Bundle payload) {
            this.payload = payload;
            return this;
        }

        public Event addCustom(String key, String value) {
            values.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            return (name != null ? name : "type " + type) + values
                    + (payload != null ? " payload " + payload : "");
        }
    }
}
