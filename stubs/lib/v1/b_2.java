// Bridge for Compose runtime top-level functions that R8 merged into the minified class v1.b_2:
// w(value) is SnapshotStateKt.mutableStateOf(value, structuralEqualityPolicy()) and C(flags) is
// RecomposeScopeImplKt.updateChangedFlags(flags).
package v1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;

public final class b_2 {
    private b_2() {}

    public static MutableState w(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static int C(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
