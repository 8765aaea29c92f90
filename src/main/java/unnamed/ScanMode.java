/*
 * Names the three image sources the screen can show.
 */
package unnamed;

/** What the screen shows: the live camera, a captured still or a gallery image. */
public enum ScanMode {
    LIVE, CAPTURE, GALLERY
}
