/*
 * Turns a captured Compose state into a single callback call, chosen by kind. Kind 0 passes the
 * first video's id, 1 passes the privacy settings object, and any other value passes a trimmed
 * copy of a string map. Each invocation reads the state's value at that moment, so later changes
 * to the state are seen by later calls.
 */
package app.feed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorvenix.core.ProfilePrivacySettings;

import lorvenix.core.VideoItem;

public final class StateEmitter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final androidx.compose.runtime.MutableState state;

    public StateEmitter(kotlin.jvm.functions.Function1 callback, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the merged callbacks runs
        switch (this.kind) {
            case 0:
                // An empty list invokes nothing. Otherwise the id of the item that firstOrNull picks
                // is passed on.
                if (!((List) this.state.getValue()).isEmpty()) {
                    VideoItem videoItem = (VideoItem) kotlin.collections.CollectionsKt.firstOrNull((List) this.state.getValue());
                    // The boxed Integer from getId is forwarded unchanged.
                    Integer num = videoItem.getId();
                    callback.invoke(num);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                ProfilePrivacySettings value = (ProfilePrivacySettings) state.getValue();
                // The settings object held by the state is forwarded itself, not copied.
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            default:
                // Pass on a copy of the map with every value trimmed
                Map<String, String> map = (Map) state.getValue();
                // mapCapacity sizes the new map for every entry up front, and LinkedHashMap keeps
                // the source's iteration order. For {"a": " x "} the callback receives {"a": "x"}.
                Map linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(map.size()));
                for (Map.Entry<String, String> element : map.entrySet()) {
                    linkedHashMap.put(element.getKey(), kotlin.text.StringsKt.trim((CharSequence) element.getValue()).toString());
                }
                callback.invoke(linkedHashMap);
                return kotlin.Unit.INSTANCE;
        }
    }
}
