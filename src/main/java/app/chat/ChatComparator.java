package app.chat;

import java.util.Comparator;

import lorvenix.core.CallHistoryItem;
import lorvenix.core.CallSignalRecoveryRecord;
import lorvenix.core.ChatMessage;

/** Orders records by the field that the sort key selects; null strings sort as empty. */
public final class ChatComparator implements Comparator<Object> {
    public final int sortKey;

    public ChatComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * Both arguments are cast to the record type for the current key, so mixing record types under
     * one key throws ClassCastException.
     */
    @Override
    public final int compare(Object a, Object b) {
        switch (sortKey) {
            case 7: {
                return t4.c_2.a(((ChatMessage) a).id, ((ChatMessage) b).id);
            }
            // A null createdAt is compared as the empty string, so two nulls compare equal and no
            // NullPointerException is thrown.
            case 6: {
                String str = ((CallHistoryItem) a).createdAt;
                if (str == null) {
                    str = "";
                }
                String str2 = ((CallHistoryItem) b).createdAt;
                if (str2 == null) {
                    str2 = "";
                }
                return t4.c_2.a(str, str2);
            }
            // A null scheduledAt is handled the same way as a null createdAt.
            case 5: {
                String str3 = ((ChatMessage) a).scheduledAt;
                if (str3 == null) {
                    str3 = "";
                }
                String str4 = ((ChatMessage) b).scheduledAt;
                if (str4 == null) {
                    str4 = "";
                }
                return t4.c_2.a(str3, str4);
            }
            case 4: {
                return t4.c_2.a(((ChatMessage) a).id, ((ChatMessage) b).id);
            }
            case 3: {
                return t4.c_2.a(((ChatMessage) a).id, ((ChatMessage) b).id);
            }
            case 2: {
                return t4.c_2.a(((ChatMessage) a).id, ((ChatMessage) b).id);
            }
            case 1: {
                return t4.c_2.a(((ChatMessage) a).id, ((ChatMessage) b).id);
            }
            // Key 0 is the only key that orders CallSignalRecoveryRecord entries, by sequenceNo.
            case 0: {
                return t4.c_2.a(((CallSignalRecoveryRecord) a).sequenceNo, ((CallSignalRecoveryRecord) b).sequenceNo);
            }
            // Any key not listed, including negative ones, compares ChatMessage ids.
            default: {
                return t4.c_2.a(((ChatMessage) a).id, ((ChatMessage) b).id);
            }
        }
    }
}
