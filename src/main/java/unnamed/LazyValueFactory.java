package unnamed;

import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.functions.Function0;

/**
 * The initializer of WebUtils.lazyHolder (kind 2): the built-in user agents as a read-only list.
 */
public final class LazyValueFactory implements Function0 {
    public final int kind;

    public LazyValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Collections.unmodifiableList(Arrays.asList(UserAgentDefaults.userAgents));
    }
}
