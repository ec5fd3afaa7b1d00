/*
 * Starts MainActivity, clicks each of the four tabs and prints the text of the fragment now on
 * screen, then prints the tab bar's labels. Nothing is asserted; the output is for reading.
 */
package com.cybevia.fishdoctorproject;

import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;

import com.cybevia.fishdoctorproject.activity.MainActivity;
import com.cybevia.fishdoctorproject.fragment.DeviceFragment;
import com.cybevia.fishdoctorproject.fragment.FindFragment;
import com.cybevia.fishdoctorproject.fragment.MenuFragment;
import com.cybevia.fishdoctorproject.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: MainActivity under Robolectric against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> true);
        // Pages are matched by position: page n of the pager is expected to be an instance of
        // pages[n].
        Class<?>[] pages = {MenuFragment.class, DeviceFragment.class, FindFragment.class, MyFragment.class};
        int[] tabs = {R.id.id_lin_menu, R.id.id_lin_device, R.id.id_lin_find, R.id.id_lin_my};
        for (int tab : tabs) {
            click(main, tab);
            ViewPager pager = main.findViewById(R.id.pager_main);
            System.out.println("===== tab " + pager.getCurrentItem() + " =====");
            // The fragment manager also holds pages the pager keeps alive off screen, so only the
            // fragment whose class matches the current page is printed.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.getClass() == pages[pager.getCurrentItem()]) {
                    System.out.print(screenText(fragment.getView()));
                }
            }
        }
        System.out.println("===== tabs =====");
        // With (?s) and a greedy .*, everything up to the newline before the last line reading 首页
        // is dropped and that line is kept through $1, so the output starts at that line and
        // carries only the tab labels that follow it.
        System.out.print(screenText(main.findViewById(R.id.id_lin_menu).getRootView()).replaceAll("(?s).*\n(首页\n)", "$1"));
    }
}
