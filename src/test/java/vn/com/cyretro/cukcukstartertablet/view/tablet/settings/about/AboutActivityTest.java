package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;

/** The about screen, opened from the main screen's drawer: version, date, copyright and the web site link. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheVersionAndOpensTheWebSite() throws Exception {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 0);
        AboutActivity about = Restaurant.<AboutActivity>fromDrawer(R.id.lnAbout).get();
        // The version and date are joined with one space, so a single assertion reports both
        // labels when either one differs.
        assertEquals("0.2.0 28/02/2020", text(about, R.id.tvVersion) + " " + text(about, R.id.tvPublishDate));
        String copyright = text(about, R.id.tvCopyRight);
        assertTrue(copyright, copyright.startsWith("Copyright © 2018") && copyright.endsWith(" - " + Calendar.getInstance().get(Calendar.YEAR)));

        about.findViewById(R.id.tvWebSite).performClick();
        // This reads the Intent that the click recorded on the activity's shadow; if nothing was
        // started it is null and the next line throws.
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://www.company.example/", site.getAction() + " " + site.getData());
    }

    /**
     * This casts without a check, so the id must name a TextView on the about screen.
     */
    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }
}
