package com.quaroto.usa.energy.old.threads;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Declared in the manifest; nothing schedules it. It has no work, so a started job ends at once.
 */
public class ExerciseJobService extends JobService {

    /**
     * The entry point to your Job. Implementations should offload work to another thread of execution
     * as soon as possible.
     * <p>
     * This is called by the Android framework on the main thread, so it's important to do your work
     * elsewhere. All work done inside <code>onStartJob()</code> should be done off the main thread.
     * <p>
     * Return whether there is more work remaining.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // False: the job is finished already (true would keep it running until a jobFinished call
        // that never comes).
        return false;
    }

    /**
     * This method is called if the system has determined that you must stop execution of your job
     * even before you've had a chance to call {@link #jobFinished(JobParameters, boolean)}.
     * <p>
     * <p>Returning <code>true</code> from this method will instruct the
     * system to reschedule this job according to its backoff policy. This is not applied to jobs
     * which are flagged as periodic.
     * </p>
     * <p>Returning <code>false</code> from this method means your job is
     * already configured to be rescheduled with the appropriate criteria
     * and the system will take no further action.
     * </p>
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
