package unnamed;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.evvitia.roboform.main.startpage.StartPageFileMenuAccessPolicy;
import com.evvitia.roboform.main.startpage.StartPageLicensePolicy;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.Result;
import kotlin.io.CloseableKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestJsonParser {

    public static final Regex NUMBER_PATTERN =
            new Regex("^[\\t\\n\\u000B\\f\\r ]*[+-]?[0-9]+");

    public static boolean isAllowed(StartPageLicensePolicy.Requirement requirementForRequest,
            boolean readWriteFull, boolean readWriteBackupSharing) {
        return readWriteFull || requirementForRequest == StartPageLicensePolicy.Requirement.Sharing && readWriteBackupSharing;
    }

    public static StartPageLicensePolicy.Requirement requirementForRequest(String request) {
        Object parsed;
        try {
            parsed = parseJson(request, "request");
        } catch (Throwable e) {
            parsed = new Result.Failure(e);
        }
        // Anything that fails strict validation is treated as requiring sharing rights
        if (parsed instanceof Result.Failure) {
            return StartPageLicensePolicy.Requirement.Sharing;
        }
        JSONObject requestObject = ((JSONObject) parsed).optJSONObject("request");
        if (requestObject == null) {
            return null;
        }
        String function = requestObject.optString("function");
        if (function == null) {
            return null;
        }
        switch (function) {
            case "changepwd":
            case "createfolder":
            case "delete":
            case "putdataitem":
            case "putfile":
            case "copy":
            case "move":
            case "rename":
                return StartPageLicensePolicy.Requirement.ReadWrite;
            case "getdataitem":
            case "getdataitem2":
            case "getfile": {
                Object favorite = requestObject.opt("favorite");
                boolean isFavorite = true;
                if (favorite instanceof Boolean) {
                    isFavorite = (Boolean) favorite;
                } else if (favorite instanceof Number ? (long) ((Number) favorite).doubleValue() == 0L
                        : !(favorite instanceof String) || parseLong((String) favorite) == 0L) {
                    isFavorite = false;
                }
                if (isFavorite) {
                    return StartPageLicensePolicy.Requirement.ReadWrite;
                }
                return null;
            }
            case "setusageinfo":
                if (toInt(requestObject.opt("list")) != 1) {
                    return null;
                }
                return StartPageLicensePolicy.Requirement.ReadWrite;
            case "sendmessage": {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(requestObject.optString("message"), "rfservice_command")) {
                    return null;
                }
                Object parsedData;
                try {
                    String data = requestObject.getString("data");
                    parsedData = parseJson(data, null);
                } catch (Throwable e) {
                    parsedData = new Result.Failure(e);
                }
                if (parsedData instanceof Result.Failure) {
                    return StartPageLicensePolicy.Requirement.Sharing;
                }
                JSONObject dataObject = (JSONObject) parsedData;
                int commandId = toInt(dataObject.opt("command_id"));
                if (commandId == 8 || commandId == 9) {
                    return StartPageLicensePolicy.Requirement.ReadWrite;
                }
                if (commandId != 88) {
                    return null;
                }
                Object parsedArgs;
                try {
                    String commandArgs = dataObject.getString("command_args");
                    parsedArgs = parseJson(commandArgs, null);
                } catch (Throwable e) {
                    parsedArgs = new Result.Failure(e);
                }
                if (parsedArgs instanceof Result.Failure) {
                    return StartPageLicensePolicy.Requirement.Sharing;
                }
                JSONObject argsObject = (JSONObject) parsedArgs;
                String command = argsObject.optString("command");
                if (command == null) {
                    return null;
                }
                switch (command) {
                    case "rename-shared-folder":
                        return StartPageLicensePolicy.Requirement.ReadWrite;
                    case "update-shared-account-info": {
                        Object options;
                        try {
                            String args = argsObject.getString("args");
                            options = parseJson(args, "options").getJSONObject("options");
                        } catch (Throwable e) {
                            options = new Result.Failure(e);
                        }
                        JSONObject jSONObject2 = options instanceof Result.Failure ? null : (JSONObject) options;
                        if (jSONObject2 == null) {
                            return StartPageLicensePolicy.Requirement.Sharing;
                        }
                        // Only renaming (optionally for a given user) is allowed without sharing rights
                        if ((jSONObject2.opt("name") instanceof String) && (!jSONObject2.has("targetUserId") || jSONObject2.opt("targetUserId") instanceof String)) {
                            Iterator<String> keys = jSONObject2.keys();
                            Iterator iterator = kotlin.sequences.SequencesKt.asSequence(keys).iterator();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                if (kotlin.jvm.internal.Intrinsics.areEqual(key, "name") || kotlin.jvm.internal.Intrinsics.areEqual(key, "targetUserId")) continue;
                                return StartPageLicensePolicy.Requirement.Sharing;
                            }
                            return StartPageLicensePolicy.Requirement.ReadWrite;
                        }
                        return StartPageLicensePolicy.Requirement.Sharing;
                    }
                    case "delete-shared-folder":
                        return StartPageLicensePolicy.Requirement.ReadWrite;
                    case "send-files":
                        return StartPageLicensePolicy.Requirement.ReadWrite;
                    case "ea-invite":
                        return StartPageLicensePolicy.Requirement.Sharing;
                    case "restore-items-from-backup":
                        return StartPageLicensePolicy.Requirement.Sharing;
                    case "create-shared-folder-or-group":
                    case "share-existing-folder":
                    case "update-shared-folder-info":
                        return StartPageLicensePolicy.Requirement.Sharing;
                    case "grant-shared-file":
                    case "revoke-shared-file":
                    case "revoke-shared-folder":
                    case "grant-shared-folder":
                        return StartPageLicensePolicy.Requirement.Sharing;
                    case "stop-shared-folder":
                        return null;
                    default:
                        return null;
                }
            }
            default:
                return null;
        }
    }

    public static StartPageLicensePolicy.Requirement requirementForAction(String action) {
        Integer actionId = StartPageFileMenuAccessPolicy.menuIdForAction(action);
        if (actionId != null && actionId == ViewIds.menu_file_share) {
            return StartPageLicensePolicy.Requirement.Sharing;
        }
        if (actionId != null && (actionId == ViewIds.menu_file_edit || actionId == ViewIds.menu_file_rename
                || actionId == ViewIds.menu_file_move || actionId == ViewIds.menu_file_clone
                || actionId == ViewIds.menu_file_delete || actionId == ViewIds.menu_file_send
                || actionId == ViewIds.menu_file_login || actionId == ViewIds.menu_file_go_and_fill)) {
            return StartPageLicensePolicy.Requirement.ReadWrite;
        }
        switch (action) {
            case "batch-login":
            case "pin":
            case "unpin":
                return StartPageLicensePolicy.Requirement.ReadWrite;
            case "share-folder":
            case "sharing-settings":
                return StartPageLicensePolicy.Requirement.Sharing;
            default:
                return null;
        }
    }

    public static JSONObject parseJson(String json, String rootKey) throws IOException, JSONException {
        JsonReader reader = new JsonReader(new StringReader(json));
        try {
            reader.setStrictness(Strictness.STRICT);
            validateFields(reader, rootKey);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        reader.close();
        return new JSONObject(json);
    }

    // Walks the object and rejects duplicate or suspicious keys and badly typed known fields.
    public static void validateFields(JsonReader reader, String rootKey) throws IOException {
        reader.beginObject();
        HashSet set = new HashSet<>();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName.indexOf('\\') >= 0 || nextName.indexOf('\u0000') >= 0 || !set.add(nextName)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (nextName.equals(rootKey) && reader.peek() == JsonToken.BEGIN_OBJECT) {
                validateFields(reader, null);
            }
            else if ((nextName.equals("function") || nextName.equals("message") || nextName.equals("command")) && reader.peek() == JsonToken.STRING) {
                String nextString = reader.nextString();
                if (nextString.indexOf('\u0000') >= 0) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            else if ((nextName.equals("list") || nextName.equals("command_id") || nextName.equals("favorite")) && reader.peek() == JsonToken.NUMBER) {
                String text = reader.nextString();
                boolean isFavorite = nextName.equals("favorite");
                if (isFavorite ? StringsKt.toLongOrNull(text) == null : StringsKt.toIntOrNull(text, 10) == null) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public static int toInt(Object self) {
        if (self instanceof Boolean) {
            if ((Boolean) self) {
                return 1;
            }
        } else {
            if (self instanceof Number) {
                return (int) ((Number) self).doubleValue();
            }
            if (self instanceof String) {
                return (int) parseLong((String) self);
            }
        }
        return 0;
    }

    // Reads the leading integer of the text; values out of range are clamped to the long bounds.
    public static long parseLong(String self) {
        MatchResult match = NUMBER_PATTERN.find(self, 0);
        if (match != null) {
            String string = match.getValue();
            String string2 = StringsKt.trim((CharSequence) string).toString();
            if (string2 != null) {
                Long value = StringsKt.toLongOrNull(string2);
                if (value != null) {
                    return value;
                }
                if (string2.startsWith("-")) {
                    return Long.MIN_VALUE;
                }
                return Long.MAX_VALUE;
            }
        }
        return 0L;
    }
}
