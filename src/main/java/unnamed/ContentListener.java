package unnamed;

import javax.inject.Provider;

public interface ContentListener extends Provider {
}
