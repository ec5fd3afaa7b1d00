/*
 * Checks that each of the four bottom tabs of MainActivity turns the ViewPager to its own page,
 * gives its label the highlight colour while greying the others, and shows its selected icon.
 */
package com.cybevia.fishdoctorproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevia.fishdoctorproject.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void eachTabShowsItsPageAndRecoloursItself() {
        MainActivity main = start(MainActivity.class);
        // The four arrays run in parallel: index i holds the tab, its label, its icon view and the
        // drawable that icon must show when selected, and i is also the page the pager must reach.
        int[] tabs = {R.id.id_lin_menu, R.id.id_lin_device, R.id.id_lin_find, R.id.id_lin_my};
        int[] texts = {R.id.id_menutext, R.id.id_devicetext, R.id.id_findtext, R.id.id_mytext};
        int[] images = {R.id.id_menuimage, R.id.id_deviceimage, R.id.id_findimage, R.id.id_myimage};
        int[] selected = {R.drawable.icon_home, R.drawable.icon_equ, R.drawable.icon_find, R.drawable.icon_me};
        ViewPager pager = main.findViewById(R.id.pager_main);
        // Walking from the last tab down to the first makes every click change the page, ending
        // with the click that brings the pager back to page 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < tabs.length; j++) {
                int colour = ((TextView) main.findViewById(texts[j])).getCurrentTextColor();
                // Only label i may carry #3399CC; every other label must be back to #555555, so a
                // tab that leaves an old highlight in place fails here.
                assertEquals(i == j ? Color.parseColor("#3399CC") : Color.parseColor("#555555"), colour);
            }
            assertEquals(selected[i], shadowOf(((ImageView) main.findViewById(images[i])).getDrawable()).getCreatedFromResId());
        }
        // The pager's whole rendered text is searched rather than one page; no login is made in
        // this test, so 未登录 is expected in it.
        assertTrue(screenText(main.findViewById(R.id.pager_main)).contains("未登录"));
    }
}
