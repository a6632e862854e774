package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * User-agent client-hint metadata a WebView reports: the brand list, the full browser version,
 * the platform and its version, CPU architecture, device model, whether it is a mobile client,
 * the bitness, and the two values passed through unchanged (fullVersionReduced and
 * brandFullVersionList).
 */
public final class UserAgentInfo {
    public final List<BrandEntry> brands;
    public final String fullVersion;
    public final String platform;
    public final String platformVersion;
    public final String architecture;
    public final String model;
    public final boolean mobile;
    public final int bitness;
    public final boolean fullVersionReduced;
    public final ArrayList brandFullVersionList;

    public UserAgentInfo(List<BrandEntry> brands, String fullVersion, String platform, String platformVersion,
                         String architecture, String model, boolean mobile, int bitness,
                         boolean fullVersionReduced, ArrayList brandFullVersionList) {
        this.brands = brands;
        this.fullVersion = fullVersion;
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.architecture = architecture;
        this.model = model;
        this.mobile = mobile;
        this.bitness = bitness;
        this.fullVersionReduced = fullVersionReduced;
        this.brandFullVersionList = brandFullVersionList;
    }
}
