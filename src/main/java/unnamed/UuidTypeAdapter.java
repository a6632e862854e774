/*
 * Gson-style adapter between UUID and its string form: a JSON null reads as null, and a null UUID
 * is written as null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.util.UUID;

public class UuidTypeAdapter extends zk7 {
	@Override
	public final Object b(js3 reader) {
		if (reader.U() == JsonToken.NULL) {
			// The null token is consumed so the reader moves past it before returning.
			reader.N();
			return null;
		} else {
			String name = reader.P();
			try {
				return UUID.fromString(name);
			} catch (IllegalArgumentException illegalArgumentException) {
				// A malformed string becomes a JsonSyntaxException that names the text and the
				// reader path from p(), with the parse error as its cause.
				throw new JsonSyntaxException("Failed parsing '" + name + "' as UUID; at path " + reader.p(), illegalArgumentException);
			}
		}
	}

	@Override
	public final void c(ws3 writer, Object object) {
		UUID uuid = (UUID) object;
		writer.I(uuid == null ? null : uuid.toString());
	}
}
