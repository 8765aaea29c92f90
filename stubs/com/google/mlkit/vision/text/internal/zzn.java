// Stand-in for ML Kit's text recognizer implementation com.google.mlkit.vision.text.internal.zzn
// (an internal class of ML Kit, served by no registry here). Its fields keep that class's
// names: R the closed flag, S the recognizer task, T the cancellation source (its S the token),
// U the executor the task runs on.
package com.google.mlkit.vision.text.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CancelToken;
import unnamed.ClientSupplier;
import unnamed.RecognizerOptions;
import unnamed.UsageLogger;

public class zzn {
    public final AtomicBoolean R = new AtomicBoolean();
    public final ClientSupplier S;
    public final CancelSource T = new CancelSource();
    public final Executor U;
    public final UsageLogger logger;

    public zzn(ClientSupplier task, Executor executor, UsageLogger logger, RecognizerOptions options) {
        this.S = task;
        this.U = executor;
        this.logger = logger;
    }

    /** Closes the recognizer: later images fail, running ones end canceled, the model is freed after them. */
    public void close() {
        if (R.getAndSet(true)) {
            return;
        }
        T.S.cancel();
        U.execute(S::release);
    }

    public static final class CancelSource {
        public final CancelToken S = new CancelToken();
    }
}
