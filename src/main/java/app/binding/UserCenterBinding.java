/*
 * Gives callers typed access to the views of the user-center layout, held as final fields. A
 * caller either inflates the layout through one of the two inflate methods, which pass the new
 * root to bind, or hands an already inflated root straight to bind. bind looks up 63 child views
 * by resource id in a fixed nested order. If any lookup finds nothing, bind stops and throws a
 * NullPointerException naming the first missing id. If every lookup succeeds, bind casts the root
 * to ScrollView and passes it, with every found view, to the private constructor. An instance only
 * refers to the one view tree it was built from and cannot be re-pointed later, since every field
 * is final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

/**
 * Implements the ViewBinding contract, whose one method is getRoot. The constructor is private, so
 * instances come only from bind, and bind calls it only after all 63 lookups succeed; every
 * instance therefore holds 64 non-null references.
 */
public final class UserCenterBinding implements ViewBinding {

    // 根布局
    @NonNull
    private final ScrollView scrollView;

    // 关闭按钮
    @NonNull
    public final ImageView closeImage;

    // 头部布局
    @NonNull
    public final RelativeLayout headerLayout;

    // VIP订阅布局
    @NonNull
    public final LinearLayout vipSubscribeLayout;

    // 我的图书馆图标
    @NonNull
    public final ImageView myLibraryIcon;

    // 我的积分文字
    @NonNull
    public final TextView myPointsText;

    // 我的虚拟货币文字
    @NonNull
    public final TextView myVirtualMoneyText;

    // 我的优惠券文字
    @NonNull
    public final TextView myVouchersText;

    // VIP订阅文字
    @NonNull
    public final TextView vipSubscribeText;

    // 用户中心容器
    @NonNull
    public final LinearLayout userCenterContainer;

    // 用户中心书籍图标
    @NonNull
    public final ImageView bookIcon;

    // 用户中心登录按钮
    @NonNull
    public final Button loginButton;

    // 用户中心商务图标
    @NonNull
    public final ImageView businessIcon;

    // 用户中心购买图标
    @NonNull
    public final ImageView buyIcon;

    // 用户中心代码图标
    @NonNull
    public final ImageView codeIcon;

    // 用户中心分割线0
    @NonNull
    public final ImageView divider0;

    // 用户中心分割线1
    @NonNull
    public final ImageView divider1;

    // 用户中心分割线5
    @NonNull
    public final ImageView divider5;

    // 用户中心分割线7
    @NonNull
    public final ImageView divider7;

    // 用户中心分割线8
    @NonNull
    public final ImageView divider8;

    // 用户中心收藏图标
    @NonNull
    public final ImageView favIcon;

    // 用户中心历史图标
    @NonNull
    public final ImageView historyIcon;

    // 用户中心信息头像
    @NonNull
    public final ImageView infoAvatar;

    // 用户中心信息用户等级图标
    @NonNull
    public final ImageView userLevelIcon;

    // 用户中心信息用户名文字
    @NonNull
    public final TextView userNameText;

    // 用户中心商务卡片布局
    @NonNull
    public final RelativeLayout businessCardLayout;

    // 用户中心购买布局
    @NonNull
    public final RelativeLayout buyLayout;

    // 用户中心代码布局
    @NonNull
    public final RelativeLayout codeLayout;

    // 用户中心收藏布局
    @NonNull
    public final RelativeLayout favLayout;

    // 用户中心历史布局
    @NonNull
    public final RelativeLayout historyLayout;

    // 用户中心杂志订单布局
    @NonNull
    public final RelativeLayout magazineOrderLayout;

    // 用户中心设置布局
    @NonNull
    public final RelativeLayout settingLayout;

    // 用户中心VIP我的布局
    @NonNull
    public final RelativeLayout vipMineLayout;

    // 用户中心站内信布局
    @NonNull
    public final RelativeLayout zhanneiLayout;

    // 用户中心理财图标
    @NonNull
    public final ImageView licaiIcon;

    // 用户中心杂志订单VIP图标
    @NonNull
    public final ImageView magazineOrderVipIcon;

    // 用户中心消息圆点
    @NonNull
    public final ImageView messageDot;

    // 用户中心消息数量文字
    @NonNull
    public final TextView messageNumberText;

    // 用户中心我的预约布局
    @NonNull
    public final RelativeLayout myBookedLayout;

    // 用户中心我的图书馆布局
    @NonNull
    public final RelativeLayout myLibraryLayout;

    // 用户中心我的理财布局
    @NonNull
    public final RelativeLayout myLicaiLayout;

    // 用户中心我的订单布局
    @NonNull
    public final RelativeLayout myOrderedLayout;

    // 用户中心我的积分布局
    @NonNull
    public final RelativeLayout myPointsLayout;

    // 用户中心我的虚拟货币图标
    @NonNull
    public final ImageView myVirtualMoneyIcon;

    // 用户中心我的虚拟货币布局
    @NonNull
    public final RelativeLayout myVirtualMoneyLayout;

    // 用户中心我的优惠券布局
    @NonNull
    public final RelativeLayout myVouchersLayout;

    // 用户中心订单图标
    @NonNull
    public final ImageView orderIcon;

    // 用户中心积分图标
    @NonNull
    public final ImageView pointsIcon;

    // 用户中心设置图标
    @NonNull
    public final ImageView settingIcon;

    // 用户中心广场布局
    @NonNull
    public final RelativeLayout squareLayout;

    // 用户中心广场图标
    @NonNull
    public final ImageView squareIcon;

    // 用户中心商务卡片文字
    @NonNull
    public final TextView businessCardText;

    // 用户中心购买文字
    @NonNull
    public final TextView buyText;

    // 用户中心代码文字
    @NonNull
    public final TextView codeText;

    // 用户中心收藏文字
    @NonNull
    public final TextView favText;

    // 用户中心杂志订单文字
    @NonNull
    public final TextView magazineOrderText;

    // 用户中心设置文字
    @NonNull
    public final TextView settingText;

    // 用户中心广场文字
    @NonNull
    public final TextView squareText;

    // VIP文字
    @NonNull
    public final TextView vipText;

    // VIP结束时间文字
    @NonNull
    public final TextView vipEndtimeText;

    // 站内信文字
    @NonNull
    public final TextView zhanneiText;

    // VIP图标
    @NonNull
    public final ImageView vipIcon;

    // 优惠券图标
    @NonNull
    public final ImageView vouchersIcon;

    // 站内信图标
    @NonNull
    public final ImageView zhanneiIcon;

    /**
     * Takes the root and the 63 child views by position, in exactly the order bind passes them.
     * Many parameters share a type, such as the ImageViews and TextViews, so swapping two of the
     * same type still compiles but binds the wrong widget to a field. Keep this list, the field
     * list and the argument list in bind in step.
     */
    private UserCenterBinding(@NonNull ScrollView scrollView,
                              @NonNull ImageView closeImage,
                              @NonNull RelativeLayout headerLayout,
                              @NonNull LinearLayout vipSubscribeLayout,
                              @NonNull ImageView myLibraryIcon,
                              @NonNull TextView myPointsText,
                              @NonNull TextView myVirtualMoneyText,
                              @NonNull TextView myVouchersText,
                              @NonNull TextView vipSubscribeText,
                              @NonNull LinearLayout userCenterContainer,
                              @NonNull ImageView bookIcon,
                              @NonNull Button loginButton,
                              @NonNull ImageView businessIcon,
                              @NonNull ImageView buyIcon,
                              @NonNull ImageView codeIcon,
                              @NonNull ImageView divider0,
                              @NonNull ImageView divider1,
                              @NonNull ImageView divider5,
                              @NonNull ImageView divider7,
                              @NonNull ImageView divider8,
                              @NonNull ImageView favIcon,
                              @NonNull ImageView historyIcon,
                              @NonNull ImageView infoAvatar,
                              @NonNull ImageView userLevelIcon,
                              @NonNull TextView userNameText,
                              @NonNull RelativeLayout businessCardLayout,
                              @NonNull RelativeLayout buyLayout,
                              @NonNull RelativeLayout codeLayout,
                              @NonNull RelativeLayout favLayout,
                              @NonNull RelativeLayout historyLayout,
                              @NonNull RelativeLayout magazineOrderLayout,
                              @NonNull RelativeLayout settingLayout,
                              @NonNull RelativeLayout vipMineLayout,
                              @NonNull RelativeLayout zhanneiLayout,
                              @NonNull ImageView licaiIcon,
                              @NonNull ImageView magazineOrderVipIcon,
                              @NonNull ImageView messageDot,
                              @NonNull TextView messageNumberText,
                              @NonNull RelativeLayout myBookedLayout,
                              @NonNull RelativeLayout myLibraryLayout,
                              @NonNull RelativeLayout myLicaiLayout,
                              @NonNull RelativeLayout myOrderedLayout,
                              @NonNull RelativeLayout myPointsLayout,
                              @NonNull ImageView myVirtualMoneyIcon,
                              @NonNull RelativeLayout myVirtualMoneyLayout,
                              @NonNull RelativeLayout myVouchersLayout,
                              @NonNull ImageView orderIcon,
                              @NonNull ImageView pointsIcon,
                              @NonNull ImageView settingIcon,
                              @NonNull RelativeLayout squareLayout,
                              @NonNull ImageView squareIcon,
                              @NonNull TextView businessCardText,
                              @NonNull TextView buyText,
                              @NonNull TextView codeText,
                              @NonNull TextView favText,
                              @NonNull TextView magazineOrderText,
                              @NonNull TextView settingText,
                              @NonNull TextView squareText,
                              @NonNull TextView vipText,
                              @NonNull TextView vipEndtimeText,
                              @NonNull TextView zhanneiText,
                              @NonNull ImageView vipIcon,
                              @NonNull ImageView vouchersIcon,
                              @NonNull ImageView zhanneiIcon) {
        // The root is the one field kept private; callers reach it through getRoot, while the
        // child views are public finals read directly.
        this.scrollView = scrollView;
        // Each assignment copies one argument into the field of the same name. All fields are
        // final, so this constructor is the only place any of them is set.
        this.closeImage = closeImage;
        this.headerLayout = headerLayout;
        this.vipSubscribeLayout = vipSubscribeLayout;
        this.myLibraryIcon = myLibraryIcon;
        this.myPointsText = myPointsText;
        this.myVirtualMoneyText = myVirtualMoneyText;
        this.myVouchersText = myVouchersText;
        this.vipSubscribeText = vipSubscribeText;
        this.userCenterContainer = userCenterContainer;
        this.bookIcon = bookIcon;
        // loginButton is the only field typed Button. If the widget under its id in the layout
        // changes class, the field, the parameter and the local in bind must change together, or
        // bind fails with a ClassCastException.
        this.loginButton = loginButton;
        this.businessIcon = businessIcon;
        this.buyIcon = buyIcon;
        this.codeIcon = codeIcon;
        // Only dividers 0, 1, 5, 7 and 8 have fields, and bind requires each of these five ids to
        // be present.
        this.divider0 = divider0;
        this.divider1 = divider1;
        this.divider5 = divider5;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.favIcon = favIcon;
        this.historyIcon = historyIcon;
        this.infoAvatar = infoAvatar;
        this.userLevelIcon = userLevelIcon;
        // userNameText, infoAvatar and userLevelIcon are bound one by one from ids with the
        // user_center_info prefix, like every other view here; there is no nested binding.
        this.userNameText = userNameText;
        this.businessCardLayout = businessCardLayout;
        this.buyLayout = buyLayout;
        this.codeLayout = codeLayout;
        this.favLayout = favLayout;
        this.historyLayout = historyLayout;
        this.magazineOrderLayout = magazineOrderLayout;
        this.settingLayout = settingLayout;
        this.vipMineLayout = vipMineLayout;
        this.zhanneiLayout = zhanneiLayout;
        this.licaiIcon = licaiIcon;
        this.magazineOrderVipIcon = magazineOrderVipIcon;
        this.messageDot = messageDot;
        this.messageNumberText = messageNumberText;
        this.myBookedLayout = myBookedLayout;
        this.myLibraryLayout = myLibraryLayout;
        this.myLicaiLayout = myLicaiLayout;
        this.myOrderedLayout = myOrderedLayout;
        this.myPointsLayout = myPointsLayout;
        this.myVirtualMoneyIcon = myVirtualMoneyIcon;
        this.myVirtualMoneyLayout = myVirtualMoneyLayout;
        this.myVouchersLayout = myVouchersLayout;
        this.orderIcon = orderIcon;
        this.pointsIcon = pointsIcon;
        this.settingIcon = settingIcon;
        this.squareLayout = squareLayout;
        this.squareIcon = squareIcon;
        this.businessCardText = businessCardText;
        this.buyText = buyText;
        this.codeText = codeText;
        this.favText = favText;
        this.magazineOrderText = magazineOrderText;
        this.settingText = settingText;
        this.squareText = squareText;
        this.vipText = vipText;
        this.vipEndtimeText = vipEndtimeText;
        this.zhanneiText = zhanneiText;
        this.vipIcon = vipIcon;
        this.vouchersIcon = vouchersIcon;
        // Last assignment. The constructor runs no checks of its own and relies on bind having
        // verified that each argument is non-null.
        this.zhanneiIcon = zhanneiIcon;
    }

    /**
     * Overrides getRoot with the narrower ScrollView return type, which the language allows, so
     * callers get the root without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the exact object that bind received as rootView and cast, so it is the view a
        // caller adds to a window or to a parent.
        return scrollView;
    }

    /**
     * Inflates with no parent. The new root gets no layout params derived from a parent and is not
     * attached anywhere; the caller must add getRoot to a view hierarchy itself.
     */
    @NonNull
    public static UserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false skips the addView branch below, so the null
        // parent is never dereferenced on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the user-center layout, optionally appends it to parent, then binds it. When
     * attachToParent is true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static UserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as the inflater's attach flag, so the call returns the inflated
        // layout's own root rather than parent. A non-null parent still lets LayoutInflater build
        // layout params for that root that suit parent.
        View root = inflater.inflate(R.layout.main_usercenter_view, parent, false);
        // Attaching is done by hand after inflation, so root stays the inflated view that bind
        // must receive. Attaching through the inflater would make it return parent instead.
        if (attachToParent) {
            // addView with one argument appends the root as the last child of parent, using the
            // layout params set on it during inflation.
            parent.addView(root);
        }
        // Binding runs after any attach. If a required view is missing, the exception comes after
        // the root has already been added to parent, and no binding is returned.
        return bind(root);
    }

    /**
     * Builds a binding from a root that is already inflated. Two preconditions apply: the root
     * must be a ScrollView, because it is cast at the end, and all 63 required ids must resolve,
     * or a NullPointerException is thrown.
     */
    @NonNull
    public static UserCenterBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup returns null and control falls out of
        // the nesting, id still holds the id that failed, and the code after the nesting uses it
        // to build the error message.
        int id;
        // Lookups run in this fixed order, and the first absent view ends the chain. For example,
        // if close_im is found but ll_header is not, id stays R.id.ll_header, and the message
        // names ll_header rather than any later id.
        id = R.id.close_im;
        // findChildViewById is generic in its result type, so the cast to ImageView happens on
        // assignment. If the view under the id is of an unrelated class, this throws a
        // ClassCastException instead of reaching the null check.
        ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
        // Each null check wraps all later lookups, so no further view is searched once one is
        // missing. That nesting is why the error always names exactly one id.
        if (closeImage != null) {
            // ll_header is bound as a RelativeLayout despite the ll prefix. The declared type of
            // the local decides the cast, not the id.
            id = R.id.ll_header;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                // ll_vip_subscribe_ibl is bound as a LinearLayout and goes with
                // tv_vip_subscribe_ibl, which is looked up a few steps later as a TextView.
                id = R.id.ll_vip_subscribe_ibl;
                LinearLayout vipSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
                if (vipSubscribeLayout != null) {
                    // my_library is the ImageView bound to myLibraryIcon. Its row,
                    // user_center_my_library_rl, is a separate RelativeLayout looked up much
                    // later, and each of the two is required on its own.
                    id = R.id.my_library;
                    ImageView myLibraryIcon = ViewBindings.findChildViewById(rootView, id);
                    if (myLibraryIcon != null) {
                        // my_points, my_virtualmoney and my_vouchers are all TextViews. Their rows
                        // and icons use other ids, with _rl or _iv suffixes, further down the
                        // chain.
                        id = R.id.my_points;
                        TextView myPointsText = ViewBindings.findChildViewById(rootView, id);
                        if (myPointsText != null) {
                            id = R.id.my_virtualmoney;
                            TextView myVirtualMoneyText = ViewBindings.findChildViewById(rootView, id);
                            if (myVirtualMoneyText != null) {
                                id = R.id.my_vouchers;
                                TextView myVouchersText = ViewBindings.findChildViewById(rootView, id);
                                if (myVouchersText != null) {
                                    // tv_vip_subscribe_ibl must be a TextView. Together with the
                                    // LinearLayout from ll_vip_subscribe_ibl, it is one of only
                                    // two views here with the _ibl suffix.
                                    id = R.id.tv_vip_subscribe_ibl;
                                    TextView vipSubscribeText = ViewBindings.findChildViewById(rootView, id);
                                    if (vipSubscribeText != null) {
                                        // use_center_contain is bound to userCenterContainer. The
                                        // id reads use rather than user, so a search of the layout
                                        // for the user_center prefix will not find it.
                                        id = R.id.use_center_contain;
                                        LinearLayout userCenterContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (userCenterContainer != null) {
                                            // From here on most ids share the user_center prefix.
                                            // Their order here matters only for which missing view
                                            // is reported first, not for how the views are stored.
                                            id = R.id.user_center_book;
                                            ImageView bookIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (bookIcon != null) {
                                                // user_center_btn_login must resolve to a Button,
                                                // the only Button in this binding. A plain TextView
                                                // under this id would fail the cast on assignment.
                                                id = R.id.user_center_btn_login;
                                                Button loginButton = ViewBindings.findChildViewById(rootView, id);
                                                if (loginButton != null) {
                                                    // user_center_business_icon, buy_icon and code_icon
                                                    // are ImageViews. Each goes with a layout_ id and a
                                                    // text_ id of the same stem later in the chain, and
                                                    // all three kinds must exist for bind to succeed.
                                                    id = R.id.user_center_business_icon;
                                                    ImageView businessIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (businessIcon != null) {
                                                        id = R.id.user_center_buy_icon;
                                                        ImageView buyIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (buyIcon != null) {
                                                            id = R.id.user_center_code_icon;
                                                            ImageView codeIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (codeIcon != null) {
                                                                // The five divider ids, 0, 1, 5, 7 and 8, are
                                                                // checked one after another. A gap in that numbering
                                                                // is simply never looked up.
                                                                id = R.id.user_center_divider0;
                                                                ImageView divider0 = ViewBindings.findChildViewById(rootView, id);
                                                                if (divider0 != null) {
                                                                    id = R.id.user_center_divider1;
                                                                    ImageView divider1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (divider1 != null) {
                                                                        id = R.id.user_center_divider5;
                                                                        ImageView divider5 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (divider5 != null) {
                                                                            id = R.id.user_center_divider7;
                                                                            ImageView divider7 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (divider7 != null) {
                                                                                id = R.id.user_center_divider8;
                                                                                ImageView divider8 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (divider8 != null) {
                                                                                    // user_center_fav_icon and user_center_history_icon
                                                                                    // are ImageViews. History has a layout_ id and an
                                                                                    // icon in this chain but no text_ id, while fav has
                                                                                    // all three.
                                                                                    id = R.id.user_center_fav_icon;
                                                                                    ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (favIcon != null) {
                                                                                        id = R.id.user_center_history_icon;
                                                                                        ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (historyIcon != null) {
                                                                                            // user_center_info_avatar is bound as an ImageView,
                                                                                            // so any image-loading code that writes to
                                                                                            // infoAvatar depends on the layout keeping that
                                                                                            // type.
                                                                                            id = R.id.user_center_info_avatar;
                                                                                            ImageView infoAvatar = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (infoAvatar != null) {
                                                                                                // user_center_info_user_level_icon must be an
                                                                                                // ImageView and is required even when no level is
                                                                                                // shown. Hiding it in the layout is fine; removing
                                                                                                // it makes bind throw.
                                                                                                id = R.id.user_center_info_user_level_icon;
                                                                                                ImageView userLevelIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (userLevelIcon != null) {
                                                                                                    // user_center_info_user_name is a TextView and the
                                                                                                    // last of the three user_center_info ids in the
                                                                                                    // chain.
                                                                                                    id = R.id.user_center_info_user_name;
                                                                                                    TextView userNameText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (userNameText != null) {
                                                                                                        // Nine user_center_layout_ ids follow, from
                                                                                                        // business_card through zhannei, each bound as a
                                                                                                        // RelativeLayout. A missing one aborts every lookup
                                                                                                        // after it.
                                                                                                        id = R.id.user_center_layout_business_card;
                                                                                                        RelativeLayout businessCardLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (businessCardLayout != null) {
                                                                                                            id = R.id.user_center_layout_buy;
                                                                                                            RelativeLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (buyLayout != null) {
                                                                                                                id = R.id.user_center_layout_code;
                                                                                                                RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (codeLayout != null) {
                                                                                                                    id = R.id.user_center_layout_fav;
                                                                                                                    RelativeLayout favLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (favLayout != null) {
                                                                                                                        id = R.id.user_center_layout_history;
                                                                                                                        RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (historyLayout != null) {
                                                                                                                            id = R.id.user_center_layout_magazine_order;
                                                                                                                            RelativeLayout magazineOrderLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (magazineOrderLayout != null) {
                                                                                                                                id = R.id.user_center_layout_setting;
                                                                                                                                RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (settingLayout != null) {
                                                                                                                                    // user_center_layout_vip_mine is the row bound to
                                                                                                                                    // vipMineLayout. The VIP texts and icon come from
                                                                                                                                    // user_center_text_vip, text_vip_endtime and
                                                                                                                                    // vip_icon later in the chain.
                                                                                                                                    id = R.id.user_center_layout_vip_mine;
                                                                                                                                    RelativeLayout vipMineLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (vipMineLayout != null) {
                                                                                                                                        // user_center_layout_zhannei is the row for
                                                                                                                                        // zhanneiLayout. Its text and icon are looked up
                                                                                                                                        // near the end, as user_center_text_zhannei and
                                                                                                                                        // user_center_zhannei_icon.
                                                                                                                                        id = R.id.user_center_layout_zhannei;
                                                                                                                                        RelativeLayout zhanneiLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (zhanneiLayout != null) {
                                                                                                                                            // user_center_licai is the ImageView bound to
                                                                                                                                            // licaiIcon. Its row uses the different id
                                                                                                                                            // user_center_my_licai, so the two must not be
                                                                                                                                            // confused when editing the layout.
                                                                                                                                            id = R.id.user_center_licai;
                                                                                                                                            ImageView licaiIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (licaiIcon != null) {
                                                                                                                                                // user_center_magazine_order_vip_icon is an
                                                                                                                                                // ImageView separate from the magazine-order row and
                                                                                                                                                // text. All three magazine-order ids are required.
                                                                                                                                                id = R.id.user_center_magazine_order_vip_icon;
                                                                                                                                                ImageView magazineOrderVipIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (magazineOrderVipIcon != null) {
                                                                                                                                                    // user_center_message_dot is an ImageView and
                                                                                                                                                    // user_center_message_number the TextView right
                                                                                                                                                    // after it. They are two independent views, each
                                                                                                                                                    // required.
                                                                                                                                                    id = R.id.user_center_message_dot;
                                                                                                                                                    ImageView messageDot = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (messageDot != null) {
                                                                                                                                                        id = R.id.user_center_message_number;
                                                                                                                                                        TextView messageNumberText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (messageNumberText != null) {
                                                                                                                                                            // user_center_my_booked is a RelativeLayout bound
                                                                                                                                                            // directly by that name. Unlike the points, library,
                                                                                                                                                            // virtual money and vouchers rows, it carries no _rl
                                                                                                                                                            // suffix.
                                                                                                                                                            id = R.id.user_center_my_booked;
                                                                                                                                                            RelativeLayout myBookedLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (myBookedLayout != null) {
                                                                                                                                                                // user_center_my_library_rl is the row that goes
                                                                                                                                                                // with the my_library icon looked up at the start of
                                                                                                                                                                // the chain.
                                                                                                                                                                id = R.id.user_center_my_library_rl;
                                                                                                                                                                RelativeLayout myLibraryLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (myLibraryLayout != null) {
                                                                                                                                                                    // user_center_my_licai is the row for licaiIcon, and
                                                                                                                                                                    // user_center_my_ordered, next, is the row whose
                                                                                                                                                                    // icon is user_center_order.
                                                                                                                                                                    id = R.id.user_center_my_licai;
                                                                                                                                                                    RelativeLayout myLicaiLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (myLicaiLayout != null) {
                                                                                                                                                                        id = R.id.user_center_my_ordered;
                                                                                                                                                                        RelativeLayout myOrderedLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (myOrderedLayout != null) {
                                                                                                                                                                            // user_center_my_points_rl is the points row. Its
                                                                                                                                                                            // text comes from my_points and its icon from
                                                                                                                                                                            // user_center_points_iv, so the points entry needs
                                                                                                                                                                            // three ids in all.
                                                                                                                                                                            id = R.id.user_center_my_points_rl;
                                                                                                                                                                            RelativeLayout myPointsLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (myPointsLayout != null) {
                                                                                                                                                                                // The virtual-money entry splits into
                                                                                                                                                                                // user_center_my_virtualmoney_iv for the icon and
                                                                                                                                                                                // user_center_my_virtualmoney_rl for the row, plus
                                                                                                                                                                                // the earlier my_virtualmoney text.
                                                                                                                                                                                id = R.id.user_center_my_virtualmoney_iv;
                                                                                                                                                                                ImageView myVirtualMoneyIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (myVirtualMoneyIcon != null) {
                                                                                                                                                                                    id = R.id.user_center_my_virtualmoney_rl;
                                                                                                                                                                                    RelativeLayout myVirtualMoneyLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (myVirtualMoneyLayout != null) {
                                                                                                                                                                                        // user_center_my_vouchers_rl is the vouchers row.
                                                                                                                                                                                        // Its icon id is user_center_vouchers_iv, without
                                                                                                                                                                                        // the my_ part, and its text is the earlier
                                                                                                                                                                                        // my_vouchers.
                                                                                                                                                                                        id = R.id.user_center_my_vouchers_rl;
                                                                                                                                                                                        RelativeLayout myVouchersLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (myVouchersLayout != null) {
                                                                                                                                                                                            // user_center_order is the ImageView bound to
                                                                                                                                                                                            // orderIcon, while the row it belongs with is
                                                                                                                                                                                            // user_center_my_ordered. The bare id names the icon
                                                                                                                                                                                            // here.
                                                                                                                                                                                            id = R.id.user_center_order;
                                                                                                                                                                                            ImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (orderIcon != null) {
                                                                                                                                                                                                id = R.id.user_center_points_iv;
                                                                                                                                                                                                ImageView pointsIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (pointsIcon != null) {
                                                                                                                                                                                                    // user_center_setting_icon follows the _icon naming,
                                                                                                                                                                                                    // like the business, buy, code, fav and history
                                                                                                                                                                                                    // icons, whereas the points and vouchers icons use
                                                                                                                                                                                                    // _iv.
                                                                                                                                                                                                    id = R.id.user_center_setting_icon;
                                                                                                                                                                                                    ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (settingIcon != null) {
                                                                                                                                                                                                        // The bare id user_center_square names the
                                                                                                                                                                                                        // RelativeLayout bound to squareLayout. The icon
                                                                                                                                                                                                        // uses user_center_square_icon, the reverse of the
                                                                                                                                                                                                        // order/my_ordered pairing.
                                                                                                                                                                                                        id = R.id.user_center_square;
                                                                                                                                                                                                        RelativeLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (squareLayout != null) {
                                                                                                                                                                                                            id = R.id.user_center_square_icon;
                                                                                                                                                                                                            ImageView squareIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (squareIcon != null) {
                                                                                                                                                                                                                // Ten user_center_text_ ids follow, from
                                                                                                                                                                                                                // business_card through zhannei, each a TextView. A
                                                                                                                                                                                                                // missing one is reported by its full resource name.
                                                                                                                                                                                                                id = R.id.user_center_text_business_card;
                                                                                                                                                                                                                TextView businessCardText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (businessCardText != null) {
                                                                                                                                                                                                                    id = R.id.user_center_text_buy;
                                                                                                                                                                                                                    TextView buyText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (buyText != null) {
                                                                                                                                                                                                                        id = R.id.user_center_text_code;
                                                                                                                                                                                                                        TextView codeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (codeText != null) {
                                                                                                                                                                                                                            id = R.id.user_center_text_fav;
                                                                                                                                                                                                                            TextView favText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (favText != null) {
                                                                                                                                                                                                                                id = R.id.user_center_text_magazine_order;
                                                                                                                                                                                                                                TextView magazineOrderText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (magazineOrderText != null) {
                                                                                                                                                                                                                                    id = R.id.user_center_text_setting;
                                                                                                                                                                                                                                    TextView settingText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (settingText != null) {
                                                                                                                                                                                                                                        id = R.id.user_center_text_square;
                                                                                                                                                                                                                                        TextView squareText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (squareText != null) {
                                                                                                                                                                                                                                            id = R.id.user_center_text_vip;
                                                                                                                                                                                                                                            TextView vipText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (vipText != null) {
                                                                                                                                                                                                                                                // user_center_text_vip_endtime is a separate
                                                                                                                                                                                                                                                // TextView from user_center_text_vip. Both are
                                                                                                                                                                                                                                                // required, even if one of them is left empty at run
                                                                                                                                                                                                                                                // time.
                                                                                                                                                                                                                                                id = R.id.user_center_text_vip_endtime;
                                                                                                                                                                                                                                                TextView vipEndtimeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (vipEndtimeText != null) {
                                                                                                                                                                                                                                                    id = R.id.user_center_text_zhannei;
                                                                                                                                                                                                                                                    TextView zhanneiText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (zhanneiText != null) {
                                                                                                                                                                                                                                                        // user_center_vip_icon is an ImageView, one of the
                                                                                                                                                                                                                                                        // last three lookups, after all text_ ids.
                                                                                                                                                                                                                                                        id = R.id.user_center_vip_icon;
                                                                                                                                                                                                                                                        ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (vipIcon != null) {
                                                                                                                                                                                                                                                            id = R.id.user_center_vouchers_iv;
                                                                                                                                                                                                                                                            ImageView vouchersIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (vouchersIcon != null) {
                                                                                                                                                                                                                                                                // user_center_zhannei_icon is the 63rd and final
                                                                                                                                                                                                                                                                // lookup. Only if it is found does control reach the
                                                                                                                                                                                                                                                                // constructor call.
                                                                                                                                                                                                                                                                id = R.id.user_center_zhannei_icon;
                                                                                                                                                                                                                                                                ImageView zhanneiIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                // Innermost check. Inside it, all 63 child
                                                                                                                                                                                                                                                                // references are known to be non-null.
                                                                                                                                                                                                                                                                if (zhanneiIcon != null) {
                                                                                                                                                                                                                                                                    // Reached only after every lookup succeeds. The cast
                                                                                                                                                                                                                                                                    // of rootView to ScrollView is the last check: a
                                                                                                                                                                                                                                                                    // root of any other class throws a
                                                                                                                                                                                                                                                                    // ClassCastException here, not the
                                                                                                                                                                                                                                                                    // NullPointerException below. The arguments follow
                                                                                                                                                                                                                                                                    // the constructor's parameter order one for one.
                                                                                                                                                                                                                                                                    return new UserCenterBinding((ScrollView) rootView, closeImage, headerLayout, vipSubscribeLayout, myLibraryIcon, myPointsText, myVirtualMoneyText, myVouchersText, vipSubscribeText, userCenterContainer, bookIcon, loginButton, businessIcon, buyIcon, codeIcon, divider0, divider1, divider5, divider7, divider8, favIcon, historyIcon, infoAvatar, userLevelIcon, userNameText, businessCardLayout, buyLayout, codeLayout, favLayout, historyLayout, magazineOrderLayout, settingLayout, vipMineLayout, zhanneiLayout, licaiIcon, magazineOrderVipIcon, messageDot, messageNumberText, myBookedLayout, myLibraryLayout, myLicaiLayout, myOrderedLayout, myPointsLayout, myVirtualMoneyIcon, myVirtualMoneyLayout, myVouchersLayout, orderIcon, pointsIcon, settingIcon, squareLayout, squareIcon, businessCardText, buyText, codeText, favText, magazineOrderText, settingText, squareText, vipText, vipEndtimeText, zhanneiText, vipIcon, vouchersIcon, zhanneiIcon);
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(id);
        // Reached only when some lookup returned null. getResourceName turns the failed id into a
        // name of the form package:type/entry, so a missing header gives a message ending in
        // id/ll_header.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
