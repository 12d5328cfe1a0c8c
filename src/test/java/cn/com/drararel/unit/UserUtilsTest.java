/*
 * Saves users through UserUtils.saveLoginUser and checks the level and VIP answers against the
 * logged-in user's VIP end time in epoch seconds. It covers no user, a VIP still running, an
 * expired VIP, and then a logout.
 */
package cn.com.drararel.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.UserInfo;

/** Who may read paid content: free level 0 for all, levels 1-7 only while the VIP time runs. */
@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void logIn(long vipEndSeconds) {
        UserInfo user = new UserInfo();
        user.setUid("42");
        user.setToken("token-42");
        user.setVipType(1);
        user.setVipEndTime(vipEndSeconds);
        UserUtils.saveLoginUser(context, user);
    }

    @Test
    public void levelsFollowTheLoggedInUsersVipTime() {
        assertNull(UserUtils.getLoginUser(context));
        assertTrue(UserUtils.isLevelUnlocked(context, 0));
        assertFalse(UserUtils.hasPermission(context, 4));
        assertEquals("0", UserUtils.getUserLevel(context));

        long now = System.currentTimeMillis() / 1000;
        // The VIP ends 2 days less one minute from now (172740 s), yet 2 due days are expected, so
        // the part day counts as a whole one.
        logIn(now + 2 * 86400 - 60);
        assertEquals("42", UserUtils.getUid(context));
        assertEquals(1, UserUtils.getVipLevel(context));
        assertEquals(2, UserUtils.getDueDays(context));
        assertTrue(UserUtils.hasLevel(context, 7));
        assertTrue(UserUtils.isLevelAllowed(context, 5));
        assertFalse(UserUtils.hasLevel(context, 8));

        // An end time one second in the past makes the saved VIP expired, so the level falls to 0
        // and the flags to empty.
        logIn(now - 1);
        assertEquals(0, UserUtils.getVipLevel(context));
        assertFalse(UserUtils.isLevelUnlocked(context, 3));
        assertEquals("", UserUtils.getLevelFlags(context));

        UserUtils.clearUserLoginInfo(context);
        // After logout the uid reads as an empty string, not null.
        assertEquals("", UserUtils.getUid(context));
    }
}
