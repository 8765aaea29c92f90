/*
 * A Runnable that writes one info log line for an image event of a recognizer client.
 */
package unnamed;

import android.util.Log;

/** Reports one image event of a recognizer client. */
public final class Job implements Runnable {
    private final OcrRecognizer client;
    private final Payload payload;
    private final String modelName;

    public Job(OcrRecognizer client, Payload payload, String modelName) {
        this.client = client;
        this.payload = payload;
        this.modelName = modelName;
    }

    @Override
    public void run() {
        // The line reads: client key, model name, a colon, then the picture description, for
        // example "k m: BITMAP/BITMAP 640x480 ...".
        Log.i("OcrRecognizer", client.key + " " + modelName + ": " + payload.request.stats.description);
    }
}
