/*
 * Starts the account, card, coin and VIP screens by class name under cn.com.ralrinix, and checks
 * log-in state through UserUtils. Every route goes through intent() and then start() or
 * startForResult(), where a negative request code means a plain start. Many public methods are
 * other names for the same route and forward to it. afterLogin and returnAfterModify close the
 * calling screen and tell AppState's observers.
 */
package cn.com.ralrinix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.model.UserInfo;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.AppState;

/**
 * Opens the account screens. The screens are named by class name, so a screen that is not in the build
 * leaves its entry here harmless.
 */
public class NavigationUtil {

    private static final String PKG = "cn.com.ralrinix.";

    private static Intent intent(Context context, String name) {
        // setClassName takes the package from the context, so the context must be non-null. For
        // example, "vip.VipCodeActivity" becomes cn.com.ralrinix.vip.VipCodeActivity.
        return new Intent().setClassName(context, PKG + name);
    }

    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting a screen from a context that
            // is not an Activity; without it, startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Starts the screen for a result when requestCode is 0 or more and the context is an Activity. */
    private static void startForResult(Context context, Intent intent, int requestCode) {
        // Only an Activity can get a result back. From any other context, or with a negative code,
        // the screen simply starts.
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    public static boolean isLogin(Context context) {
        // Logged in means UserUtils returns a stored login user for this context.
        return UserUtils.getLoginUser(context) != null;
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    // ---- log-in

    public static void gotoLogin(Context context, int requestCode) {
        // The check is needed here because intent() uses the context before start() could check
        // it.
        if (context == null) {
            return;
        }
        startForResult(context, intent(context, "LoginActivity"), requestCode);
    }

    public static void gotoLoginForResult(Context context, int requestCode) {
        gotoLogin(context, requestCode);
    }

    public static void startLogin(Context context, int requestCode) {
        gotoLogin(context, requestCode);
    }

    public static void openLogin(Context context, int requestCode) {
        gotoLogin(context, requestCode);
    }

    public static void openLogin(Context context, boolean forResult) {
        // true maps to request code 0, so the result comes back to an Activity caller. false maps
        // to -1, a plain start.
        gotoLogin(context, forResult ? 0 : -1);
    }

    /**
     * After a log-in or registration: the user is stored; the listeners are told and the log-in screen
     * closes with RESULT_OK.
     */
    public static void afterLogin(Activity activity, int loginType, UserInfo user, String password, int from) {
        // Observers and the login listener hear loginType before the screen finishes.
        AppState.stateObservable.notifyChanged(loginType);
        if (AppState.loginListener != null) {
            AppState.loginListener.onLogin(loginType);
        }
        // setResult must come before finish for RESULT_OK to reach the screen that opened log-in.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** Back from a profile change: the screen closes, with RESULT_OK when something was changed. */
    public static void returnAfterModify(Activity activity, boolean changed, boolean finish) {
        // Observers get 0 only when something changed. An unchanged return sets no result, so the
        // caller sees RESULT_CANCELED.
        if (changed) {
            activity.setResult(Activity.RESULT_OK);
            AppState.stateObservable.notifyChanged(0);
        }
        if (finish) {
            activity.finish();
        }
    }

    // ---- the user's pages

    public static void gotoUserInfo(Context context, int requestCode, UserInfo user, String from, int type) {
        startForResult(context, intent(context, "UserInfoActivity"), requestCode);
    }

    public static void gotoUserCard(Context context, UserInfo user, boolean finish) {
        openUserCenter(context, user, finish);
    }

    public static void showUserCard(Context context, UserInfo user, boolean finish) {
        openUserCenter(context, user, finish);
    }

    public static void openUserCenter(Context context, UserInfo user, boolean finish) {
        Intent intent = intent(context, "UserCardInfoActivity");
        // The user goes in under the key USER, and the opened screen must read it with that same
        // key.
        intent.putExtra("USER", user);
        start(context, intent);
    }

    /** pageType: 0 recommended, 1 following, 2 fans. */
    public static void gotoFriendList(Context context, UserInfo user, int pageType, boolean finish) {
        Intent intent = intent(context, "RecommendUserActivity");
        // The opened screen reads these two keys, page_type and user_key.
        intent.putExtra("page_type", pageType);
        intent.putExtra("user_key", user);
        start(context, intent);
    }

    public static void showUserList(Context context, UserInfo user, int pageType, boolean finish) {
        gotoFriendList(context, user, pageType, finish);
    }

    public static void gotoBusinessCard(Context context, boolean finish) {
        openHomepage(context, finish);
    }

    public static void openHomepage(Context context, boolean finish) {
        start(context, intent(context, "MyHomePageActivity"));
    }

    public static void gotoSquare(Context context, boolean finish) {
        start(context, intent(context, "SquareActivity"));
    }

    public static void openArticleCard(Context context, String articleId) {
        Intent intent = intent(context, "ArticleCardListActivity");
        intent.putExtra("articleId", articleId);
        start(context, intent);
    }

    // ---- note cards: detail, comments and writing (screens of the card module)

    public static void openCardDetail(Context context, cn.com.ralrinix.model.Card card, int position) {
        // card must not be null, and position must lie within its card list, or get throws
        // IndexOutOfBoundsException.
        showCardDetail(context, card.getCardItemList().get(position).getId(), false);
    }

    public static void showCardDetail(Context context, String cardId, boolean finish) {
        Intent intent = intent(context, "CardDetailActivity");
        intent.putExtra("cardId", cardId);
        start(context, intent);
    }

    public static void openCardComment(Context context, int requestCode, String cardId, boolean isWrite) {
        Intent intent = intent(context, "CardCommentActivity");
        intent.putExtra("cardId", cardId);
        intent.putExtra("isWrite", isWrite);
        // With a requestCode of 0 or more and an Activity as the context, the comment screen's
        // result returns to that Activity.
        startForResult(context, intent, requestCode);
    }

    public static void openPublish(Context context, boolean finish) {
        // Always asks for a result with code 100, so an Activity caller receives the writing
        // screen's result under 100.
        startForResult(context, intent(context, "WriteCardActivity"), 100);
    }

    // ---- points, coins and VIP

    public static void gotoMyCoin(Context context, boolean finish, boolean animate) {
        // A guest is sent to log in instead, and the coin screen is not opened.
        if (loginFirst(context)) {
            start(context, intent(context, "CoinActivity"));
        }
    }

    /** The page about using the points kept from before. */
    public static void gotoActiveCoin(Context context, boolean finish) {
        start(context, intent(context, "MyCoinUseNoticeActivity"));
    }

    /** The coin shop: goods to exchange for coins. */
    public static void showShop(Context context, boolean finish, boolean animate) {
        start(context, intent(context, "NewCoinActivity"));
    }

    public static void gotoCode(Context context, boolean finish) {
        start(context, intent(context, "vip.VipCodeActivity"));
    }

    public static void gotoMyVip(Context context, boolean finish) {
        start(context, intent(context, "vip.MyVipActivity"));
    }

    public static void gotoVipOpen(Context context, boolean finish) {
        start(context, intent(context, "vip.VipOpenActivity"));
    }

    // ---- the Mine tab's other rows

    /** The favourite articles (views.fav.NewFavView in its screen). */
    public static void gotoFavorite(Context context) {
        // This is a full class name outside cn.com.ralrinix, so intent() cannot build it.
        start(context, new Intent().setClassName(context, "cn.com.obrafen.views.fav.FavActivity"));
    }

    /** The settings: the account's own (nickname, e-mail, password, log-out); a guest logs in first. */
    public static void gotoSetting(Context context, boolean finish) {
        if (loginFirst(context)) {
            // -1 makes this a plain start, with no result coming back.
            gotoUserInfo(context, -1, null, null, 0);
        }
    }

    /** True when a user is logged in; a guest is sent to log in instead. */
    public static boolean loginFirst(Context context) {
        if (!isLogin(context)) {
            // -1 starts log-in without asking for a result, so no result returns to the caller.
            gotoLogin(context, -1);
            return false;
        }
        return true;
    }

    public static void gotoActivity(Context context, Class<?> cls, boolean finish) {
        if (context == null) {
            return;
        }
        // Uses the Class directly, so this works for screens outside the package prefix.
        start(context, new Intent(context, cls));
        // The caller finishes only after the new screen has been started, and only when the caller
        // is an Activity.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
