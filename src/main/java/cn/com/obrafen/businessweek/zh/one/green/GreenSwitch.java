/*
 * Keeps a process-wide flag in a static field behind a singleton. refresh() sets the flag true
 * only when the current uid starts with "9", and false otherwise, including for a null uid.
 * setEnabled overrides the flag until the next refresh.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.UserUtils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class GreenSwitch {
    @NotNull
    public final static GreenSwitch INSTANCE = new GreenSwitch();
    private static boolean enabled = false;

    private GreenSwitch() {
    }

    public final void refresh() {
        String uid = UserUtils.getUid(SlateApplication.context);
        if (uid != null && StringsKt.startsWith(uid, "9", false)) {
            enabled = true;
        } else {
            enabled = false;
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean v) {
        enabled = v;
    }
}
