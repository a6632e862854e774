/*
 * Runnable that fills a shared AtomicReference, with the work chosen by taskType. Types 0 and 1
 * each read one setting from the owner's config, keyed by the app id from getAppIdSource().r().
 * They store it in the reference and wake a thread waiting on that reference's monitor. Any other
 * type builds a Bundle from the initialized settings and gives the reference to a
 * DetectorEventTask submitted on the payload, which then fills it.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AppEventTask implements Runnable {
  public final int taskType;

  public final AtomicReference result;

  public final com.google.android.gms.measurement.internal.b owner;

  /**
   * Type 2 stores owner without a null check. Every other type, including 0, fails fast on a null
   * owner through Objects.requireNonNull.
   */
  public AppEventTask(com.google.android.gms.measurement.internal.b owner, AtomicReference result, int type) {
    this.taskType = type;
    switch (type) {
      case 1:
        this.result = result;
        Objects.requireNonNull(owner);
        this.owner = owner;
        break;
      case 2:
        this.owner = owner;
        this.result = result;
        break;
      default:
        this.result = result;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

  }

  @Override
  public void run() {
    switch (this.taskType) {
      case 0:
        AtomicReference lock = this.result;
        synchronized (lock) {
          try {
            lock.set(((AppEventReceiverOwner) this.owner.host).config.v(((AppEventReceiverOwner) this.owner.host).getAppIdSource().r(), FeatureFlags3.primarySetting));
          } finally {
            // notify runs in finally, so one waiter is woken even if reading the setting throws.
            // In that case the reference keeps its previous value.
            this.result.notify();
          }

          return;
        }
      case 1:
        lock = this.result;
        synchronized (lock) {
          try {
            lock.set(((AppEventReceiverOwner) this.owner.host).config.t(((AppEventReceiverOwner) this.owner.host).getAppIdSource().r(), FeatureFlags3.secondarySetting));
          } finally {
            this.result.notify();
          }

          return;
        }
      default:
        ii9 settings = ((AppEventReceiverOwner) this.owner.host).settings;
        AppEventReceiverOwner.ensureInitialized(settings);
        Bundle params = settings.t0.a();
        DefaultPayload payload = ((AppEventReceiverOwner) this.owner.host).getPayload();
        AtomicReference reference = this.result;
        // Both checks run before createAppInfo(false) and submit. Here the reference is not set
        // directly; it goes to DetectorEventTask along with the arguments 9 and false.
        payload.checkOnWorker();
        payload.checkActive();
        zzr appInfo = payload.createAppInfo(false);
        payload.submit(new DetectorEventTask(payload, reference, appInfo, params, 9, false));
    }
  }
}
