package app.export;

import java.util.Comparator;

import lorvenix.core.FriendRequestHistoryItem;

import t4.c_2;

public final class DescendingComparator implements Comparator {

   @Override
   public final int compare(Object first, Object second) {
      // arguments swapped for descending order
      return c_2.a(((FriendRequestHistoryItem)second).id, ((FriendRequestHistoryItem)first).id);
   }
}
