/*
 * Comparator whose sortKind selects one of many orderings over different element types: app names,
 * risk percentages, restore entries, usage records, view elevation, plain comparables, int arrays
 * and Longs. Each kind casts both arguments to the type it expects, so a kind must only be used on
 * elements of that type or the cast throws ClassCastException. Most kinds delegate to the Kotlin
 * standard library's compareValues, where null sorts before non-null. Descending kinds pass the
 * arguments in swapped order.
 */
package app.installed.ui;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.riskcheck.RiskModel;

import bot.box.appusage.model.AppData;

import com.example.softupdate.data.models.RestoreAppsModel;
import com.example.softupdate.models.UnInstallModel;
import kotlin.comparisons.ComparisonsKt;

import kotlin.text.StringsKt;

import sorting.SortableItem;

import ordering.SortItem;

import java.util.Comparator;

public final class SortComparator implements Comparator {
   /**
    * Fixed per instance. Values 0 to 26 select a specific ordering, and every other value,
    * negatives included, falls through to the rank comparison in default.
    */
   public final int sortKind;

   public SortComparator(int sortKind) {
      this.sortKind = sortKind;
   }

   @Override
   public final int compare(Object first, Object second) {
      int result = 0;
      // Null app names on either side are replaced by an empty string before comparing, so
      // compareValues never receives null in kinds 0 to 7.
      String fallback = "";
      switch(this.sortKind){
         // Kinds 0 to 7 are identical: ascending by app name in String order, which is
         // case-sensitive. So "Zoom" sorts before "alarm", because 'Z' is 90 and 'a' is 97.
         case 0: {
            String firstName = ((UnInstallModel)first).getAppName();
            String firstValue = firstName == null ? "" : firstName;
            String secondName = ((UnInstallModel)second).getAppName();
            return ComparisonsKt.compareValues(firstValue, secondName != null ? secondName : fallback);
         }
         case 1: {
            String firstName = ((UnInstallModel)first).getAppName();
            String firstValue = firstName == null ? "" : firstName;
            String secondName = ((UnInstallModel)second).getAppName();
            return ComparisonsKt.compareValues(firstValue, secondName != null ? secondName : fallback);
         }
         case 2: {
            String firstName = ((UnInstallModel)first).getAppName();
            String firstValue = firstName == null ? "" : firstName;
            String secondName = ((UnInstallModel)second).getAppName();
            return ComparisonsKt.compareValues(firstValue, secondName != null ? secondName : fallback);
         }
         case 3: {
            String firstName = ((UnInstallModel)first).getAppName();
            String firstValue = firstName == null ? "" : firstName;
            String secondName = ((UnInstallModel)second).getAppName();
            return ComparisonsKt.compareValues(firstValue, secondName != null ? secondName : fallback);
         }
         case 4: {
            String firstName = ((UnInstallModel)first).getAppName();
            String firstValue = firstName == null ? "" : firstName;
            String secondName = ((UnInstallModel)second).getAppName();
            return ComparisonsKt.compareValues(firstValue, secondName != null ? secondName : fallback);
         }
         case 5: {
            String firstName = ((UnInstallModel)first).getAppName();
            String firstValue = firstName == null ? "" : firstName;
            String secondName = ((UnInstallModel)second).getAppName();
            return ComparisonsKt.compareValues(firstValue, secondName != null ? secondName : fallback);
         }
         case 6: {
            String firstName = ((UnInstallModel)first).getAppName();
            String firstValue = firstName == null ? "" : firstName;
            String secondName = ((UnInstallModel)second).getAppName();
            return ComparisonsKt.compareValues(firstValue, secondName != null ? secondName : fallback);
         }
         case 7: {
            String firstName = ((UnInstallModel)first).getAppName();
            String firstValue = firstName == null ? "" : firstName;
            String secondName = ((UnInstallModel)second).getAppName();
            return ComparisonsKt.compareValues(firstValue, secondName != null ? secondName : fallback);
         }
         case 8:
            // Natural ordering; both elements must be Comparable with each other.
            return ((Comparable)first).compareTo((Comparable)second);
         case 9:
            int[] firstArray = (int[])first;
            int[] secondArray = (int[])second;
            // Ascending by element 0 only. Both arrays need at least one element, and later
            // elements are ignored, so {2, 9} and {2, 1} compare as equal.
            return firstArray[0] - secondArray[0];
         case 10:
            // Kinds 10 to 13 are identical and descending because the arguments are swapped. For
            // example, risk 80 against 20 evaluates compareValues(20, 80), which is negative, so
            // 80 comes first.
            return ComparisonsKt.compareValues(((RiskModel)second).getRiskPercent(), ((RiskModel)first).getRiskPercent());
         case 11:
            return ComparisonsKt.compareValues(((RiskModel)second).getRiskPercent(), ((RiskModel)first).getRiskPercent());
         case 12:
            return ComparisonsKt.compareValues(((RiskModel)second).getRiskPercent(), ((RiskModel)first).getRiskPercent());
         case 13:
            return ComparisonsKt.compareValues(((RiskModel)second).getRiskPercent(), ((RiskModel)first).getRiskPercent());
         case 14:
            // Ascending by the lowercased first character only. "apple" against "Banana" compares
            // 'a' with 'b', so apple comes first, while "apple" and "avocado" tie. Names must be
            // non-empty, since first() throws on an empty name.
            return ComparisonsKt.compareValues(Character.toLowerCase(StringsKt.first(((RestoreAppsModel)first).getAppName())), Character.toLowerCase(StringsKt.first(((RestoreAppsModel)second).getAppName())));
         case 15:
            // Ascending by dateTime. Kind 17 is the same with the arguments swapped, and kind 16
            // is kind 14 reversed.
            return ComparisonsKt.compareValues(((RestoreAppsModel)first).getDateTime(), ((RestoreAppsModel)second).getDateTime());
         case 16:
            return ComparisonsKt.compareValues(Character.toLowerCase(StringsKt.first(((RestoreAppsModel)second).getAppName())), Character.toLowerCase(StringsKt.first(((RestoreAppsModel)first).getAppName())));
         case 17:
            return ComparisonsKt.compareValues(((RestoreAppsModel)second).getDateTime(), ((RestoreAppsModel)first).getDateTime());
         case 18:
            // Kinds 18 to 20 sort AppData ascending by event time, usage time and name; kinds 21
            // to 23 sort by the same three fields descending.
            return ComparisonsKt.compareValues(((AppData)first).mEventTime, ((AppData)second).mEventTime);
         case 19:
            return ComparisonsKt.compareValues(((AppData)first).mUsageTime, ((AppData)second).mUsageTime);
         case 20:
            return ComparisonsKt.compareValues(((AppData)first).mName, ((AppData)second).mName);
         case 21:
            return ComparisonsKt.compareValues(((AppData)second).mEventTime, ((AppData)first).mEventTime);
         case 22:
            return ComparisonsKt.compareValues(((AppData)second).mUsageTime, ((AppData)first).mUsageTime);
         case 23:
            return ComparisonsKt.compareValues(((AppData)second).mName, ((AppData)first).mName);
         case 24:
            float firstElevation = ViewCompat.getZ((View)first);
            float secondElevation = ViewCompat.getZ((View)second);
            // The larger z (elevation plus translationZ) sorts first. Equal values, and any NaN, return 0.
            if (firstElevation > secondElevation) {
               result = -1;
            } else if (firstElevation < secondElevation) {
               result = 1;
            }

            return result;
         case 25:
            // Ascending by SortableItem.value.
            return ComparisonsKt.compareValues(((SortableItem)first).value, ((SortableItem)second).value);
         case 26:
            Long firstLong = (Long)first;
            Long secondLong = (Long)second;
            // Both Longs are unboxed here, so a null element throws NullPointerException.
            return Long.compare(firstLong, secondLong);
         default:
            // Ascending by rank, taken as the difference of the two ranks; equal ranks give 0.
            return ((SortItem)first).rank - ((SortItem)second).rank;
      }
   }
}
