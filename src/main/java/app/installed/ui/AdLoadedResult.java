/*
 * Immutable pairing of an adapter position with whether its ad loaded, with value equality over
 * both fields.
 */
package app.installed.ui;

public final class AdLoadedResult {
   public final boolean adLoaded;
   public final int position;

   public AdLoadedResult(int position, boolean adLoaded) {
      this.adLoaded = adLoaded;
      this.position = position;
   }

   @Override
   public String toString() {
      return "AdLoadedOrNot(adLoaded=" + this.adLoaded + ", position=" + this.position + ')';
   }

   @Override
   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false. So a loaded result at position 3
      // hashes to 1231*31+3 = 38164, and results equal by equals hash alike.
      return Boolean.hashCode(this.adLoaded) * 31 + this.position;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof AdLoadedResult) {
            AdLoadedResult result = (AdLoadedResult)other;
            if (this.adLoaded == result.adLoaded && this.position == result.position) {
               return true;
            }
         }

         return false;
      }
   }
}
