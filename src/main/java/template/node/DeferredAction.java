package template.node;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.TreeMap;


/**
 * Runs deferred work later. The types of target and argument depend on kind, so a mismatch fails
 * the cast.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 unbinds a template variable; any other kind finishes a scheduled job
        switch (this.kind) {
            case 0:
                // The name is removed outright, not restored to an earlier value.
                String str = (String) this.argument;
                ((TreeMap) ((EvalContext) this.target).variables).remove(str);
                return;
            default:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                // Passing false reports the job finished without asking for it to be rescheduled.
                jobInfoSchedulerService.jobFinished((JobParameters) this.argument, false);
                return;
        }
    }
}
