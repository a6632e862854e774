package unnamed;

import java.util.Map;

/**
 * Header map built from the given Map, whose toString prints Headers followed by asMap().
 */
public final class ResponseHeaders extends HeaderMapBase implements HeaderCollection {
    public ResponseHeaders(Map map) {
        super(map);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Headers " + asMap();
    }
}
