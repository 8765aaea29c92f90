/*
 * Adapts a remote operation described by an ApiFeature to a task source. doExecute runs the
 * operation against the packet's data with the task source as its sink, and every failure it
 * handles ends in setException on that same task source. onResult turns a Status into an exception
 * for the task. onPrepare records the pending flag for the task source in the holder's results map
 * and then registers a main-thread listener on the task. The constructor rejects a kind-2 call
 * that also asks to auto-resolve.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

import java.util.Map;

public final class FeatureApiCall extends RemoteCallback {
    public final ApiFeature feature;
    public final TaskSource listener;
    public final StatusExceptionMapper resultHolder;

    public FeatureApiCall(int i, ApiFeature apiFeature, TaskSource taskSource, StatusExceptionMapper resultHolder) {
        super(i);
        this.listener = taskSource;
        this.feature = apiFeature;
        this.resultHolder = resultHolder;
        // A call of kind 2 that also auto-resolves missing features is refused before the instance
        // can be used.
        if (i == 2 && apiFeature.autoResolve) {
            Failures.illegalArgument("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override // unnamed.RemoteCallback
    public final boolean shouldAutoResolve(Packet taskApiCall) {
        return this.feature.autoResolve;
    }

    @Override // unnamed.RemoteCallback
    public final Feature[] getRequiredFeatures(Packet taskApiCall) {
        return this.feature.features;
    }

    @Override // unnamed.RemoteCallback
    public final void onResult(Status status) {
        this.resultHolder.getClass();
        // A status carrying a resolution becomes a ResolvableApiException, which lets the caller
        // start that resolution; any other status becomes a plain ApiException.
        this.listener.setException(status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status));
    }

    @Override // unnamed.RemoteCallback
    public final void onFailure(RuntimeException runtimeException) {
        this.listener.setException(runtimeException);
    }

    @Override // unnamed.RemoteCallback
    public final void doExecute(Packet taskApiCall) {
        try {
            TaskSource taskSource = this.listener;
            try {
                // Lets the checked catch clauses below compile whatever the operation declares.
                if (false) {
                    throw (DeadObjectException) null;
                }
                ((RemoteOperation) this.feature.executor.operation).accept(taskApiCall.data, taskSource);
            } catch (DeadObjectException e) {
                throw e;
            } catch (RemoteException e2) {
                // Any other remote error is converted to a Status and goes through onResult, so
                // the task fails with an ApiException.
                onResult(RemoteCallback.toStatus(e2));
            } catch (RuntimeException e3) {
                this.listener.setException(e3);
            }
        } catch (Throwable thrown) {
            // The DeadObjectException rethrown above leaves through this method, which declares no
            // checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override // unnamed.RemoteCallback
    public final void onPrepare(PrepareContext preparedCallHolder, boolean pending) {
        Boolean valueOf = Boolean.valueOf(pending);
        TaskSource taskSource = this.listener;
        ((Map) preparedCallHolder.results).put(taskSource, valueOf);
        OcrTask taskImpl = taskSource.task;
        PrepareContext taskListener = new PrepareContext(preparedCallHolder, taskSource, (byte) 21, false);
        taskImpl.getClass();
        // The completion listener runs on the main-thread executor, not on the thread that
        // finishes the task.
        CallbackExecutor mainThreadExecutor = TaskExecutors.MAIN_THREAD;
        ExecutorCallback taskCompletionListener = new ExecutorCallback(mainThreadExecutor, taskListener);
        taskImpl.listeners.addListener(taskCompletionListener);
        taskImpl.flush();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
