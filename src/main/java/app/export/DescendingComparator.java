/*
 * Orders FriendRequestHistoryItem objects by id, largest first; ids 7 and 3 put 7 ahead, null ids
 * sort last, and any other element type throws ClassCastException.
 */
package app.export;

import java.util.Comparator;

import lorvenix.core.FriendRequestHistoryItem;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingComparator implements Comparator {

   @Override
   public final int compare(Object first, Object second) {
      // arguments swapped for descending order
      return ComparisonsKt.compareValues(((FriendRequestHistoryItem)second).getId(), ((FriendRequestHistoryItem)first).getId());
   }
}
