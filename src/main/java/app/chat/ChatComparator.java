/*
 * Orders two records by one field picked through sortKey, using Kotlin's compareValues. Keys 6 and
 * 5 compare string timestamps of call history items and of messages, key 0 compares recovery
 * records by sequence number, and every other key, unknown ones included, compares message ids.
 * Each key casts both arguments to the record type it expects, so a list of another type throws
 * ClassCastException on the first compare.
 */
package app.chat;

import java.util.Comparator;

import lorvenix.core.CallHistoryItem;
import lorvenix.core.CallSignalRecoveryRecord;
import lorvenix.core.ChatMessage;

/** Orders records by the field that the sort key selects; null strings sort as empty. */
public final class ChatComparator implements Comparator<Object> {
    /**
     * Fixed at construction, so one instance sorts by a single field for its whole life.
     */
    public final int sortKey;

    public ChatComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Keys 7, 4, 3, 2, 1 and the default all run the same message-id comparison; only 6, 5 and
        // 0 read other fields.
        switch (sortKey) {
            case 7: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChatMessage) a).getId(), ((ChatMessage) b).getId());
            }
            case 6: {
                String str = ((CallHistoryItem) a).getCreatedAt();
                // Turning null into an empty string makes a missing timestamp and an empty one
                // compare as equal, and both sort ahead of any non-empty value.
                if (str == null) {
                    str = "";
                }
                String str2 = ((CallHistoryItem) b).getCreatedAt();
                if (str2 == null) {
                    str2 = "";
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(str, str2);
            }
            case 5: {
                String str3 = ((ChatMessage) a).getScheduledAt();
                if (str3 == null) {
                    str3 = "";
                }
                String str4 = ((ChatMessage) b).getScheduledAt();
                if (str4 == null) {
                    str4 = "";
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(str3, str4);
            }
            case 4: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChatMessage) a).getId(), ((ChatMessage) b).getId());
            }
            case 3: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChatMessage) a).getId(), ((ChatMessage) b).getId());
            }
            case 2: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChatMessage) a).getId(), ((ChatMessage) b).getId());
            }
            case 1: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChatMessage) a).getId(), ((ChatMessage) b).getId());
            }
            case 0: {
                // compareValues handles the sequence numbers, so a null number sorts before any
                // non-null one.
                return kotlin.comparisons.ComparisonsKt.compareValues(((CallSignalRecoveryRecord) a).getSequenceNo(), ((CallSignalRecoveryRecord) b).getSequenceNo());
            }
            default: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChatMessage) a).getId(), ((ChatMessage) b).getId());
            }
        }
    }
}
