/*
 * Pairs a result code with the returned Intent, which may be null, as one unchanging value.
 */
package unnamed;

import android.content.Intent;

/** ActivityResult: result code and data. */
public final class ActivityOutcome {
    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
