/*
 * Renders one part of a device entry from a single DeviceRecord, with switchId picking the part: a
 * title from brand and model, a subtitle from platform, OS and app versions, or an icon and color
 * chosen by device type. invoke forwards to i, which casts its arguments to a Composer and a
 * Number and then either emits that part or calls composer.R.
 */
package app.account;

import java.util.ArrayList;

import lorvenix.core.DeviceRecord;

import app.util.n6_2;
import app.util.p8_2;

import ne.j_2;

import kotlin.Unit;

import rd.l_2;
import rd.m_2;

import s1.h5_2;
import s1.n1_2;
import s1.t0_2;
import s1.v0_2;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;

public final class DeviceInfoLambda implements kotlin.jvm.functions.Function2 {

    /**
     * 0 and 1 select the two text branches; every other value, negative ones included, reaches the
     * icon branch.
     */
    public final int switchId;
    /**
     * Read only when a branch renders; a null record then throws on its first field access.
     */
    public final DeviceRecord sessionENo;

    public DeviceInfoLambda(DeviceRecord device, int switchId) {
        this.switchId = switchId;
        this.sessionENo = device;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        return i(obj, changed);
    }

    public final Object i(Object obj, Object changed) {
        switch (switchId) {
            case 0: {
                Composer composer = (Composer) obj;
                // Only the low two bits count: 2 or 6 both give 2 and leave the choice to
                // composer.B, while 0, 1 or 3 always render.
                int dirty = ((Number) changed).intValue();
                // Recompose unless nothing changed and the composer may skip.
                if ((dirty & 3) != 2 || !composer.B()) {
                    DeviceRecord device = sessionENo;
                    String[] parts = new String[2];
                    parts[0] = device.brand;
                    parts[1] = device.model;
                    // Parts that are null, or for which j_2.C returns true, are dropped and the
                    // order is kept; with brand null and model "M", only "M" reaches l_2.y.
                    Iterable iterable = m_2.g(parts);
                    ArrayList list = new ArrayList<>();
                    for (Object part : iterable) {
                        String text = (String) part;
                        if (text != null && !j_2.C(text)) {
                            list.add(part);
                        }
                    }
                    String titleText = l_2.y(list, " ", null, null, null, 62);
                    // If j_2.C holds for the combined text, deviceName replaces it, and the fixed
                    // fallback string replaces a null deviceName.
                    if (j_2.C(titleText)) {
                        titleText = device.deviceName;
                        if (titleText == null) {
                            titleText = "未知设备";
                        }
                    }
                    h5_2.b(titleText, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }

            case 1: {
                Composer composer = (Composer) obj;
                int dirty = ((Number) changed).intValue();
                if ((dirty & 3) != 2 || !composer.B()) {
                    DeviceRecord device = sessionENo;
                    String[] parts = new String[3];
                    parts[0] = device.platform;
                    parts[1] = device.osVersion;
                    parts[2] = device.appVersion;
                    // Filtered as in the title branch, but l_2.y gets " · " rather than a single
                    // space.
                    Iterable iterable = m_2.g(parts);
                    ArrayList list = new ArrayList<>();
                    for (Object part : iterable) {
                        String text = (String) part;
                        if (text != null && !j_2.C(text)) {
                            list.add(part);
                        }
                    }
                    String subtitleText = l_2.y(list, " · ", null, null, null, 62);
                    if (j_2.C(subtitleText)) {
                        subtitleText = "设备信息不可用";
                    }
                    h5_2.b(subtitleText, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }

            default: {
                Composer composer = (Composer) obj;
                int dirty = ((Number) changed).intValue();
                if ((dirty & 3) != 2 || !composer.B()) {
                    DeviceRecord device = sessionENo;
                    // deviceType 1 selects the n6_2 icon and color w, and every other value
                    // selects p8_2 and color a; device and sessionENo are the same record, so both
                    // tests agree.
                    ImageVector deviceIcon = device.deviceType == 1 ? n6_2.a() : p8_2.a();
                    long color;
                    if (sessionENo.deviceType == 1) {
                        composer.W(-206498921);
                        color = ((t0_2) composer.k(v0_2.a)).w;
                    } else {
                        composer.W(-206497735);
                        color = ((t0_2) composer.k(v0_2.a)).a;
                    }
                    // Runs after either composer.W call, so one closing call follows whichever
                    // branch ran.
                    composer.p(false);
                    n1_2.b(deviceIcon, null, null, color, composer, 48, 4);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
