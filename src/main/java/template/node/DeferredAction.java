/*
 * Runs one of two deferred actions, chosen by kind: it either removes a template variable from an
 * evaluation context or tells a job scheduler service that a job is done.
 */
package template.node;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.TreeMap;


public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 unbinds a template variable; any other kind finishes a scheduled job
        switch (this.kind) {
            case 0:
                String name = (String) this.argument;
                ((TreeMap) ((EvalContext) this.target).variables).remove(name);
                return;
            default:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                // Passing false asks the service not to reschedule the job.
                jobInfoSchedulerService.jobFinished((JobParameters) this.argument, false);
                return;
        }
    }
}
