/*
 * Opens a system document picker for a MIME type and reports the Uri that was picked. launch and
 * onActivityResult share this object's request code, so results that belong to other requests are
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.function.Consumer;

/**
 * Picks a document of a MIME type (ActivityResultLauncher with GetContent)
 * and hands the picked Uri back.
 */
public final class ContentLauncher {
    private final Activity activity;
    private final int requestCode;
    private final Consumer<Uri> onPicked;

    public ContentLauncher(Activity activity, int requestCode, Consumer<Uri> onPicked) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.onPicked = onPicked;
    }

    public void launch(String mimeType) {
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, for example
        // through ContentResolver.openInputStream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Call from Activity.onActivityResult; a cancelled pick hands nothing back. */
    public void onActivityResult(int code, int resultCode, Intent data) {
        // A result without a data Uri is dropped too, and onPicked runs on the calling thread.
        if (code == requestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            onPicked.accept(data.getData());
        }
    }
}
