/*
 * Produces the starting value for one slot, chosen by the kind fixed at construction. Kinds 0, 1,
 * 3–22 and 28 hand an initial value to b_2.w: an empty string, false, null, or the strings
 * "friends" or "all". Kinds 23–27 return kotlinx.serialization descriptors taken from the JSON
 * element serializers. Kind 2 and any other value return mutableIntStateOf(0).
 */
package app.feed;

import kotlin.jvm.functions.Function0;
import v1.b_2;
import androidx.compose.runtime.MutableIntState;

public final class DefaultValueProvider implements Function0 {
    /**
     * Set once; invoke switches on it at every call, so one instance always answers with the same
     * case, for example kind 19 always passes "friends" to b_2.w.
     */
    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return b_2.w("");
            case 1:
                return b_2.w(Boolean.FALSE);
            case 2:
                // Kind 2 and any unknown kind create a new MutableIntState(0), so an unexpected kind still
                // yields this counter type.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            case 3:
                return b_2.w(Boolean.FALSE);
            case 4:
                return b_2.w(Boolean.FALSE);
            case 5:
                return b_2.w(Boolean.FALSE);
            case 6:
                return b_2.w(Boolean.FALSE);
            case 7:
                return b_2.w(Boolean.FALSE);
            case 8:
                return b_2.w(Boolean.FALSE);
            case 9:
                return b_2.w(Boolean.FALSE);
            case 10:
                return b_2.w(Boolean.FALSE);
            case 11:
                return b_2.w(Boolean.FALSE);
            case 12:
                return b_2.w(Boolean.FALSE);
            case 13:
                // Kinds 13 and 21 pass null instead of false or an empty string.
                return b_2.w(null);
            case 14:
                return b_2.w(Boolean.FALSE);
            case 15:
                return b_2.w(Boolean.FALSE);
            case 16:
                return b_2.w(Boolean.FALSE);
            case 17:
                return b_2.w(Boolean.FALSE);
            case 18:
                return b_2.w("");
            case 19:
                return b_2.w("friends");
            case 20:
                return b_2.w("");
            case 21:
                return b_2.w(null);
            case 22:
                return b_2.w(Boolean.FALSE);
            case 23:
                return kotlinx.serialization.json.JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 24:
                return kotlinx.serialization.json.JsonNullSerializer.INSTANCE.getDescriptor();
            case 25:
                // Unlike the cases around it, this is not a top-level descriptor: it is the
                // element at index 2 of the JsonElement descriptor.
                return kotlinx.serialization.json.JsonElementSerializer.INSTANCE.getDescriptor().getElementDescriptor(2);
            case 26:
                return kotlinx.serialization.json.JsonObjectSerializer.INSTANCE.getDescriptor();
            case 27:
                return kotlinx.serialization.json.JsonArraySerializer.INSTANCE.getDescriptor();
            case 28:
                return b_2.w("all");
            default:
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
        }
    }

}
