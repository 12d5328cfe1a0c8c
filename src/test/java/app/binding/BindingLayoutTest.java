/*
 * Robolectric tests that inflate two generated bindings and check that their fields point at views
 * with the ids in Resources2.Id, including views reached through an included layout's nested
 * binding.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import cn.com.obrafen.businessweek.zh.one.Resources2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bindings inflate their layouts and find every view at the id that the holders pin. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void bottomNavBindsItsRadioButtonsAtThePinnedIds() {
        MainButtonRadiogroupBinding nav = MainButtonRadiogroupBinding.inflate(inflater);
        assertEquals(Resources2.Id.bottom_nav_rg, nav.navGroup.getId());
        // Checks that the button field was bound inside this same radio group and not found
        // somewhere else.
        assertSame(nav.navGroup, nav.newsButton.getParent());
        nav.mineButton.setChecked(true);
        // Checking a button through the binding must show up as the group's checked id.
        assertEquals(Resources2.Id.bottom_nav_mine, nav.navGroup.getCheckedRadioButtonId());
    }

    @Test
    public void nestedBindingFindsTheViewsOfItsInclude() {
        MarketBasicInfoBinding market = MarketBasicInfoBinding.inflate(inflater);
        // An include gets its own binding, whose root carries the include's id.
        assertEquals(Resources2.Id.hk_stock_list_bottom_more_view, market.hkStockListBottomMore.getRoot().getId());
        assertEquals(Resources2.Id.product_more, market.usaStockListBottomMore.productMore.getId());
    }
}
