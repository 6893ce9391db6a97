package unnamed;

/** A point of the pick: x, y, z in fixed point, and what render writes for it. */
public class Point3D {
  public long x, y, z;
  /** rotated and zoomed coordinates, written by render */
  public long rx, ry, depth;
  /** which of the scene's point images draws this point */
  public byte imageIndex;

  public Point3D(int x, int y, int z, byte imageIndex) {
    this.x = FixedMath.fixed(1, x, 0);
    this.y = FixedMath.fixed(1, y, 0);
    this.z = FixedMath.fixed(1, z, 0);
    this.imageIndex = imageIndex;
  }
}
