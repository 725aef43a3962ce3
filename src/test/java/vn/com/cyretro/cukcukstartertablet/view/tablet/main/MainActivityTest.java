package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.OrderPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramParentFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pagesFollowTheServiceMode() {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Restaurant.idle();
        OrderPagerAdapter pages = (OrderPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(2, pages.getCount());
        assertTrue(pages.getItem(0) instanceof DiagramParentFragment);
        assertTrue(pages.getItem(1) instanceof OrderMainFragment);
    }
}
