package unnamed;

import java.util.ArrayList;

public final class PendingChoices {
    public Boolean choice;
    public final ArrayList options = new ArrayList();
}
