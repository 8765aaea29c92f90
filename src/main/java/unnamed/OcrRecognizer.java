/*
 * A per-client logger that resolves its model name through a scheduled task. It also keeps the
 * time each event kind was last reported.
 */
package unnamed;

import java.util.HashMap;

/** Logger of one recognizer client: its model name (looked up in the background) and when each event was last reported. */
public final class OcrRecognizer {
    public final RecognizerKey key;
    public final HashMap<MetricKind, Long> lastReported = new HashMap<>();
    public final OcrTask modelName = new OcrTask();

    OcrRecognizer(RecognizerKey key) {
        this.key = key;
        // key is assigned before this runs, so the lambda reads it set. modelName completes with
        // the looked-up version once the scheduled task runs.
        TaskScheduler.run(1, () -> modelName.setResult(ModelNames.instance.resolve(key)));
    }
}
