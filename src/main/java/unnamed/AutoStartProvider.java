/*
 * Reports, for one device-vendor type code, whether an autostart or background-launch settings
 * screen is supported, and builds an Intent to open it. The code fixed at construction selects the
 * branch in all three methods: 0 through 10 have explicit cases and every other value goes to the
 * shared default branch. isSupported checks action intents first and then installed packages
 * through AppKillerUtils. getSettingsIntent tries candidate intents in a fixed order and returns
 * the first one that hasExportedActivity accepts, or null when none does.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.appkillermanager.utils.Manufacturer;

public final class AutoStartProvider implements AutoStartSettings
{
    /**
     * This value chooses the branch in every switch here; values 0 to 10 have their own cases and
     * any other value, negatives included, takes the default branch.
     */
    public final int type;

    /**
     * getSettingsIntent tries these names in array order, and its loop bound of 3 matches this
     * length, so a change in length needs that bound changed as well.
     */
    public static final String[] SAMSUNG_PACKAGE_NAMES = new String[]{
            "com.samsung.android.sm",
            "com.samsung.android.sm_cn",
            "com.samsung.android.lool"
    };

    public AutoStartProvider(int type)
    {
        this.type = type;
    }

    @Override
    public final Manufacturer getManufacturer()
    {
        // The eleven explicit codes map in order to eleven Manufacturer constants; the default
        // returns a twelfth, so an unknown code is reported as that vendor rather than failing.
        switch (type)
        {
        case 0:
            return Manufacturer.SAMSUNG;
        case 1:
            return Manufacturer.ASUS;
        case 2:
            return Manufacturer.GENERIC;
        case 3:
            return Manufacturer.HTC;
        case 4:
            return Manufacturer.HUAWEI;
        case 5:
            return Manufacturer.LETV;
        case 6:
            return Manufacturer.MEIZU;
        case 7:
            return Manufacturer.ONEPLUS;
        case 8:
            return Manufacturer.SMARTISAN_OS;
        case 9:
            return Manufacturer.VIVO;
        case 10:
            return Manufacturer.XIAOMI;
        default:
            return Manufacturer.ZTE;
        }
    }

    @Override
    public final boolean isSupported(Context context)
    {
        switch (type)
        {
        case 0:
            // First asks whether an exported activity answers this battery action; only when none
            // does are the three package names checked, left to right, stopping at the first that
            // isUserApp accepts.
            Intent intent = AppKillerUtils.createLauncherIntent().setAction("com.samsung.android.sm.ACTION_BATTERY");
            if (!AppKillerUtils.hasExportedActivity(context, intent)) {
                return AppKillerUtils.isUserApp(context, "com.samsung.android.lool") || AppKillerUtils.isUserApp(context, "com.samsung.android.sm_cn") || AppKillerUtils.isUserApp(context, "com.samsung.android.sm");
            }
            return true;

        case 1:
            return AppKillerUtils.isUserApp(context, "com.asus.mobilemanager");

        case 2:
            // Type 2 is always reported as supported, though getSettingsIntent returns null for
            // it.
            return true;

        case 3:
            return AppKillerUtils.isUserApp(context, "com.htc.pitroad");

        case 4:
            // Two actions are tried before the package check, so any one of the three tests
            // passing returns true.
            Intent intent1 = AppKillerUtils.createLauncherIntent().setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
            if (!AppKillerUtils.hasExportedActivity(context, intent1)) {
                Intent intent2 = AppKillerUtils.createLauncherIntent().setAction("huawei.intent.action.NOTIFICATIONMANAGER");
                if (!AppKillerUtils.hasExportedActivity(context, intent2))
                {
                    return AppKillerUtils.isUserApp(context, "com.huawei.systemmanager");
                }
                else
                {
                    return true;
                }
            }
            return true;

        case 5:
            return AppKillerUtils.isUserApp(context, "com.letv.android.letvsafe");
        case 6:
            return AppKillerUtils.isUserApp(context, "com.meizu.safe");
        case 7:
            return AppKillerUtils.isUserApp(context, "com.oneplus.security");
        case 8:
            return AppKillerUtils.isUserApp(context, "com.smartisanos.security");
        case 9:
            // Returns true as soon as one of the three package names passes isUserApp, checked
            // left to right.
            return AppKillerUtils.isUserApp(context, "com.iqoo.secure") || AppKillerUtils.isUserApp(context, "com.vivo.permissionmanager") || AppKillerUtils.isUserApp(context, "com.vivo.abe");
        case 10:
            // Same pattern as type 4: two actions are tried first and the package check runs only
            // when neither resolves.
            Intent intent3 = AppKillerUtils.createLauncherIntent().setAction("miui.intent.action.OP_AUTO_START");
            if (!AppKillerUtils.hasExportedActivity(context, intent3)) {
                Intent intent4 = AppKillerUtils.createLauncherIntent().setAction("miui.intent.action.POWER_HIDE_MODE_APP_LIST");
                if (!AppKillerUtils.hasExportedActivity(context, intent4)) {
                    boolean powerkeeper;
                    boolean securityCenter;
                    powerkeeper = AppKillerUtils.isUserApp(context, "com.miui.powerkeeper");
                    securityCenter = AppKillerUtils.isUserApp(context, "com.miui.securitycenter");
                    // Non-short-circuit | is used after both lookups have already run, so both
                    // isUserApp calls always execute before the results are combined.
                    return (powerkeeper | securityCenter);
                }
                else
                {
                    return true;
                }
            }
            return true;

        default:
            // Every code outside 0 to 10 ends here, matching the default branch of the other two
            // switches.
            return AppKillerUtils.isUserApp(context, "com.zte.heartyservice");
        }
    }

    @Override
    public final Intent getSettingsIntent(Context context)
    {
        // Index into SAMSUNG_PACKAGE_NAMES; only case 0 uses it.
        int i = 0;

        switch (type)
        {
        case 0:
            Intent intent = null;
            // Tries each package in turn with a fresh intent; on a miss the intent is reset to
            // null, so after three misses null is returned. For example, if only the second name
            // resolves, i reaches 1 and that intent is returned.
            do
            {
                if (i >= 3)
                {
                    break;
                }
                String packageName = SAMSUNG_PACKAGE_NAMES[i];
                intent = AppKillerUtils.createLauncherIntent();
                String activityName = AppKillerUtils.findActivityName(context, packageName, "com.samsung.android.sm.ui.ram.AutoRunActivity");
                intent.setClassName(packageName, activityName);
                // The loop stops at the first candidate hasExportedActivity accepts, with intent
                // still set to it.
                if (AppKillerUtils.hasExportedActivity(context, intent))
                {
                    break;
                }
                intent = null;
                i++;
            } while (true);
            return intent;

        case 1:
            Intent intent1 = AppKillerUtils.createLauncherIntent();
            // The showNotice extra travels with the explicit component.
            intent1.putExtra("showNotice", true);
            String s1 = "com.asus.mobilemanager";
            String s2 = AppKillerUtils.findActivityName(context, s1, "com.asus.mobilemanager.autostart.AutoStartActivity");
            intent1.setClassName(s1, s2);
            if (AppKillerUtils.hasExportedActivity(context, intent1))
            {
                return intent1;
            }
            else
            {
                return null;
            }

        case 2:
        // Types 2 and 3 return null. The locals declared here belong to the switch block's single
        // scope, and case 10 assigns and uses them (along with s1 and s2 from case 1). Removing
        // them or moving them into a nested block breaks that case.
        case 3:
            Intent intent2;
            String s3;
            String s4;
            String s5;
            Intent intent3;
            String s6;
            String s7;
            Intent intent4;
            String s8;
            String s9;
            Intent intent5;
            String s10;
            String s11;
            Intent intent6;
            String s12;
            String s13;
            String s14;
            String s15;
            String s16;
            String s17;
            String s18;
            String s19;
            String s20;
            String s21;
            String s22;
            String s23;
            String s24;
            String s25;
            String s26;
            String s27;
            String s28;
            String s29;
            String s30;
            String s31;
            String s32;
            String s33;
            String s34;

            return null;

        case 4:
            Intent intent17 = null;
            
            // The first candidate is matched by its action alone.
            intent17 = AppKillerUtils.createLauncherIntent();
            String s35 = "huawei.intent.action.HSM_BOOTAPP_MANAGER";
            intent17.setAction(s35);
            if (!AppKillerUtils.hasExportedActivity(context, intent17))
            {
                // A new intent replaces the action-based one, so the later candidates carry only
                // an explicit component; each setClassName on this same object overwrites the
                // previous component.
                intent17 = AppKillerUtils.createLauncherIntent();
                String s36 = "com.huawei.systemmanager";
                String s37 = "com.huawei.systemmanager.optimize.bootstart.BootStartActivity";
                String s38 = AppKillerUtils.findActivityName(context, s36, s37);
                intent17.setClassName(s36, s38);
                if (!AppKillerUtils.hasExportedActivity(context, intent17))
                {
                    String s39 = "com.huawei.systemmanager";
                    String s40 = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
                    String s41 = AppKillerUtils.findActivityName(context, s39, s40);
                    intent17.setClassName(s39, s41);
                    if (!AppKillerUtils.hasExportedActivity(context, intent17))
                    {
                        String s42 = "com.huawei.systemmanager";
                        String s43 = "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity";
                        String s44 = AppKillerUtils.findActivityName(context, s42, s43);
                        intent17.setClassName(s42, s44);
                        if (!AppKillerUtils.hasExportedActivity(context, intent17))
                        {
                            String s45 = "com.huawei.systemmanager";
                            String s46 = "com.huawei.permissionmanager.ui.MainActivity";
                            String s47 = AppKillerUtils.findActivityName(context, s45, s46);
                            intent17.setClassName(s45, s47);
                            if (!AppKillerUtils.hasExportedActivity(context, intent17))
                            {
                                // None of the five candidates resolved.
                                return null;
                            }
                            return intent17;
                        }
                        return intent17;
                    }
                    return intent17;
                }
                return intent17;
            }
            // Reached only when the action-based intent resolved.
            return intent17;

        case 5:
            Intent intent18 = AppKillerUtils.createLauncherIntent();
            String s48 = "com.letv.android.letvsafe";
            String s49 = AppKillerUtils.findActivityName(context, s48, "com.letv.android.letvsafe.AutobootManageActivity");
            intent18.setClassName(s48, s49);
            // A single explicit component; the result is null when it does not resolve.
            if (AppKillerUtils.hasExportedActivity(context, intent18))
            {
                return intent18;
            }
            
            return null;


        case 6:
            Intent intent19 = AppKillerUtils.createLauncherIntent();
            String s50 = "com.meizu.safe.security.SHOW_APPSEC";
            intent19.setAction(s50);
            String s51 = "packageName";
            String s52 = context.getPackageName();
            // Adds this app's package name under the key packageName before the resolve check.
            intent19.putExtra(s51, s52);
            if (AppKillerUtils.hasExportedActivity(context,intent19))
            {
                return intent19;
            }
            return null;

        case 7:
            Intent intent20 = AppKillerUtils.createLauncherIntent();
            String s53 = "com.oneplus.security";
            String s54 = AppKillerUtils.findActivityName(context, s53, "com.oneplus.security.autorun.AutorunMainActivity");
            intent20.setClassName(s53, s54);
            // On a miss, the same intent object is pointed at a second activity in the same
            // package.
            if (!AppKillerUtils.hasExportedActivity(context, intent20))
            {
                String s55 = "com.oneplus.security";
                String s56 = "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity";
                String s57 = AppKillerUtils.findActivityName(context, s55, s56);
                intent20.setClassName(s55, s57);
                if (!AppKillerUtils.hasExportedActivity(context, intent20))
                {
                    return null;
                }
                return intent20;
            }
            return intent20;

        case 8:
            Intent intent21 = AppKillerUtils.createLauncherIntent();
            String s58 = "com.smartisanos.security";
            String s59 = AppKillerUtils.findActivityName(context, s58, "com.smartisanos.security.invokeHistory.InvokeHistoryActivity");
            intent21.setClassName(s58, s59);
            if (AppKillerUtils.hasExportedActivity(context, intent21))
            {
                return intent21;
            }
            return null;

        case 9:
            Intent intent22 = AppKillerUtils.createLauncherIntent();
            String s60 = "com.iqoo.secure";
            String s61 = AppKillerUtils.findActivityName(context, s60, "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
            intent22.setClassName(s60, s61);
            if (!AppKillerUtils.hasExportedActivity(context, intent22))
            {
                // The fallback uses a new intent in a different package, and each intent is
                // returned only if it resolves.
                Intent intent23 = AppKillerUtils.createLauncherIntent();
                String s62 = "com.vivo.permissionmanager";
                String s63 = AppKillerUtils.findActivityName(context, s62, "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                intent23.setClassName(s62, s63);
                if (!AppKillerUtils.hasExportedActivity(context, intent23))
                {
                    return null;
                }
                return intent23;
            }
            return intent22;

        case 10:
            // Five candidates are tried in order: an action, two explicit components, then two
            // that set both the APP_PERM_EDITOR action and an explicit component. Each carries the
            // same three extras: this app's package name under two keys and its label from
            // getAppLabel.
            intent2 = AppKillerUtils.createLauncherIntent();
            s3 = "miui.intent.action.OP_AUTO_START";
            intent2.setAction(s3);
            s4 = "extra_pkgname";
            s5 = context.getPackageName();
            intent2.putExtra(s4, s5);
            s6 = "package_name";
            s7 = context.getPackageName();
            intent2.putExtra(s6, s7);
            s8 = "package_label";
            s9 = AppKillerUtils.getAppLabel(context);
            intent2.putExtra(s8, s9);
            if (!AppKillerUtils.hasExportedActivity(context, intent2))
            {
                intent3 = AppKillerUtils.createLauncherIntent();
                s10 = "com.miui.securitycenter";
                s11 = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                s12 = AppKillerUtils.findActivityName(context, s10, s11);
                intent3.setClassName(s10, s12);
                s13 = "extra_pkgname";
                s14 = context.getPackageName();
                intent3.putExtra(s13, s14);
                s15 = "package_name";
                s16 = context.getPackageName();
                intent3.putExtra(s15, s16);
                s17 = "package_label";
                s18 = AppKillerUtils.getAppLabel(context);
                intent3.putExtra(s17, s18);
                if (!AppKillerUtils.hasExportedActivity(context, intent3))
                {
                    intent4 = AppKillerUtils.createLauncherIntent();
                    s19 = "com.android.settings";
                    s20 = "com.miui.securitycenter.power.BackgroundApplicationsManager";
                    s21 = AppKillerUtils.findActivityName(context, s19, s20);
                    intent4.setClassName(s19, s21);
                    s22 = "extra_pkgname";
                    s23 = context.getPackageName();
                    intent4.putExtra(s22, s23);
                    s24 = "package_name";
                    s25 = context.getPackageName();
                    intent4.putExtra(s24, s25);
                    s26 = "package_label";
                    s27 = AppKillerUtils.getAppLabel(context);
                    intent4.putExtra(s26, s27);
                    if (!AppKillerUtils.hasExportedActivity(context, intent4))
                    {
                        intent5 = AppKillerUtils.createLauncherIntent();
                        s28 = "miui.intent.action.APP_PERM_EDITOR";
                        intent5.setAction(s28);
                        s29 = "com.miui.securitycenter";
                        s30 = "com.miui.permcenter.permissions.AppPermissionsEditorActivity";
                        s31 = AppKillerUtils.findActivityName(context, s29, s30);
                        intent5.setClassName(s29, s31);
                        s32 = "extra_pkgname";
                        s33 = context.getPackageName();
                        intent5.putExtra(s32, s33);
                        s34 = "package_name";
                        String s = context.getPackageName();
                        intent5.putExtra(s34, s);
                        // s1 and s2 are the case 1 locals, reused here as the label key and value.
                        s1 = "package_label";
                        s2 = AppKillerUtils.getAppLabel(context);
                        intent5.putExtra(s1, s2);
                        if (!AppKillerUtils.hasExportedActivity(context, intent5))
                        {
                            intent6 = AppKillerUtils.createLauncherIntent();
                            // s3 to s12 are reassigned for the last candidate; their earlier
                            // values are no longer read once the previous intents have been built.
                            s3 = "miui.intent.action.APP_PERM_EDITOR";
                            intent6.setAction(s3);
                            s4 = "com.miui.securitycenter";
                            s5 = "com.miui.permcenter.permissions.PermissionsEditorActivity";
                            s6 = AppKillerUtils.findActivityName(context, s4, s5);
                            intent6.setClassName(s4, s6);
                            s7 = "extra_pkgname";
                            s8 = context.getPackageName();
                            intent6.putExtra(s7, s8);
                            s9 = "package_name";
                            s10 = context.getPackageName();
                            intent6.putExtra(s9, s10);
                            s11 = "package_label";
                            s12 = AppKillerUtils.getAppLabel(context);
                            intent6.putExtra(s11, s12);
                            if (!AppKillerUtils.hasExportedActivity(context, intent6))
                            {
                                // Reached only when all five candidates fail to resolve.
                                return null;
                            }
                            return intent6;
                        }
                        return intent5;
                    }
                    return intent4;
                }
                return intent3;
            }
            return intent2;

        default:
            // Every code outside 0 to 10 gets this single explicit component, or null if it does
            // not resolve.
            Intent intent24 = AppKillerUtils.createLauncherIntent();
            String s64 = "com.zte.heartyservice";
            String s65 = AppKillerUtils.findActivityName(context, s64, "com.zte.heartyservice.autorun.AppAutoRunManager");
            intent24.setClassName(s64, s65);
            if (AppKillerUtils.hasExportedActivity(context, intent24))
            {
                return intent24;
            }
            return null;
        }
    }
}
