package unnamed;

import java.util.List;

/**
 * One page query of the browser history: the SQL and its arguments, in the order of its
 * placeholders.
 */
public final class RankedQuery {
    public final String sql;
    public final List<String> args;

    public RankedQuery(String sql, List<String> args) {
        this.sql = sql;
        this.args = args;
    }
}
