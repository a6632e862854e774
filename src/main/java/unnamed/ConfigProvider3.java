/*
 * Interface extending FileSelection whose only constant, defaultConfig, is AppHelperRoles.FOUR.
 */
package unnamed;

public interface ConfigProvider3 extends FileSelection {

    AppHelperRoles defaultConfig = AppHelperRoles.FOUR;

}
