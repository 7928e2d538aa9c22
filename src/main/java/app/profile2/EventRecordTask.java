/*
 * Records one timestamp for a key under the AGGREGATED_ON_DEVICE_BARCODE_DETECTION event of a
 * MetricsStore and, when the store allows it, schedules a log. run appends to a per-key list
 * inside the event's CallEndedState, creating the state and the list on first use. It then passes
 * the current elapsed realtime to shouldLog. If shouldLog returns true, run records that time in
 * lastLogTimes and queues a LogTask carrying the callback on BackgroundExecutor.
 */
package app.profile2;

import android.os.SystemClock;

import app.concurrent.BackgroundExecutor;
import app.events.EventCallback;
import app.logging.LogTask;

import java.util.ArrayList;
import java.util.Collection;

public final class EventRecordTask implements Runnable {
    public final MetricsStore aggregator;
    public final GroupInfoContent key;
    public final long timestamp;
    public final EventCallback callback;

    public EventRecordTask(final MetricsStore aggregator, final GroupInfoContent key, final long timestamp, final EventCallback callback) {
        final EventType unknownEvent = EventType.UNKNOWN_EVENT;
        this.aggregator = aggregator;
        this.key = key;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final EventType barcodeEvent = EventType.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        final MetricsStore aggregator = this.aggregator;
        final GroupInfoContent key = this.key;
        final Long timestamp = this.timestamp;
        // The event's state is created only on first use, so later runs append to the same
        // timestamps multimap.
        if (!aggregator.eventMap.containsKey(barcodeEvent)) {
            aggregator.eventMap.put(barcodeEvent, new CallEndedState());
        }
        final ListMultimap timestamps = ((CallEndedState)aggregator.eventMap.get(barcodeEvent)).timestamps;
        Collection value;
        if ((value = (Collection)timestamps.get(key)) == null) {
            // The first timestamp for a key starts a new list with room for three entries.
            final ArrayList list = new ArrayList(3);
            // add on a fresh ArrayList returns true, so this check only guards the Collection
            // contract.
            if (!list.add(timestamp)) {
                throw new AssertionError((Object)"New Collection violated the Collection spec");
            }
            timestamps.put(key, list);
        }
        else {
            value.add(timestamp);
        }
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        if (!aggregator.shouldLog(barcodeEvent, elapsedRealtime)) {
            return;
        }
        // The log time is stored before the LogTask is queued.
        aggregator.lastLogTimes.put(barcodeEvent, elapsedRealtime);
        BackgroundExecutor.INSTANCE.execute((Runnable)new LogTask(aggregator, this.callback));
    }
}
