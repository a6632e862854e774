package unnamed;

/**
 * Xml ids by name (xml). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; styleables come from R.
 */
public abstract class XmlResources {
    public static int locales_config = R.xml.locales_config;
    public static int remote_config_defaults = R.xml.remote_config_defaults;
    public static int settings = R.xml.settings;
}
