package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import com.evvitia.lib_util.totp.tfadirectory.tfa.TwoFactorAuthApi;
import com.evvitia.roboform.search.SearchApi;
import com.evvitia.roboform.search.engine.SearchStrategy;
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.WordsPasswordGeneratorFromBrowser;
import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.WordsPasswordGenerationFragment;
import com.evvitia.roboform.util.telemetry.TelemetryDb_Impl;
import com.evvitia.roboform.web.readingmode.ui.TtsControlsDialogFragment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class DependencyFactory implements Function0 {
    // Selects which value invoke() produces.
    public final int variant;
    public final Object target;

    public DependencyFactory(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Object obj = null;
            Object obj2 = this.target;
            switch (this.variant) {
                case 1:
                    return new DatabaseHolder3((TelemetryDb_Impl) obj2);
                case 2:
                    return (TextView) ((ContentLayout) obj2).findViewById(ViewIds2.tvContent);
                case 3:
                    SharedPreferences.Editor editor = ((SharedPreferences) obj2).edit();
                    editor.remove("error_active_until_timestamp");
                    editor.apply();
                    return unit;
                case 4:
                    RemoteAction remoteAction = (RemoteAction) obj2;
                    PendingIntent actionIntent = remoteAction.getActionIntent();
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            actionIntent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e);
                        }
                    } else {
                        try {
                            actionIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e);
                        }
                    }
                    return unit;
                case 5:
                    TextContextMenuNode node = (TextContextMenuNode) obj2;
                    if (node.isAttached) {
                        return androidx.compose.foundation.text.contextmenu.modifier.b.a(node);
                    }
                    return TextContextMenuData.EMPTY;
                case 6:
                    TextLayoutNode textLayoutNode = (TextLayoutNode) obj2;
                    textLayoutNode.pendingValue = null;
                    MeasureInvalidator.invalidate(textLayoutNode);
                    NodeInvalidator.invalidate(textLayoutNode);
                    Invalidator.invalidate(textLayoutNode);
                    return Boolean.TRUE;
                case 7:
                    Object systemService = ((Application) ((ContextProvider) obj2).context).getSystemService("batterymanager");
                    systemService.getClass();
                    return (BatteryManager) systemService;
                case 8:
                    TotpManagerFragment totpManagerFragment = (TotpManagerFragment) obj2;
                    long entryId = totpManagerFragment.getEntryId();
                    Activity activity = totpManagerFragment.getActivity();
                    if (activity != null) {
                        Application application = activity.getApplication();
                        if (application != null) {
                            return new TotpViewModelFactory(entryId, application, 7);
                        }
                    }
                    ThrowHelpers2.throwIllegalState("activity cannot be null");
                    return null;
                case 9:
                    TotpMatchAllLoginsDialog totpMatchAllLoginsDialog = (TotpMatchAllLoginsDialog) obj2;
                    CameraRequestMonitor qe = new CameraRequestMonitor(9);
                    SearchStrategy searchStrategy = new SearchStrategy(1);
                    ((ArrayList) qe.target).add(searchStrategy);
                    qe.flag = true;
                    Activity dialogActivity = totpMatchAllLoginsDialog.getActivity();
                    if (dialogActivity != null) {
                        Application application2 = dialogActivity.getApplication();
                        if (application2 != null) {
                            SearchApi searchApi = new SearchApi(qe);
                            return new SearchViewModelFactory(application2, searchApi, false, false, 28);
                        }
                    }
                    ThrowHelpers2.throwIllegalState("activity cannot be null");
                    return null;
                case 10:
                    TranslateHelper translateHelper = (TranslateHelper) obj2;
                    String str = (String) TranslateHelper.bridgeScript.getValue();
                    return StringsKt.replace(str, "__RF_TRANSLATE_BRIDGE_TOKEN__", translateHelper.bridge.getTranslateBridgeToken$roboformApp(), false);
                case 11:
                    Context readerContext = ((TtsControlsDialogFragment) obj2).N();
                    if (readerContext != null) {
                        obj = readerContext.getSystemService("audio");
                    }
                    if (obj instanceof AudioManager) {
                        return (AudioManager) obj;
                    }
                    return null;
                case 12:
                    TwoFactorAuthApi twoFactorAuthApi = (TwoFactorAuthApi) obj2;
                    try {
                        twoFactorAuthApi.saveSites(twoFactorAuthApi.cache.getSites());
                        return unit;
                    } catch (Throwable th) {
                        RfLogger.logError("TwoFactorAuthApi", th.getMessage(), th);
                        return unit;
                    }
                case 13:
                    LongTriple longTriple = (LongTriple) obj2;
                    return BigInteger.valueOf(longTriple.high).shiftLeft(32).or(BigInteger.valueOf(longTriple.middle)).shiftLeft(32).or(BigInteger.valueOf(longTriple.low));
                case 14:
                    WordsPasswordGenerationFragment wordsPasswordGenerationFragment = (WordsPasswordGenerationFragment) obj2;
                    Activity generatorActivity = wordsPasswordGenerationFragment.getActivity();
                    if (generatorActivity != null) {
                        Application application3 = generatorActivity.getApplication();
                        if (application3 != null) {
                            return new PasswordGeneratorViewModelFactory(application3, true);
                        }
                    }
                    ThrowHelpers2.throwIllegalState("activity cannot be null");
                    return null;
                case 15:
                    WordsPasswordGeneratorFromBrowser wordsPasswordGeneratorFromBrowser = (WordsPasswordGeneratorFromBrowser) obj2;
                    Activity browserActivity = wordsPasswordGeneratorFromBrowser.L();
                    if (browserActivity != null) {
                        Application application4 = browserActivity.getApplication();
                        if (application4 != null) {
                            return new PasswordGeneratorViewModelFactory(application4, true);
                        }
                    }
                    ThrowHelpers2.throwIllegalState("activity cannot be null");
                    return null;
                case 16:
                    WorkContinuationChain chain = (WorkContinuationChain) obj2;
                    String tag = EnqueueRunner.TAG;
                    androidx.work.impl.b manager = chain.workManager;
                    if (!WorkContinuationChain.hasCycles(chain, new HashSet())) {
                        WorkDatabase workDatabase = manager.c_2;
                        SchedulerConfig config = manager.b;
                        workDatabase.beginTransaction();
                        boolean needsScheduling;
                        try {
                            EnqueueValidator.validate(workDatabase, config, chain);
                            needsScheduling = EnqueueRunner.process(chain);
                            workDatabase.setTransactionSuccessful();
                        } finally {
                            workDatabase.endTransaction();
                        }
                        if (needsScheduling) {
                            SchedulingHelper.schedule(config, manager.c_2, manager.e);
                        }
                        return unit;
                    } else {
                        MultiTypeAdapter2.report("WorkContinuation has cycles (", chain, ")");
                        return null;
                    }
                case 17:
                    androidx.work.impl.b workManagerImpl = (androidx.work.impl.b) obj2;
                    WorkDatabase workDatabase2 = workManagerImpl.c_2;
                    Context context = workManagerImpl.a;
                    String jobTag = SystemJobHelper.TAG;
                    if (Build.VERSION.SDK_INT >= 34) {
                        JobNamespaceHelper.getScheduler(context).cancelAll();
                    }
                    JobScheduler systemService2 = (JobScheduler) context.getSystemService("jobscheduler");
                    ArrayList jobs = SystemJobHelper.getPendingJobs(context, systemService2);
                    if (!(jobs == null || jobs.isEmpty())) {
                        Iterator it = jobs.iterator();
                        while (it.hasNext()) {
                            SystemJobHelper.cancelJob(systemService2, ((JobInfo) it.next()).getId());
                        }
                    }
                    ((Number) androidx.room.util.a.c(workDatabase2.g().a_2, false, true, new WorkSpecQuery(6))).intValue();
                    SchedulingHelper.schedule(workManagerImpl.b, workDatabase2, workManagerImpl.e);
                    return unit;
                default:
                    return ((Worker) obj2).d();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
