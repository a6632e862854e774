/*
 * Computes binomial coefficients in int arithmetic and uses them in countSequences, which walks a
 * sequence of counts from left to right. For each position it adds the number of same-sum
 * sequences that agree on the earlier positions but hold a smaller value there. EMPTY is a shared
 * triple of three nulls, built once when the class is loaded.
 */
package unnamed;

public abstract class Combinatorics {
  public static final Triple2 EMPTY;
  public static Triple2 cache;

  static {
    Triple2 emptyTriple = new Triple2(null, null, null);
    EMPTY = emptyTriple;
  }

  // Binomial coefficient C(n, k), dividing while multiplying to keep the values small.
  public static int binomial(int n, int k) {
    // Takes larger as max(k, n-k) and smaller as the other one. Multiplying only the factors above
    // larger keeps the loop short, since C(n, k) equals C(n, n-k).
    int larger = n - k;
    int smaller = k;
    if (larger <= smaller) {
      larger = k;
      smaller = n - k;
    }

    int result = 1;
    int counter = 1;

    // Example C(5,2): larger=3, smaller=2; n=5 gives 5/1=5, n=4 gives 20/2=10, and the loop stops
    // at n=3. Each division is exact, because a product of t consecutive integers is divisible by
    // t!.
    for (; n > larger; --n) {
      result *= n;
      if (counter <= smaller) {
        result /= counter;
        ++counter;
      }
    }

    // Runs only when smaller is greater than the number of multiplied factors; it applies the
    // divisors the loop did not use.
    while(counter <= smaller) {
      result /= counter;
      ++counter;
    }

    return result;
  }

  // Ranks the given counts among sequences with the same sum, leaving out those with an element above k.
  public static int countSequences(int[] counts, int k, boolean restricted) {
    int totalSum = 0;

    for (int count : counts) {
      totalSum += count;
    }

    int length = counts.length;

    int prefixMask = 0;
    int sequenceCount = 0;

    for (int index = 0; index < length - 1; ++index) {
      // Sets a bit for this position; the inner loop clears it after its first pass, so bits stay
      // set only for positions whose loop never ran.
      prefixMask = prefixMask | (1 << index);

      int i;
      for (i = 1; i < counts[index]; ++i) {
        // Each i is a smaller value at this position; the sum left for the rest is spread over the
        // remaining positions, counted by a stars-and-bars binomial.
        int remainingSum = totalSum - i;
        int remainingArrays = length - index;
        int bins = remainingSum - 1;
        int placements = remainingArrays - 2;
        int currentWays = binomial(bins, placements);

        // The restricted subtraction applies only when this position's loop has already run once
        // and every earlier position's loop also ran.
        if (restricted && prefixMask == 0) {
          int reduced = remainingArrays - 1;
          if (remainingSum - reduced >= reduced) {
            currentWays -= binomial(remainingSum - remainingArrays, placements);
          }
        }

        if (remainingArrays - 1 > 1) {
          int invalidWays = 0;

          for (int j = remainingSum - placements; j > k; --j) {
            invalidWays += binomial(remainingSum - j - 1, remainingArrays - 3);
          }

          // With three or more positions left, the completions whose next element is above k are
          // counted once and multiplied by the number of later positions.
          currentWays -= (length - 1 - index) * invalidWays;
        } else if (remainingSum > k) {
          --currentWays;
        }

        sequenceCount += currentWays;
        prefixMask = prefixMask & ~(1 << index);
      }

      totalSum -= i;
    }

    return sequenceCount;
  }

}
