/*
 * Wraps an inflated layout in an object that holds typed references to its root LinearLayout and
 * to every required child view, so callers read fields instead of calling findViewById. The
 * inflate methods build the view tree from the layout resource, optionally add it to a parent, and
 * pass it to bind. bind looks up each child id in a fixed order, then either builds the object
 * through the private constructor or throws on the first id it cannot find. The object keeps no
 * state besides these final references, which are set once and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.obrafen.businessweek.zh.one.Resources2;

/**
 * Implements ViewBinding so generic code can get the root view through getRoot without knowing
 * this concrete type. Instances come only from the static inflate and bind factories, because the
 * constructor is private.
 */
public final class MainShangchengViewBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is the same view that bind searched, not one of its children.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is non-null once an instance exists, because bind returns an object only
     * after each lookup has succeeded. The fields named first through fifth come in sets with the
     * same suffixes, where Icon and Order are ImageViews and the rest are TextViews.
     */
    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final TextView fifthInfo;

    @NonNull
    public final TextView fifthList;

    @NonNull
    public final TextView fifthName;

    @NonNull
    public final ImageView fifthOrder;

    @NonNull
    public final TextView fifthPrice;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstInfo;

    @NonNull
    public final TextView firstList;

    @NonNull
    public final TextView firstName;

    @NonNull
    public final ImageView firstOrder;

    @NonNull
    public final TextView firstPrice;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final TextView fourthInfo;

    @NonNull
    public final TextView fourthList;

    @NonNull
    public final TextView fourthName;

    @NonNull
    public final ImageView fourthOrder;

    @NonNull
    public final TextView fourthPrice;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondInfo;

    @NonNull
    public final TextView secondList;

    @NonNull
    public final TextView secondName;

    @NonNull
    public final ImageView secondOrder;

    @NonNull
    public final TextView secondPrice;

    /**
     * Typed as the androidx ViewPager, so the layout element with id shang_ad1 must be that class
     * or a subclass; otherwise the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final ViewPager shangAd1;

    /**
     * shangAd2Img, shangAd2Time and shangAd2Title are searched from the same root as shangAd2, not
     * from inside it, so the binding does not check that they are nested in it.
     */
    @NonNull
    public final RelativeLayout shangAd2;

    @NonNull
    public final ImageView shangAd2Img;

    @NonNull
    public final TextView shangAd2Time;

    @NonNull
    public final TextView shangAd2Title;

    /**
     * Each ordinal has a pair of LinearLayout fields, one with Big in its name and one without.
     * The binding only holds them and sets nothing on them.
     */
    @NonNull
    public final LinearLayout shangFifthBigLayout;

    @NonNull
    public final LinearLayout shangFifthLayout;

    @NonNull
    public final LinearLayout shangFirstBigLayout;

    @NonNull
    public final LinearLayout shangFirstLayout;

    @NonNull
    public final LinearLayout shangFourthBigLayout;

    @NonNull
    public final LinearLayout shangFourthLayout;

    /**
     * Bound like any other child; nothing here scrolls it or changes its content.
     */
    @NonNull
    public final ScrollView shangScrollview;

    @NonNull
    public final LinearLayout shangSecondBigLayout;

    @NonNull
    public final LinearLayout shangSecondLayout;

    @NonNull
    public final LinearLayout shangThirdBigLayout;

    @NonNull
    public final LinearLayout shangThirdLayout;

    @NonNull
    public final TextView specialTitle;

    @NonNull
    public final RelativeLayout specialTitleRl;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView thirdInfo;

    @NonNull
    public final TextView thirdList;

    @NonNull
    public final TextView thirdName;

    @NonNull
    public final ImageView thirdOrder;

    @NonNull
    public final TextView thirdPrice;

    @NonNull
    public final ImageView zhiboAdv;

    /**
     * Stores views that were already found and performs no checks of its own, so the non-null
     * guarantee of the fields depends on bind being its only caller.
     */
    private MainShangchengViewBinding(@NonNull LinearLayout rootView,
       @NonNull ImageView fifthIcon, @NonNull TextView fifthInfo,
       @NonNull TextView fifthList, @NonNull TextView fifthName,
       @NonNull ImageView fifthOrder, @NonNull TextView fifthPrice,
       @NonNull ImageView firstIcon, @NonNull TextView firstInfo,
       @NonNull TextView firstList, @NonNull TextView firstName,
       @NonNull ImageView firstOrder, @NonNull TextView firstPrice,
       @NonNull ImageView fourthIcon, @NonNull TextView fourthInfo,
       @NonNull TextView fourthList, @NonNull TextView fourthName,
       @NonNull ImageView fourthOrder, @NonNull TextView fourthPrice,
       @NonNull ImageView secondIcon, @NonNull TextView secondInfo,
       @NonNull TextView secondList, @NonNull TextView secondName,
       @NonNull ImageView secondOrder, @NonNull TextView secondPrice,
       @NonNull ViewPager shangAd1, @NonNull RelativeLayout shangAd2,
       @NonNull ImageView shangAd2Img, @NonNull TextView shangAd2Time,
       @NonNull TextView shangAd2Title, @NonNull LinearLayout shangFifthBigLayout,
       @NonNull LinearLayout shangFifthLayout, @NonNull LinearLayout shangFirstBigLayout,
       @NonNull LinearLayout shangFirstLayout, @NonNull LinearLayout shangFourthBigLayout,
       @NonNull LinearLayout shangFourthLayout, @NonNull ScrollView shangScrollview,
       @NonNull LinearLayout shangSecondBigLayout, @NonNull LinearLayout shangSecondLayout,
       @NonNull LinearLayout shangThirdBigLayout, @NonNull LinearLayout shangThirdLayout,
       @NonNull TextView specialTitle, @NonNull RelativeLayout specialTitleRl,
       @NonNull ImageView thirdIcon, @NonNull TextView thirdInfo,
       @NonNull TextView thirdList, @NonNull TextView thirdName,
       @NonNull ImageView thirdOrder, @NonNull TextView thirdPrice,
       @NonNull ImageView zhiboAdv) {
        // The assignments follow the parameter order, which matches the argument order at the
        // single call in bind. Swapping two parameters of the same type would still compile but
        // would silently bind the wrong view.
        this.rootView = rootView;
        this.fifthIcon = fifthIcon;
        this.fifthInfo = fifthInfo;
        this.fifthList = fifthList;
        this.fifthName = fifthName;
        this.fifthOrder = fifthOrder;
        this.fifthPrice = fifthPrice;
        this.firstIcon = firstIcon;
        this.firstInfo = firstInfo;
        this.firstList = firstList;
        this.firstName = firstName;
        this.firstOrder = firstOrder;
        this.firstPrice = firstPrice;
        this.fourthIcon = fourthIcon;
        this.fourthInfo = fourthInfo;
        this.fourthList = fourthList;
        this.fourthName = fourthName;
        this.fourthOrder = fourthOrder;
        this.fourthPrice = fourthPrice;
        this.secondIcon = secondIcon;
        this.secondInfo = secondInfo;
        this.secondList = secondList;
        this.secondName = secondName;
        this.secondOrder = secondOrder;
        this.secondPrice = secondPrice;
        this.shangAd1 = shangAd1;
        this.shangAd2 = shangAd2;
        this.shangAd2Img = shangAd2Img;
        this.shangAd2Time = shangAd2Time;
        this.shangAd2Title = shangAd2Title;
        this.shangFifthBigLayout = shangFifthBigLayout;
        this.shangFifthLayout = shangFifthLayout;
        this.shangFirstBigLayout = shangFirstBigLayout;
        this.shangFirstLayout = shangFirstLayout;
        this.shangFourthBigLayout = shangFourthBigLayout;
        this.shangFourthLayout = shangFourthLayout;
        this.shangScrollview = shangScrollview;
        this.shangSecondBigLayout = shangSecondBigLayout;
        this.shangSecondLayout = shangSecondLayout;
        this.shangThirdBigLayout = shangThirdBigLayout;
        this.shangThirdLayout = shangThirdLayout;
        this.specialTitle = specialTitle;
        this.specialTitleRl = specialTitleRl;
        this.thirdIcon = thirdIcon;
        this.thirdInfo = thirdInfo;
        this.thirdList = thirdList;
        this.thirdName = thirdName;
        this.thirdOrder = thirdOrder;
        this.thirdPrice = thirdPrice;
        this.zhiboAdv = zhiboAdv;
    }

    /**
     * Returns the LinearLayout that was passed to bind, with a narrower type than the View the
     * interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Variant with no parent: the inflated tree gets no layout parameters from a parent and is not
     * attached, so the caller must add getRoot to a container itself.
     */
    @NonNull
    public static MainShangchengViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced to add the root. When attachToParent is false, parent may be null and only
     * affects how the root's layout parameters are created.
     */
    @NonNull
    public static MainShangchengViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the call returns the
        // layout's own root instead of the parent, which is what bind needs. The parent still
        // supplies the root's layout parameters.
        View root = inflater.inflate(Resources2.Layout.main_shangcheng_view, parent, false);
        // Attaching by hand after inflation keeps the returned value pointing at the inflated
        // root. addView with no index places it after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, bind throws here, after the root may already have been added to
        // the parent.
        return bind(root);
    }

    /**
     * Takes a tree inflated elsewhere. Requires its root to be a LinearLayout and every listed id
     * to exist somewhere beneath it.
     */
    @NonNull
    public static MainShangchengViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block lets any failed lookup skip the constructor call and reach the shared
        // error path below with one break, instead of repeating the throw for each view.
        missingId: {
            // id is set before each lookup so that, when a break leaves the block, it still holds
            // the id whose lookup returned null.
            id = Resources2.Id.fifth_icon;
            // findChildViewById searches the views beneath rootView and returns null when none has
            // the id. Its generic result is cast to the local's declared type at this assignment.
            ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            // Worked case: if fifth_icon is found but fifth_info is not, id now equals fifth_info
            // and the break skips every later lookup. The exception then names fifth_info even if
            // later views are also missing.
            id = Resources2.Id.fifth_info;
            TextView fifthInfo = ViewBindings.findChildViewById(rootView, id);
            if (fifthInfo == null) {
                break missingId;
            }

            id = Resources2.Id.fifth_list;
            TextView fifthList = ViewBindings.findChildViewById(rootView, id);
            if (fifthList == null) {
                break missingId;
            }

            id = Resources2.Id.fifth_name;
            TextView fifthName = ViewBindings.findChildViewById(rootView, id);
            if (fifthName == null) {
                break missingId;
            }

            id = Resources2.Id.fifth_order;
            ImageView fifthOrder = ViewBindings.findChildViewById(rootView, id);
            if (fifthOrder == null) {
                break missingId;
            }

            id = Resources2.Id.fifth_price;
            TextView fifthPrice = ViewBindings.findChildViewById(rootView, id);
            if (fifthPrice == null) {
                break missingId;
            }

            id = Resources2.Id.first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = Resources2.Id.first_info;
            TextView firstInfo = ViewBindings.findChildViewById(rootView, id);
            if (firstInfo == null) {
                break missingId;
            }

            id = Resources2.Id.first_list;
            TextView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = Resources2.Id.first_name;
            TextView firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = Resources2.Id.first_order;
            ImageView firstOrder = ViewBindings.findChildViewById(rootView, id);
            if (firstOrder == null) {
                break missingId;
            }

            id = Resources2.Id.first_price;
            TextView firstPrice = ViewBindings.findChildViewById(rootView, id);
            if (firstPrice == null) {
                break missingId;
            }

            id = Resources2.Id.fourth_icon;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = Resources2.Id.fourth_info;
            TextView fourthInfo = ViewBindings.findChildViewById(rootView, id);
            if (fourthInfo == null) {
                break missingId;
            }

            id = Resources2.Id.fourth_list;
            TextView fourthList = ViewBindings.findChildViewById(rootView, id);
            if (fourthList == null) {
                break missingId;
            }

            id = Resources2.Id.fourth_name;
            TextView fourthName = ViewBindings.findChildViewById(rootView, id);
            if (fourthName == null) {
                break missingId;
            }

            id = Resources2.Id.fourth_order;
            ImageView fourthOrder = ViewBindings.findChildViewById(rootView, id);
            if (fourthOrder == null) {
                break missingId;
            }

            id = Resources2.Id.fourth_price;
            TextView fourthPrice = ViewBindings.findChildViewById(rootView, id);
            if (fourthPrice == null) {
                break missingId;
            }

            id = Resources2.Id.second_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = Resources2.Id.second_info;
            TextView secondInfo = ViewBindings.findChildViewById(rootView, id);
            if (secondInfo == null) {
                break missingId;
            }

            id = Resources2.Id.second_list;
            TextView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = Resources2.Id.second_name;
            TextView secondName = ViewBindings.findChildViewById(rootView, id);
            if (secondName == null) {
                break missingId;
            }

            id = Resources2.Id.second_order;
            ImageView secondOrder = ViewBindings.findChildViewById(rootView, id);
            if (secondOrder == null) {
                break missingId;
            }

            id = Resources2.Id.second_price;
            TextView secondPrice = ViewBindings.findChildViewById(rootView, id);
            if (secondPrice == null) {
                break missingId;
            }

            // Like every lookup here, a view whose id matches but whose class does not fit the
            // declared type fails with ClassCastException, not with the missing-view error.
            id = Resources2.Id.shang_ad1;
            ViewPager shangAd1 = ViewBindings.findChildViewById(rootView, id);
            if (shangAd1 == null) {
                break missingId;
            }

            id = Resources2.Id.shang_ad2;
            RelativeLayout shangAd2 = ViewBindings.findChildViewById(rootView, id);
            if (shangAd2 == null) {
                break missingId;
            }

            id = Resources2.Id.shang_ad2_img;
            ImageView shangAd2Img = ViewBindings.findChildViewById(rootView, id);
            if (shangAd2Img == null) {
                break missingId;
            }

            id = Resources2.Id.shang_ad2_time;
            TextView shangAd2Time = ViewBindings.findChildViewById(rootView, id);
            if (shangAd2Time == null) {
                break missingId;
            }

            id = Resources2.Id.shang_ad2_title;
            TextView shangAd2Title = ViewBindings.findChildViewById(rootView, id);
            if (shangAd2Title == null) {
                break missingId;
            }

            id = Resources2.Id.shang_fifth_big_layout;
            LinearLayout shangFifthBigLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangFifthBigLayout == null) {
                break missingId;
            }

            id = Resources2.Id.shang_fifth_layout;
            LinearLayout shangFifthLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangFifthLayout == null) {
                break missingId;
            }

            id = Resources2.Id.shang_first_big_layout;
            LinearLayout shangFirstBigLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangFirstBigLayout == null) {
                break missingId;
            }

            id = Resources2.Id.shang_first_layout;
            LinearLayout shangFirstLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangFirstLayout == null) {
                break missingId;
            }

            id = Resources2.Id.shang_fourth_big_layout;
            LinearLayout shangFourthBigLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangFourthBigLayout == null) {
                break missingId;
            }

            id = Resources2.Id.shang_fourth_layout;
            LinearLayout shangFourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangFourthLayout == null) {
                break missingId;
            }

            id = Resources2.Id.shang_scrollview;
            ScrollView shangScrollview = ViewBindings.findChildViewById(rootView, id);
            if (shangScrollview == null) {
                break missingId;
            }

            id = Resources2.Id.shang_second_big_layout;
            LinearLayout shangSecondBigLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangSecondBigLayout == null) {
                break missingId;
            }

            id = Resources2.Id.shang_second_layout;
            LinearLayout shangSecondLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangSecondLayout == null) {
                break missingId;
            }

            id = Resources2.Id.shang_third_big_layout;
            LinearLayout shangThirdBigLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangThirdBigLayout == null) {
                break missingId;
            }

            id = Resources2.Id.shang_third_layout;
            LinearLayout shangThirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (shangThirdLayout == null) {
                break missingId;
            }

            id = Resources2.Id.special_title;
            TextView specialTitle = ViewBindings.findChildViewById(rootView, id);
            if (specialTitle == null) {
                break missingId;
            }

            id = Resources2.Id.special_title_rl;
            RelativeLayout specialTitleRl = ViewBindings.findChildViewById(rootView, id);
            if (specialTitleRl == null) {
                break missingId;
            }

            id = Resources2.Id.third_icon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = Resources2.Id.third_info;
            TextView thirdInfo = ViewBindings.findChildViewById(rootView, id);
            if (thirdInfo == null) {
                break missingId;
            }

            id = Resources2.Id.third_list;
            TextView thirdList = ViewBindings.findChildViewById(rootView, id);
            if (thirdList == null) {
                break missingId;
            }

            id = Resources2.Id.third_name;
            TextView thirdName = ViewBindings.findChildViewById(rootView, id);
            if (thirdName == null) {
                break missingId;
            }

            id = Resources2.Id.third_order;
            ImageView thirdOrder = ViewBindings.findChildViewById(rootView, id);
            if (thirdOrder == null) {
                break missingId;
            }

            id = Resources2.Id.third_price;
            TextView thirdPrice = ViewBindings.findChildViewById(rootView, id);
            if (thirdPrice == null) {
                break missingId;
            }

            // This is the last lookup; the object is built only after it succeeds, so a partly
            // bound instance is never returned.
            id = Resources2.Id.zhibo_adv;
            ImageView zhiboAdv = ViewBindings.findChildViewById(rootView, id);
            if (zhiboAdv == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all lookups. A missing child is therefore
            // reported before a wrong root type would be, and a wrong root type surfaces as a
            // ClassCastException.
            return new MainShangchengViewBinding((LinearLayout) rootView, fifthIcon, fifthInfo,
                    fifthList, fifthName, fifthOrder, fifthPrice, firstIcon, firstInfo, firstList,
                    firstName, firstOrder, firstPrice, fourthIcon, fourthInfo, fourthList,
                    fourthName, fourthOrder, fourthPrice, secondIcon, secondInfo, secondList,
                    secondName, secondOrder, secondPrice, shangAd1, shangAd2, shangAd2Img,
                    shangAd2Time, shangAd2Title, shangFifthBigLayout, shangFifthLayout,
                    shangFirstBigLayout, shangFirstLayout, shangFourthBigLayout, shangFourthLayout,
                    shangScrollview, shangSecondBigLayout, shangSecondLayout, shangThirdBigLayout,
                    shangThirdLayout, specialTitle, specialTitleRl, thirdIcon, thirdInfo, thirdList,
                    thirdName, thirdOrder, thirdPrice, zhiboAdv);
        }
        // Reached only through a break, since the block's normal path returns. getResourceName
        // turns the numeric id into its full resource name, with package, type and entry, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of inflate and bind either get a
        // complete binding or fail at once.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
