package unnamed;

public final class TimeSplit {

   public long total;
   public long split;
   public long lap;
   public int sampleCount;

   // Blends a quarter of the first value with three quarters of the second
   public static long combineWeighted(long a, long b) {
      // A zero second value returns the first unchanged, rather than a quarter of it.
      if (b == 0) return a;
      return (a / 4) + (b / 4) * 3;
   }
}
