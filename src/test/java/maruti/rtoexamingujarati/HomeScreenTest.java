/*
 * Checks that each of the four home tiles opens its screen and closes home, and that the title
 * uses the app name and the shared typeface.
 */
package maruti.rtoexamingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.SqureImageView;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void tilesOpenTheirScreensAndHomeCloses() {
        int[] tiles = {R.id.home_bank, R.id.home_test, R.id.home_practice, R.id.home_info};
        Class<?>[] screens = {BankScreen.class, TestScreen.class, PractisScreen.class, MahitiScreen.class};
        for (int i = 0; i < tiles.length; i++) {
            // A new home screen is set up for every tile, because each click finishes the previous
            // one.
            HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
            TextView title = home.findViewById(R.id.home_txt_title);
            assertEquals(home.getString(R.string.app_name), title.getText().toString());
            assertSame(home.appUtils.typeface, title.getTypeface());
            SqureImageView tile = home.findViewById(tiles[i]);
            // The tile must have been measured with a non-zero width and a height equal to it, so
            // it lays out as a square.
            assertTrue(tile.getMeasuredWidth() > 0);
            assertEquals(tile.getMeasuredWidth(), tile.getMeasuredHeight());
            tile.performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }
}
