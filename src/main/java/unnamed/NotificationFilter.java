package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class NotificationFilter {

    public static final Set allowedEventIds = ArraysKt.toSet(new Integer[]{
            2, 5, 6, 7, 8, 12
    });

    public static boolean isDataChangedNotification(String notification) {

        JsonObjectWrapper responseJson = com.google.gson.JsonParser.parseString(notification).l();

        com.google.gson.JsonElement commandElement = responseJson.get("command");
        String command = commandElement != null ? commandElement.n() : null;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(command, "rf-api-notification")) {
            return false;
        }

        JsonObjectWrapper optionsJson = (JsonObjectWrapper) responseJson.members.get("options");
        if (optionsJson == null) {
            return false;
        }

        ElementArray argsArray = optionsJson.getAsJsonArray("args");
        if (argsArray != null) {
            com.google.gson.JsonElement nameElement = optionsJson.get("name");
            String name = nameElement != null ? nameElement.n() : null;

            if (kotlin.jvm.internal.Intrinsics.areEqual(name, "RfApi") && argsArray.elements.size() >= 3) {
                com.google.gson.JsonElement firstArg = argsArray.getElement(0);
                firstArg.getClass();

                if (firstArg instanceof fs3) {
                    String argEntry = argsArray.getElement(0).n();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(argEntry, "OnDataChanged")) {

                        com.google.gson.JsonElement thirdElement = argsArray.getElement(2);
                        thirdElement.getClass();
                        if (!(thirdElement instanceof ElementArray)) {
                            return false;
                        }

                        ElementArray thirdArg = argsArray.getElement(2).k();

                        if ((Object) thirdArg instanceof Collection && ((Collection) (Object) thirdArg).isEmpty()) return true;

                        // Every entry must be an object whose numeric "event" is one of the allowed ids
                        Iterator iterator = thirdArg.elements.iterator();
                        while (iterator.hasNext()) {

                            com.google.gson.JsonElement entry = (com.google.gson.JsonElement) iterator.next();
                            entry.getClass();
                            if (entry instanceof JsonObjectWrapper) {
                                JsonObjectWrapper eventJson = entry.l();


                                com.google.gson.JsonElement eventIdObj = eventJson.get("event");
                                if (eventIdObj != null && eventIdObj instanceof fs3) {

                                    Object objectIsNumber = eventIdObj.m().b;
                                    if (objectIsNumber instanceof Number) {
                                        Integer eventId = eventIdObj.j();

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
