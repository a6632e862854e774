/*
 * Holds thirty text styles: fifteen base roles and an emphasized variant of each. The base roles
 * are display, headline, title, body and label, each in large, medium and small. The only
 * constructor takes no arguments, copies the base roles from DefaultTextStyles, and points each
 * emphasized role at its base role's object. A default instance therefore has only fifteen
 * distinct styles. equals, hashCode and toString all cover the thirty fields in declaration order,
 * so the class behaves as a value type.
 */
package unnamed;

public final class Typography {
   /**
    * Display roles, the first three fields; equals compares them first and hashCode folds them
    * first.
    */
   public final TextStyleSpec displayLarge;
   public final TextStyleSpec displayMedium;
   public final TextStyleSpec displaySmall;
   /**
    * Headline roles, fields four to six in comparison and hashing order.
    */
   public final TextStyleSpec headlineLarge;
   public final TextStyleSpec headlineMedium;
   public final TextStyleSpec headlineSmall;
   /**
    * Title roles, fields seven to nine in comparison and hashing order.
    */
   public final TextStyleSpec titleLarge;
   public final TextStyleSpec titleMedium;
   public final TextStyleSpec titleSmall;
   /**
    * Body roles, fields ten to twelve. For example, bodySmall is the twelfth check in equals.
    */
   public final TextStyleSpec bodyLarge;
   public final TextStyleSpec bodyMedium;
   public final TextStyleSpec bodySmall;
   /**
    * Label roles, fields thirteen to fifteen, the last of the base roles.
    */
   public final TextStyleSpec labelLarge;
   public final TextStyleSpec labelMedium;
   public final TextStyleSpec labelSmall;
   /**
    * Emphasized display roles. In a default instance each holds the very object of its base role.
    */
   public final TextStyleSpec displayLargeEmphasized;
   public final TextStyleSpec displayMediumEmphasized;
   public final TextStyleSpec displaySmallEmphasized;
   /**
    * Emphasized headline roles, sharing their base roles' objects unless another instance supplies
    * different ones.
    */
   public final TextStyleSpec headlineLargeEmphasized;
   public final TextStyleSpec headlineMediumEmphasized;
   public final TextStyleSpec headlineSmallEmphasized;
   /**
    * Emphasized title roles, fields twenty-two to twenty-four in comparison order.
    */
   public final TextStyleSpec titleLargeEmphasized;
   public final TextStyleSpec titleMediumEmphasized;
   public final TextStyleSpec titleSmallEmphasized;
   /**
    * Emphasized body roles, fields twenty-five to twenty-seven in comparison order.
    */
   public final TextStyleSpec bodyLargeEmphasized;
   public final TextStyleSpec bodyMediumEmphasized;
   public final TextStyleSpec bodySmallEmphasized;
   /**
    * Emphasized label roles; labelSmallEmphasized is the thirtieth and last field everywhere.
    */
   public final TextStyleSpec labelLargeEmphasized;
   public final TextStyleSpec labelMediumEmphasized;
   public final TextStyleSpec labelSmallEmphasized;

   /**
    * Every instance starts from DefaultTextStyles, so two instances built here hold the same
    * objects and compare equal.
    */
   public Typography() {
      // Base roles are read from DefaultTextStyles when each instance is built, taking whatever
      // those fields hold at that moment.
      this.displayLarge = DefaultTextStyles.displayLarge;
      this.displayMedium = DefaultTextStyles.displayMedium;
      this.displaySmall = DefaultTextStyles.displaySmall;
      this.headlineLarge = DefaultTextStyles.headlineLarge;
      this.headlineMedium = DefaultTextStyles.headlineMedium;
      this.headlineSmall = DefaultTextStyles.headlineSmall;
      this.titleLarge = DefaultTextStyles.titleLarge;
      this.titleMedium = DefaultTextStyles.titleMedium;
      this.titleSmall = DefaultTextStyles.titleSmall;
      this.bodyLarge = DefaultTextStyles.bodyLarge;
      this.bodyMedium = DefaultTextStyles.bodyMedium;
      this.bodySmall = DefaultTextStyles.bodySmall;
      this.labelLarge = DefaultTextStyles.labelLarge;
      this.labelMedium = DefaultTextStyles.labelMedium;
      this.labelSmall = DefaultTextStyles.labelSmall;
      // Emphasized styles default to the regular ones.
      this.displayLargeEmphasized = this.displayLarge;
      this.displayMediumEmphasized = this.displayMedium;
      this.displaySmallEmphasized = this.displaySmall;
      this.headlineLargeEmphasized = this.headlineLarge;
      this.headlineMediumEmphasized = this.headlineMedium;
      this.headlineSmallEmphasized = this.headlineSmall;
      this.titleLargeEmphasized = this.titleLarge;
      this.titleMediumEmphasized = this.titleMedium;
      this.titleSmallEmphasized = this.titleSmall;
      this.bodyLargeEmphasized = this.bodyLarge;
      this.bodyMediumEmphasized = this.bodyMedium;
      this.bodySmallEmphasized = this.bodySmall;
      this.labelLargeEmphasized = this.labelLarge;
      this.labelMediumEmphasized = this.labelMedium;
      this.labelSmallEmphasized = this.labelSmall;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity is checked first; any non-Typography, including null, is then unequal.
      if (this == other) {
         return true;
      } else if (!(other instanceof Typography)) {
         return false;
      } else {
         Typography otherTypography = (Typography)other;
         // Fields are compared one by one with ObjectUtils.areEqual in declaration order,
         // returning false at the first difference. For example, instances differing only in
         // bodySmall pass eleven checks and fail on the twelfth.
         if (!ObjectUtils.areEqual(this.displayLarge, otherTypography.displayLarge)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.displayMedium, otherTypography.displayMedium)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.displaySmall, otherTypography.displaySmall)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.headlineLarge, otherTypography.headlineLarge)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.headlineMedium, otherTypography.headlineMedium)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.headlineSmall, otherTypography.headlineSmall)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.titleLarge, otherTypography.titleLarge)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.titleMedium, otherTypography.titleMedium)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.titleSmall, otherTypography.titleSmall)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.bodyLarge, otherTypography.bodyLarge)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.bodyMedium, otherTypography.bodyMedium)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.bodySmall, otherTypography.bodySmall)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.labelLarge, otherTypography.labelLarge)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.labelMedium, otherTypography.labelMedium)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.labelSmall, otherTypography.labelSmall)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.displayLargeEmphasized, otherTypography.displayLargeEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.displayMediumEmphasized, otherTypography.displayMediumEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.displaySmallEmphasized, otherTypography.displaySmallEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.headlineLargeEmphasized, otherTypography.headlineLargeEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.headlineMediumEmphasized, otherTypography.headlineMediumEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.headlineSmallEmphasized, otherTypography.headlineSmallEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.titleLargeEmphasized, otherTypography.titleLargeEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.titleMediumEmphasized, otherTypography.titleMediumEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.titleSmallEmphasized, otherTypography.titleSmallEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.bodyLargeEmphasized, otherTypography.bodyLargeEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.bodyMediumEmphasized, otherTypography.bodyMediumEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.bodySmallEmphasized, otherTypography.bodySmallEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.labelLargeEmphasized, otherTypography.labelLargeEmphasized)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.labelMediumEmphasized, otherTypography.labelMediumEmphasized)) {
            return false;
         } else {
            // Once the other twenty-nine fields match, the thirtieth decides the result.
            return ObjectUtils.areEqual(this.labelSmallEmphasized, otherTypography.labelSmallEmphasized);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The first field's hash times 31 seeds the value. HashUtils2.combine then takes the running
      // result, 31 and each following field in declaration order.
      int result = this.displayLarge.hashCode() * 31;
      result = HashUtils2.combine(result, 31, this.displayMedium);
      result = HashUtils2.combine(result, 31, this.displaySmall);
      result = HashUtils2.combine(result, 31, this.headlineLarge);
      result = HashUtils2.combine(result, 31, this.headlineMedium);
      result = HashUtils2.combine(result, 31, this.headlineSmall);
      result = HashUtils2.combine(result, 31, this.titleLarge);
      result = HashUtils2.combine(result, 31, this.titleMedium);
      result = HashUtils2.combine(result, 31, this.titleSmall);
      result = HashUtils2.combine(result, 31, this.bodyLarge);
      result = HashUtils2.combine(result, 31, this.bodyMedium);
      result = HashUtils2.combine(result, 31, this.bodySmall);
      result = HashUtils2.combine(result, 31, this.labelLarge);
      result = HashUtils2.combine(result, 31, this.labelMedium);
      result = HashUtils2.combine(result, 31, this.labelSmall);
      // The emphasized fields are folded in after all fifteen base roles, in the same order equals
      // uses.
      result = HashUtils2.combine(result, 31, this.displayLargeEmphasized);
      result = HashUtils2.combine(result, 31, this.displayMediumEmphasized);
      result = HashUtils2.combine(result, 31, this.displaySmallEmphasized);
      result = HashUtils2.combine(result, 31, this.headlineLargeEmphasized);
      result = HashUtils2.combine(result, 31, this.headlineMediumEmphasized);
      result = HashUtils2.combine(result, 31, this.headlineSmallEmphasized);
      result = HashUtils2.combine(result, 31, this.titleLargeEmphasized);
      result = HashUtils2.combine(result, 31, this.titleMediumEmphasized);
      result = HashUtils2.combine(result, 31, this.titleSmallEmphasized);
      result = HashUtils2.combine(result, 31, this.bodyLargeEmphasized);
      result = HashUtils2.combine(result, 31, this.bodyMediumEmphasized);
      result = HashUtils2.combine(result, 31, this.bodySmallEmphasized);
      result = HashUtils2.combine(result, 31, this.labelLargeEmphasized);
      result = HashUtils2.combine(result, 31, this.labelMediumEmphasized);
      // labelSmallEmphasized's hash is added last, with no further multiply, closing the chain
      // over all thirty fields.
      return this.labelSmallEmphasized.hashCode() + result;
   }

   @Override
   public final String toString() {
      // Lists all thirty fields as name=value pairs in declaration order, using each style's own
      // toString.
      return "Typography(displayLarge=" + this.displayLarge + ", displayMedium=" + this.displayMedium + ",displaySmall=" + this.displaySmall + ", headlineLarge=" + this.headlineLarge + ", headlineMedium=" + this.headlineMedium + ", headlineSmall=" + this.headlineSmall + ", titleLarge=" + this.titleLarge + ", titleMedium=" + this.titleMedium + ", titleSmall=" + this.titleSmall + ", bodyLarge=" + this.bodyLarge + ", bodyMedium=" + this.bodyMedium + ", bodySmall=" + this.bodySmall + ", labelLarge=" + this.labelLarge + ", labelMedium=" + this.labelMedium + ", labelSmall=" + this.labelSmall + ", displayLargeEmphasized=" + this.displayLargeEmphasized + ", displayMediumEmphasized=" + this.displayMediumEmphasized + ", displaySmallEmphasized=" + this.displaySmallEmphasized + ", headlineLargeEmphasized=" + this.headlineLargeEmphasized + ", headlineMediumEmphasized=" + this.headlineMediumEmphasized + ", headlineSmallEmphasized=" + this.headlineSmallEmphasized + ", titleLargeEmphasized=" + this.titleLargeEmphasized + ", titleMediumEmphasized=" + this.titleMediumEmphasized + ", titleSmallEmphasized=" + this.titleSmallEmphasized + ", bodyLargeEmphasized=" + this.bodyLargeEmphasized + ", bodyMediumEmphasized=" + this.bodyMediumEmphasized + ", bodySmallEmphasized=" + this.bodySmallEmphasized + ", labelLargeEmphasized=" + this.labelLargeEmphasized + ", labelMediumEmphasized=" + this.labelMediumEmphasized + ", labelSmallEmphasized=" + this.labelSmallEmphasized + ")";
   }
}
