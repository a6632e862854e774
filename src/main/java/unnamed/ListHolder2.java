package unnamed;

import java.util.ArrayList;

public final class ListHolder2 {

    public final ArrayList items = new ArrayList();

    public final ArrayList pending = new ArrayList();

    public boolean enabled = true;
}
