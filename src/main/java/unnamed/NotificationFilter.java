package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.collections.ArraysKt;

import java.util.Iterator;
import java.util.Set;

public abstract class NotificationFilter {

    public static final Set allowedEventIds = ArraysKt.toSet(new Integer[]{
            2, 5, 6, 7, 8, 12
    });

    public static boolean isDataChangedNotification(String notification) {

        JsonObject responseJson = com.google.gson.JsonParser.parseString(notification).getAsJsonObject();

        JsonElement commandElement = responseJson.get("command");
        String command = commandElement != null ? commandElement.getAsString() : null;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(command, "rf-api-notification")) {
            return false;
        }

        JsonObject optionsJson = (JsonObject) responseJson.get("options");
        if (optionsJson == null) {
            return false;
        }

        JsonArray argsArray = optionsJson.getAsJsonArray("args");
        if (argsArray != null) {
            JsonElement nameElement = optionsJson.get("name");
            String name = nameElement != null ? nameElement.getAsString() : null;

            if (kotlin.jvm.internal.Intrinsics.areEqual(name, "RfApi") && argsArray.size() >= 3) {
                JsonElement firstArg = argsArray.get(0);
                firstArg.getClass();

                if (firstArg instanceof JsonPrimitive) {
                    String argEntry = argsArray.get(0).getAsString();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(argEntry, "OnDataChanged")) {

                        JsonElement thirdElement = argsArray.get(2);
                        thirdElement.getClass();
                        if (!(thirdElement instanceof JsonArray)) {
                            return false;
                        }

                        JsonArray thirdArg = argsArray.get(2).getAsJsonArray();

                        // Every entry must be an object whose numeric "event" is one of the allowed
                        // ids; an empty list passes.
                        Iterator<JsonElement> iterator = thirdArg.iterator();
                        while (iterator.hasNext()) {

                            JsonElement entry = iterator.next();
                            entry.getClass();
                            if (entry instanceof JsonObject) {
                                JsonObject eventJson = entry.getAsJsonObject();

                                JsonElement eventIdObj = eventJson.get("event");
                                if (eventIdObj != null && eventIdObj instanceof JsonPrimitive) {

                                    if (eventIdObj.getAsJsonPrimitive().isNumber()) {
                                        Integer eventId = eventIdObj.getAsInt();

                                        if (allowedEventIds.contains(eventId)) {
                                            continue;
                                        }
                                    }
                                }
                            }
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
