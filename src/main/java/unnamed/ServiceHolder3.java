package unnamed;

public abstract class ServiceHolder3 {
    public static SharedService sharedInstance;
}
