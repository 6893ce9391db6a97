package unnamed;

/**
 * Static 16.16 fixed point arithmetic held in long: 65536 is 1.0.
 */
public class FixedMath {

  /** sign * (whole + tenThousandths / 10000), so fixed(1, 0, 5000) is 0.5. */
  public static long fixed(int sign, int whole, int tenThousandths) {
    return sign * (((long) whole << 16) + ((long) tenThousandths << 16) / 10000);
  }

  /** fixed product a * b */
  public static long multiply(long a, long b) {
    return (a * b) >> 16;
  }

  /** fixed quotient a / b */
  public static long divide(long a, long b) {
    return (a << 16) / b;
  }

  /** whole part of a */
  public static int toInt(long a) {
    return (int) (a >> 16);
  }
}
