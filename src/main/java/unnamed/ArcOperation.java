/*
 * Stores an arc as its oval's bounding box plus two angles. The bounds are fixed at construction,
 * while start and sweep are set later and begin at zero.
 */
package unnamed;

/** An arc of a shape's path: its oval's bounds and its start and sweep angles in degrees. */
public final class ArcOperation {
  public final float left;
  public final float top;
  public final float right;
  public final float bottom;
  public float startAngle;
  public float sweepAngle;

  public ArcOperation(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }
}
