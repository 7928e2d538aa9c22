/*
 * Supplies an initial value selected by the index fixed at construction; each invoke builds a
 * fresh value or returns an INSTANCE singleton. Most indexes pass an empty or fixed string,
 * Boolean.FALSE or AuthMode.LOGIN to v1.b_2.w. Others return preview singletons, new Compose int
 * or long states, an n9.i built from a cache directory and a byte limit sized from the volume,
 * reflected SQLite methods, or a new ef.c_2. Index 17 always throws and index 19 always returns
 * null.
 */
package app.profile;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.StatFs;

import java.io.File;
import java.lang.reflect.Method;

import app.profile2.MathUtils;
import app.preview.DefaultPalette;
import app.preview.PreviewCallbacks;
import app.preview.PreviewDefaults;
import app.tasks2.TasksHolder;
import app.auth.AuthMode;
import lorvenix.core.AccountLoginHistorySerializer;

public final class DefaultValueProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 28 each have their own case; any other value, including a negative one, reaches
     * default.
     */
    public final int index;

    public DefaultValueProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Method method = null;
        switch (index) {
            case 0:
                return v1.b_2.w("");
            case 1:
                {
                    int count = MathUtils.clampInt(0, 0, 2);
                    return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(count);
                }
            case 2:
                return v1.b_2.w(Boolean.FALSE);
            case 3:
                return v1.b_2.w(Boolean.FALSE);
            case 4:
                return v1.b_2.w("all");
            case 5:
                {
                    androidx.compose.runtime.ProvidableCompositionLocal defaultStyle = DefaultPalette.DEFAULT_STYLE;
                    return PreviewDefaults.INSTANCE;
                }
            case 6:
                return PreviewCallbacks.INSTANCE;
            case 7:
                // Indexes 7 and 16 create new Compose primitive states starting at 0 and 0L, so
                // each invoke returns a separate holder.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            case 8:
                return v1.b_2.w("");
            case 9:
                return v1.b_2.w("");
            case 10:
                return v1.b_2.w("");
            case 11:
                return v1.b_2.w(Boolean.FALSE);
            case 12:
                return v1.b_2.w("feed");
            case 13:
                return v1.b_2.w(Boolean.FALSE);
            case 14:
                return v1.b_2.w(Boolean.FALSE);
            case 15:
                return v1.b_2.w(Boolean.FALSE);
            case 16:
                return androidx.compose.runtime.SnapshotLongStateKt.mutableLongStateOf(0L);
            case 17:
                // Reaching index 17 always fails with this message about a missing
                // LocalLifecycleOwner; nothing is returned.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 18:
                {
                    yf.u_2 options = yf.o_2.P;
                    okio.Path cacheDir = yf.o_2.Q.e("coil3_disk_cache");
                    // This starting value of 10485760 (10 MB) is kept if anything in the sizing
                    // below throws, for example when StatFs cannot read the path.
                    long maxBytes = 10485760L;
                    // Size the disk cache at 2% of the volume, kept between 10 MB and 250 MB.
                    try {
                        File file = cacheDir.toFile();
                        file.mkdir();
                        String absolutePath = file.getAbsolutePath();
                        StatFs fs = new StatFs(absolutePath);
                        long blockCountLong = fs.getBlockCountLong();
                        // Block size times block count is the volume's total size, not its free
                        // space. For a 32 GiB volume, 0.02 × 34359738368 ≈ 687194767, which is
                        // capped to 262144000. For a 256 MiB volume, the result is 5368709, which
                        // is raised to 10485760.
                        maxBytes = MathUtils.clampLong((long) (0.02 * (fs.getBlockSizeLong() * blockCountLong)), 10485760L, 262144000L);
                    } catch (Exception e) {}
                    return new n9.i(maxBytes, options, cacheDir);
                }
            case 19:
                {
                    v1.x_2 holder = q5.a_2.a;
                    return null;
                }
            case 20:
                // Looks up the hidden SQLiteDatabase.getThreadSession() method.
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    // setAccessible lets the non-public method be invoked later. Any failure, such
                    // as the method being absent, is swallowed and leaves method null.
                    method = declaredMethod;
                } catch (Throwable e) {}
                return method;
            case 21:
                // Looks up beginTransaction on the session type returned by getThreadSession().
                try {
                    Method value = (Method) ((kotlin.Lazy) q8.c_2.S).getValue();
                    if (value != null) {
                        Class returnType = value.getReturnType();
                        if (returnType != null) {
                            Class[] cs = new Class[4];
                            Class c = cs[0] = int.class;
                            cs[1] = SQLiteTransactionListener.class;
                            // The requested signature is (int, SQLiteTransactionListener, int,
                            // CancellationSignal); slot 2 reuses int.class through c.
                            cs[2] = c;
                            cs[3] = CancellationSignal.class;
                            method = returnType.getDeclaredMethod("beginTransaction", cs);
                        }
                    }
                } catch (Throwable e) {}
                // Returns null when the Lazy's value is null, when its return type is null, or
                // when the lookup throws.
                return method;
            case 22:
                return TasksHolder.INSTANCE;
            case 23:
                {
                    jf.w route = new jf.w();
                    return new w9.b_2(route);
                }
            case 24:
                return kotlin.Unit.INSTANCE;
            case 25:
                return v1.b_2.w(Boolean.FALSE);
            case 26:
                return v1.b_2.w(Boolean.FALSE);
            case 27:
                return v1.b_2.w(AuthMode.LOGIN);
            case 28:
                return v1.b_2.w(Boolean.FALSE);
            default:
                // Every index outside 0 to 28 lands here and builds a new ef.c_2 from
                // AccountLoginHistorySerializer.INSTANCE and 0.
                return new ef.c_2(AccountLoginHistorySerializer.INSTANCE, 0);
        }
    }
}
