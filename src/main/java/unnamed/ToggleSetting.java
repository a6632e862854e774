/*
 * Component built from a Requester that carries one mutable enabled flag.
 */
package unnamed;

public final class ToggleSetting extends AbstractComponent {
    public static final AppUtils2 Companion = new AppUtils2();
    public boolean enabled;

    public ToggleSetting(Requester requester) {
        super(requester);
    }
}
