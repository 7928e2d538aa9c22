package lorvenix.core

/*
 * The row types whose list key CacheKeyMapper reads: rows that carry their own key, and the
 * models it names under other names.
 */

interface OptionItem { val key: Any }

interface SummaryItem { val key: Any }

interface DetailItem { val key: Any }

interface ActionItem { val key: Any }

interface EntryItem { val key: Any }

/** A call of the history (CacheKeyMapper kind 2, "call-<id>"). */
typealias CallRecord = CallHistoryItem

/** A moment's comment row (CacheKeyMapper kind 11, the detail's comment list). */
typealias RecordItem = MomentComment
