/*
 * Contract for code that handles intents and runs or cancels platform JobScheduler jobs.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallbackHandler {
    boolean cancelJob(int i);

    void handleIntent(Intent intent);

    void runJob(JobParameters jobParameters);
}
