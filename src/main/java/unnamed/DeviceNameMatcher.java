/*
 * Contract with two independent checks, one on a model string and one on a brand string.
 */
package unnamed;

public interface DeviceNameMatcher {

    boolean matchesModel(String model);
    boolean matchesBrand(String brand);
}
