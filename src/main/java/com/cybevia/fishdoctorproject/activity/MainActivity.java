/*
 * Hosts four pages (menu, device, find and my) in a ViewPager, and keeps a bottom bar of four
 * icon-and-label rows in step with it. Tapping a row selects its page, and swiping reaches
 * onPageSelected. Both paths paint the chosen tab blue with its active icon and the other three
 * grey with inactive icons. Page positions 0 to 3 come from the order of the adds in initMain, and
 * onClick and onPageSelected hard-code the same indices, so all three must change together. The
 * back key sends the task to the background instead of closing the screen, and JPush is told of
 * each pause and resume.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.fragment.DeviceFragment;
import com.cybevia.fishdoctorproject.fragment.FindFragment;
import com.cybevia.fishdoctorproject.fragment.MenuFragment;
import com.cybevia.fishdoctorproject.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in initData.
     */
    private Context context;

    @Bind(R.id.id_menutext)
    TextView menuText;
    @Bind(R.id.id_devicetext)
    TextView deviceText;
    @Bind(R.id.id_findtext)
    TextView findText;
    @Bind(R.id.id_mytext)
    TextView myText;
    @Bind(R.id.pager_main)
    ViewPager mainPager;
    @Bind(R.id.id_lin_menu)
    LinearLayout menuLinearlayout;
    @Bind(R.id.id_lin_find)
    LinearLayout findLinearlayout;
    @Bind(R.id.id_lin_device)
    LinearLayout deviceLinearlayout;
    @Bind(R.id.id_lin_my)
    LinearLayout myLinearlayout;
    @Bind(R.id.id_menuimage)
    ImageView menuImage;
    @Bind(R.id.id_deviceimage)
    ImageView deviceImage;
    @Bind(R.id.id_findimage)
    ImageView findImage;
    @Bind(R.id.id_myimage)
    ImageView myImage;

    private Handler handler;
    /**
     * Pages in tab order. The adapter reads its count and items straight from this list, so the
     * list must be filled before setAdapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen before initMain, which sets the adapter on mainPager, and before
        // initListener, which uses the row views.
        ButterKnife.bind(this);
        initMain();
        initData();
        initListener();
    }

    private void initData() {
        context = this;
    }


    /**
     * Adds the pages at positions 0 to 3 in the same order the bottom bar uses: menu, device,
     * find, my.
     */
    private void initMain() {
        MenuFragment fragmentMenu = new MenuFragment();
        DeviceFragment fragmentDevice = new DeviceFragment();
        FindFragment fragmentFind = new FindFragment();
        MyFragment fragmentMy = new MyFragment();
        mFragments.add(fragmentMenu);
        mFragments.add(fragmentDevice);
        mFragments.add(fragmentFind);
        mFragments.add(fragmentMy);
        // FragmentPagerAdapter keeps fragments it has already attached through the fragment
        // manager. getItem is asked only for a page it does not yet hold, and here it hands back
        // the instance stored in mFragments.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mainPager.setAdapter(adapter);
        // The limit counts pages on each side of the current one. With four pages, any value of 3
        // or more keeps every page alive from any position, so switching tabs does not rebuild
        // them.
        mainPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // setCurrentItem also fires onPageSelected when the page actually changes, so that
            // listener reapplies this same styling. The two copies must stay identical or the bar
            // would depend on which path ran last.
            case R.id.id_lin_menu:
                // "#3399CC" marks the selected tab's label and "#555555" the others.
                menuText.setTextColor(Color.parseColor("#3399CC"));
                deviceText.setTextColor(Color.parseColor("#555555"));
                findText.setTextColor(Color.parseColor("#555555"));
                myText.setTextColor(Color.parseColor("#555555"));
                mainPager.setCurrentItem(0);
                // Icons without the trailing 1 are the selected versions. For example, on the menu
                // tab menuImage gets icon_home and the other three get icon_equ1, icon_find1 and
                // icon_me1.
                menuImage.setImageResource(R.drawable.icon_home);
                deviceImage.setImageResource(R.drawable.icon_equ1);
                findImage.setImageResource(R.drawable.icon_find1);
                myImage.setImageResource(R.drawable.icon_me1);
                break;
            case R.id.id_lin_device:
                menuText.setTextColor(Color.parseColor("#555555"));
                deviceText.setTextColor(Color.parseColor("#3399CC"));
                findText.setTextColor(Color.parseColor("#555555"));
                myText.setTextColor(Color.parseColor("#555555"));
                mainPager.setCurrentItem(1);
                menuImage.setImageResource(R.drawable.icon_home1);
                deviceImage.setImageResource(R.drawable.icon_equ);
                findImage.setImageResource(R.drawable.icon_find1);
                myImage.setImageResource(R.drawable.icon_me1);
                break;
            case R.id.id_lin_find:
                menuText.setTextColor(Color.parseColor("#555555"));
                deviceText.setTextColor(Color.parseColor("#555555"));
                findText.setTextColor(Color.parseColor("#3399CC"));
                myText.setTextColor(Color.parseColor("#555555"));
                mainPager.setCurrentItem(2);
                menuImage.setImageResource(R.drawable.icon_home1);
                deviceImage.setImageResource(R.drawable.icon_equ1);
                findImage.setImageResource(R.drawable.icon_find);
                myImage.setImageResource(R.drawable.icon_me1);
                break;
            case R.id.id_lin_my:
                menuText.setTextColor(Color.parseColor("#555555"));
                deviceText.setTextColor(Color.parseColor("#555555"));
                findText.setTextColor(Color.parseColor("#555555"));
                myText.setTextColor(Color.parseColor("#3399CC"));
                mainPager.setCurrentItem(3);
                menuImage.setImageResource(R.drawable.icon_home1);
                deviceImage.setImageResource(R.drawable.icon_equ1);
                findImage.setImageResource(R.drawable.icon_find1);
                myImage.setImageResource(R.drawable.icon_me);
                break;
        }
    }

    private void initListener() {
        menuLinearlayout.setOnClickListener(this);
        deviceLinearlayout.setOnClickListener(this);
        findLinearlayout.setOnClickListener(this);
        myLinearlayout.setOnClickListener(this);

        // Keeps the bar in step when the user swipes between pages rather than tapping a row.
        mainPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions match the add order in initMain and the indices passed to
                // setCurrentItem in onClick.
                switch (position) {
                    case 0:
                        menuText.setTextColor(Color.parseColor("#3399CC"));
                        deviceText.setTextColor(Color.parseColor("#555555"));
                        findText.setTextColor(Color.parseColor("#555555"));
                        myText.setTextColor(Color.parseColor("#555555"));
                        menuImage.setImageResource(R.drawable.icon_home);
                        deviceImage.setImageResource(R.drawable.icon_equ1);
                        findImage.setImageResource(R.drawable.icon_find1);
                        myImage.setImageResource(R.drawable.icon_me1);
                        break;
                    case 1:
                        menuText.setTextColor(Color.parseColor("#555555"));
                        deviceText.setTextColor(Color.parseColor("#3399CC"));
                        findText.setTextColor(Color.parseColor("#555555"));
                        myText.setTextColor(Color.parseColor("#555555"));
                        menuImage.setImageResource(R.drawable.icon_home1);
                        deviceImage.setImageResource(R.drawable.icon_equ);
                        findImage.setImageResource(R.drawable.icon_find1);
                        myImage.setImageResource(R.drawable.icon_me1);
                        break;
                    case 2:
                        menuText.setTextColor(Color.parseColor("#555555"));
                        deviceText.setTextColor(Color.parseColor("#555555"));
                        findText.setTextColor(Color.parseColor("#3399CC"));
                        myText.setTextColor(Color.parseColor("#555555"));
                        menuImage.setImageResource(R.drawable.icon_home1);
                        deviceImage.setImageResource(R.drawable.icon_equ1);
                        findImage.setImageResource(R.drawable.icon_find);
                        myImage.setImageResource(R.drawable.icon_me1);
                        break;
                    case 3:
                        menuText.setTextColor(Color.parseColor("#555555"));
                        deviceText.setTextColor(Color.parseColor("#555555"));
                        findText.setTextColor(Color.parseColor("#555555"));
                        myText.setTextColor(Color.parseColor("#3399CC"));
                        menuImage.setImageResource(R.drawable.icon_home1);
                        deviceImage.setImageResource(R.drawable.icon_equ1);
                        findImage.setImageResource(R.drawable.icon_find1);
                        myImage.setImageResource(R.drawable.icon_me);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // moveTaskToBack(false) moves the task only when this activity is the task's root;
        // otherwise it does nothing. The back event is consumed either way, so this screen never
        // finishes through the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with JPushInterface.onResume in onResume, so JPush sees every pause and resume of
        // this activity.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
