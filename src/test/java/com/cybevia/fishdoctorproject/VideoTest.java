/*
 * Drives the video screens end to end under Robolectric against the server field: each test logs
 * accounts in and seeds videos, likes, collections and comments through post. It then opens
 * activities and checks what they render and which activities they start. Time is simulated by
 * idling the main looper, and conditions are built as Callables handed to waitFor. The play helper
 * collects every created ShadowMediaPlayer into players, which playing reads in creation order.
 * Tests that stop the server check that loaders and dialogs still settle with error feedback.
 */
package com.cybevia.fishdoctorproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.cybevia.fishdoctorproject.activity.CommentActivity;
import com.cybevia.fishdoctorproject.activity.MainActivity;
import com.cybevia.fishdoctorproject.activity.MessageCenterActivity;
import com.cybevia.fishdoctorproject.activity.MyCollectActivity;
import com.cybevia.fishdoctorproject.activity.NewVideoListActivity;
import com.cybevia.fishdoctorproject.activity.VideoPlayActivity;
import com.cybevia.fishdoctorproject.activity.VideoTypeListActivity;
import com.cybevia.fishdoctorproject.application.FishDoctorApplication;
import com.cybevia.fishdoctorproject.bean.VideoMessageBean;
import com.cybevia.fishdoctorproject.view.CustomScrollView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Base64;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTestSupport {
    /**
     * Account identifiers passed to loggedIn; A uploads in most tests and B acts as a second
     * viewer, and A's value is expected as the uploader line on grid cells.
     */
    private static final String A = "13800000001", B = "13800000002";
    /**
     * Shadows of every MediaPlayer created after play installs its listener, in creation order;
     * JUnit builds a new instance for each test method, so each test starts with an empty list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Base64 text sent as every upload's img field and, decoded, as B's profile photo in the
     * comment-centre test; its content is never inspected.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * The banner turns every 3000 ms. Each of turns 0 to 4 expects page turn % 4, so turn 4
     * expects page 0 again after page 3. Only that page's caption is visible, and the indicator
     * draws five circles, four marks plus a filled one at the current page's x.
     */
    @Test
    public void bannerTurnsEveryThreeSecondsInACycleWhileTheHomeTabShows() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ViewPager pager = main.findViewById(R.id.view_pager_main);
        int[] captions = {R.id.id_pagetext1, R.id.id_pagetext2, R.id.id_pagetext3, R.id.id_pagetext4};
        for (int turn = 0; turn <= 4; turn++) {
            int page = turn % 4;
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == page ? View.VISIBLE : View.INVISIBLE, main.findViewById(captions[i]).getVisibility());
            }
            Canvas canvas = new Canvas();
            main.findViewById(R.id.indicator).draw(canvas);
            ShadowLegacyCanvas drawn = Shadow.extract(canvas);
            assertEquals(5, drawn.getCirclePaintHistoryCount());
            assertEquals(drawn.getDrawnCircle(page).centerX, drawn.getDrawnCircle(4).centerX, 0.01);
            assertEquals(Paint.Style.FILL, drawn.getDrawnCircle(4).paint.getStyle());
            // Idling 2900 ms must leave the page unchanged and the next 100 ms must turn it, which
            // pins the period at exactly 3000 ms.
            idle(2900);
            assertEquals(page, pager.getCurrentItem());
            idle(100);
        }
        // The loop's last 3000 ms already moved the banner to page 1; 9000 ms while paused bring
        // no turn, and one period after resume gives page 2.
        home.pause();
        idle(9000);
        assertEquals(1, pager.getCurrentItem());
        home.resume();
        idle(3000);
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Two uploads are not enough for a channel block; after a third upload and a pause-resume
     * reload, two blocks appear.
     */
    @Test
    public void homeShowsCategoriesAndChannelsOfAtLeastThreeVideosThatOpenThePlayer() throws Exception {
        String k = loggedIn(A);
        String first = upload(k, "一", "2").getString("vid");
        upload(k, "二", "2");
        post("/index.php/Api/video/praiseVid", "keyid", k, "vid", first);
        // Registered before MainActivity is built, so the home request cannot finish unseen.
        Callable<Boolean> replied = replied("getHomeVideo");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitFor(replied);
        final ViewGroup blocks = main.findViewById(R.id.id_lin_videolist);
        // With only two category-2 videos, no block is built.
        assertEquals(0, blocks.getChildCount());
        ViewGroup strip = main.findViewById(R.id.id_lin_horizontalscroll);
        assertEquals("商城\n最新\n龙鱼\n小丑鱼\n随手拍\n", screenText(strip));
        // Strip index i is sent as the videotype extra; only index 1 opens the newest list, and
        // the others open the category list.
        for (int i = 0; i < 5; i++) {
            strip.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals((i == 1 ? NewVideoListActivity.class : VideoTypeListActivity.class).getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i), intent.getStringExtra("videotype"));
        }
        upload(k, "三", "2");
        // Pausing and resuming makes the home screen fetch again, now with three videos.
        home.pause().resume();
        waitFor(count(blocks, 2));
        // The first block leads with the newest upload, the second with 一, the only video that has
        // a like.
        assertEquals("三\n说明三\n", screenText(blocks.getChildAt(0)));
        assertEquals("一\n说明一\n", screenText(blocks.getChildAt(1)));
        final int[] thumbs = {R.id.id_itemvideoone, R.id.id_itemvideotwo, R.id.id_itemvideothree};
        // Each check idles 100 ms so image loads posted to the main looper can complete; all three
        // thumbnails of the first block must end up as bitmaps.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(100);
                for (int id : thumbs) {
                    if (!(((ImageView) blocks.getChildAt(0).findViewById(id)).getDrawable() instanceof BitmapDrawable)) {
                        return false;
                    }
                }
                return true;
            }
        });
        // The middle thumbnail holds 二, and clicking it passes the whole VideoMessageBean as the
        // videomessage extra.
        blocks.getChildAt(0).findViewById(R.id.id_itemvideotwo).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("二", ((VideoMessageBean) intent.getSerializableExtra("videomessage")).getTitle());
    }

    /**
     * Twelve tag-1 uploads fill page one with 10 cells, newest first. Pull-up appends the other 2,
     * pull-down reloads back to 10, and a pull-up past the end toasts the no-data message while
     * keeping 12. The single tag-2 upload shows that the list filters by the videotype extra.
     */
    @Test
    public void newestGridLoadsPageOneAppendsOnPullUpAndReloadsOnPullDown() throws Exception {
        String k = loggedIn(A);
        for (int i = 1; i <= 12; i++) {
            upload(k, "新" + i, "1");
        }
        upload(k, "龙", "2");
        MainActivity main = start(MainActivity.class);
        category(main, 1);
        NewVideoListActivity list = next(main, NewVideoListActivity.class);
        AbsListView grid = list.findViewById(R.id.pullgridView);
        waitFor(count(grid, 10));
        // Cell text is the brief, the uploader account, then the relative time shown for a fresh
        // upload.
        assertEquals("说明新12\n" + A + "\n刚刚\n", screenText(grid.getChildAt(0)));
        pull(list, R.id.pullToRefreshLayout_new, R.id.pullgridView, false);
        waitFor(count(grid, 12));
        pull(list, R.id.pullToRefreshLayout_new, R.id.pullgridView, true);
        waitFor(count(grid, 10));
        pull(list, R.id.pullToRefreshLayout_new, R.id.pullgridView, false);
        waitFor(count(grid, 12));
        pull(list, R.id.pullToRefreshLayout_new, R.id.pullgridView, false);
        waitForToast("没有查到数据！");
        assertEquals(12, grid.getCount());
        // A second instance opened directly with videotype 2 lists only the dragon upload.
        AbsListView dragons = Robolectric.buildActivity(NewVideoListActivity.class,
                new Intent().putExtra("videotype", "2")).setup().get().findViewById(R.id.pullgridView);
        waitFor(count(dragons, 1));
        assertEquals("说明龙\n" + A + "\n刚刚\n", screenText(dragons.getChildAt(0)));
        // With the server down, both pull directions must still clear their progress text and
        // dialog.
        server.stop();
        for (boolean down : new boolean[] {true, false}) {
            pull(list, R.id.pullToRefreshLayout_new, R.id.pullgridView, down);
            waitFor(settled(list.findViewById(R.id.pullToRefreshLayout_new)));
        }
        // With no active network, pull-down toasts at once before any request, so the assertion
        // needs no wait.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull(list, R.id.pullToRefreshLayout_new, R.id.pullgridView, true);
        assertEquals("网络不可用！", ShadowToast.getTextOfLatestToast());
        waitFor(settled(list.findViewById(R.id.pullToRefreshLayout_new)));
    }

    /**
     * Category 3 has no videos and toasts no-data; category 2 has 11, paged as 10 then 1. As B,
     * the first row can be liked and collected once each, and a second attempt at either is
     * refused by toast.
     */
    @Test
    public void categoryListLikesCollectsRefusesRepeatsAndPages() throws Exception {
        String k = loggedIn(A);
        for (int i = 1; i <= 11; i++) {
            upload(k, "龙" + i, "2");
        }
        loggedIn(B);
        MainActivity main = start(MainActivity.class);
        category(main, 3);
        VideoTypeListActivity empty = next(main, VideoTypeListActivity.class);
        assertEquals("小丑鱼", text(empty, R.id.id_videolist_name));
        waitForToast("没有查到数据！");
        category(main, 2);
        VideoTypeListActivity list = next(main, VideoTypeListActivity.class);
        assertEquals("龙鱼", text(list, R.id.id_videolist_name));
        AbsListView rows = list.findViewById(R.id.pullListView);
        waitFor(count(rows, 10));
        // A row shows the uploader, title and brief, then the like and collect labels each
        // followed by its count, both 0 before B acts.
        assertEquals(A + "\n龙11\n说明龙11\n点赞\n0\n收藏\n0\n", screenText(rows.getChildAt(0)));
        String[] toasts = {"已点赞！", "您已经赞过了！", "已收藏！", "您已收藏过该视频！"};
        for (int i = 0; i < 4; i++) {
            // Clicks 0 and 1 hit the like button and clicks 2 and 3 the collect button, matching
            // the order of the toasts.
            rows.getChildAt(0).findViewById(i < 2 ? R.id.id_likevideo : R.id.id_collectimage).performClick();
            waitForToast(toasts[i]);
        }
        pull(list, R.id.pullToRefreshLayout, R.id.pullListView, false);
        waitFor(count(rows, 11));
        pull(list, R.id.pullToRefreshLayout, R.id.pullListView, true);
        waitFor(count(rows, 10));
        // Reloaded rows carry the server's counts, now 1 like and 1 collect.
        waitFor(shows(rows, "点赞\n1\n收藏\n1\n"));
        server.stop();
        // Offline, each button shows a progress dialog at once, which must then close with the
        // network-error toast. The reset clears earlier toasts so the latest one belongs to this
        // click.
        for (int id : new int[] {R.id.id_likevideo, R.id.id_collectimage}) {
            ShadowToast.reset();
            rows.getChildAt(0).findViewById(id).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor(settled(list.findViewById(R.id.pullToRefreshLayout)));
            assertEquals("网络异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
        }
        for (boolean down : new boolean[] {true, false}) {
            pull(list, R.id.pullToRefreshLayout, R.id.pullListView, down);
            waitFor(settled(list.findViewById(R.id.pullToRefreshLayout)));
        }
    }

    /**
     * B plays A's upload, comments, follows, rotates and comes back; a reopened player must still
     * show the saved comment and follow state.
     */
    @Test
    public void playerPlaysCommentsFollowsAndReplaysInLandscape() throws Exception {
        String url = upload(loggedIn(A), "龙一", "2").getString("url");
        // Registers the URL with ShadowMediaPlayer as a 60000 ms clip with no preparation delay,
        // so the player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        loggedIn(B);
        MainActivity main = start(MainActivity.class);
        category(main, 2);
        VideoTypeListActivity list = next(main, VideoTypeListActivity.class);
        AbsListView rows = list.findViewById(R.id.pullListView);
        waitFor(count(rows, 1));
        ActivityController<VideoPlayActivity> screen = play(list, rows);
        VideoPlayActivity play = screen.get();
        // Waits for the first created player to reach STARTED; its data source must be the
        // upload's URL.
        waitFor(playing(1));
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        assertEquals("龙一", text(play, R.id.id_fishtypename));
        assertEquals("说明龙一", text(play, R.id.id_videomessage));
        waitFor(shows(play.findViewById(R.id.custom_scroll_view), "暂无评论"));
        // An empty comment is rejected locally, so the toast is checked without waiting.
        click(play, R.id.id_submit);
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        type(play, R.id.id_observer_edit, "好看");
        click(play, R.id.id_submit);
        waitForToast("已评论！");
        click(play, R.id.id_focususer);
        waitForToast("已关注！");
        assertEquals(Color.WHITE, ((TextView) play.findViewById(R.id.id_focususer)).getCurrentTextColor());

        // Lets 2000 ms of playback pass so the landscape player can be checked to resume at or
        // past that position.
        idle(2000);
        Configuration land = new Configuration(play.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Landscape hides the comment area and must produce a second, started player.
        screen.configurationChange(land);
        assertEquals(View.GONE, play.findViewById(R.id.custom_scroll_view).getVisibility());
        waitFor(playing(2));
        assertTrue(players.get(1).getCurrentPositionRaw() >= 2000);
        // Back in landscape only returns to portrait; it does not finish the screen.
        play.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        assertFalse(play.isFinishing());
        // Pause pauses the current player and destroy takes it to END.
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(1).getState());
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());

        // Reloading the list before reopening gives the row fresh data from the server.
        Callable<Boolean> reloaded = replied("getPublishVideo");
        pull(list, R.id.pullToRefreshLayout, R.id.pullListView, true);
        waitFor(reloaded);
        play = play(list, rows).get();
        waitFor(shows(play.findViewById(R.id.id_lin_observerlist), "好看"));
        // With one comment, the empty-comment text is hidden; the white follow colour survived
        // reopening, and unfollowing restores #3399cc.
        assertEquals(View.GONE, play.findViewById(R.id.id_observer_text).getVisibility());
        assertEquals(Color.WHITE, ((TextView) play.findViewById(R.id.id_focususer)).getCurrentTextColor());
        click(play, R.id.id_focususer);
        waitForToast("已取消关注！");
        assertEquals(Color.parseColor("#3399cc"), ((TextView) play.findViewById(R.id.id_focususer)).getCurrentTextColor());
    }

    /**
     * A's video has 15 comments. The player shows battery as level over scale and warns on
     * switching to mobile data or losing the network. Its scroll view fires refresh and load at
     * most once each until told they are complete.
     */
    @Test
    public void playerReportsBatteryAndNetworkAndItsScrollAsksForRefreshAndMoreUntilComplete() throws Exception {
        String k = loggedIn(A);
        String vid = upload(k, "龙一", "2").getString("vid");
        for (int i = 0; i < 15; i++) {
            post("/index.php/Api/video/commentVideo", "keyid", k, "vid", vid, "content", "评论" + i);
        }
        MainActivity main = start(MainActivity.class);
        category(main, 2);
        VideoTypeListActivity list = next(main, VideoTypeListActivity.class);
        AbsListView rows = list.findViewById(R.id.pullListView);
        waitFor(count(rows, 1));
        VideoPlayActivity play = play(list, rows).get();
        waitFor(count(play.findViewById(R.id.id_lin_observerlist), 15));

        // Level 40 out of scale 80 is shown as 50%.
        play.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 80));
        waitFor(shows(play.findViewById(R.id.mn_videoplayer), "电量 50%"));
        ConnectivityManager cm = (ConnectivityManager) play.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        play.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForToast("请注意,当前网络状态切换为3G/4G网络");
        shadowOf(cm).setActiveNetworkInfo(null);
        play.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForToast("当前网络不可用,检查网络设置");

        CustomScrollView scroll = play.findViewById(R.id.custom_scroll_view);
        final int[] calls = new int[2];
        // These test listeners replace the screen's own, so the counters see every callback.
        scroll.setOnRefreshListener(new CustomScrollView.OnRefreshListener() {
            public void onRefresh() {
                calls[0]++;
            }
        });
        scroll.setOnLoadListener(new CustomScrollView.OnLoadListener() {
            public void onLoad() {
                calls[1]++;
            }
        });
        // Two drags of 300 at the top count one refresh, because the second comes while the first
        // refresh is still running.
        drag(scroll, 300);
        drag(scroll, 300);
        assertEquals(1, calls[0]);
        // After onRefreshComplete, a further drag refreshes again, giving 2.
        scroll.onRefreshComplete();
        drag(scroll, 300);
        assertEquals(2, calls[0]);
        // Halfway down the content no load fires. At the bottom a drag of -300 loads, and another
        // load needs onLoadComplete first.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() / 2);
        assertEquals(0, calls[1]);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(scroll, -300);
        assertEquals(1, calls[1]);
        scroll.onLoadComplete();
        drag(scroll, -300);
        assertEquals(2, calls[1]);
    }

    /**
     * B collects A's 12 uploads. The list shows 10 and pull-up adds 2, and checked rows are
     * deleted on the server as well as on screen.
     */
    @Test
    public void myCollectionAppendsPageTwoAndDropsTheCheckedOnes() throws Exception {
        String k = loggedIn(A);
        List<String> vids = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            vids.add(upload(k, "藏" + i, "2").getString("vid"));
        }
        String kb = loggedIn(B);
        for (String vid : vids) {
            post("/index.php/Api/video/collectionVid", "keyid", kb, "action", "add", "vid", vid);
        }
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_lin_my);
        ((ViewGroup) main.findViewById(R.id.id_personalcenter_set)).getChildAt(1).performClick();
        MyCollectActivity mine = next(main, MyCollectActivity.class);
        // The pull view's first child holds the row views, so counts here are child views rather
        // than adapter items.
        ViewGroup rows = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.pullListView)).getChildAt(0);
        waitFor(count(rows, 10));
        pull(mine, R.id.pullToRefreshLayout, R.id.pullListView, false);
        waitFor(count(rows, 12));
        // Once the second page arrives, no loading text remains in the layout.
        assertFalse(screenText(mine.findViewById(R.id.pullToRefreshLayout)).contains("正在加载"));
        click(mine, R.id.id_title_deletevideo);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.id_lin_dele).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(11).findViewById(R.id.id_check_lin).getVisibility());
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.id_check)).setChecked(true);
        ((CheckBox) rows.getChildAt(11).findViewById(R.id.id_check)).setChecked(true);
        // Rows run newest first, so row 0 is 藏12 and row 11 is 藏1; deleting both leaves 藏11 down
        // to 藏2, ten rows.
        click(mine, R.id.id_deleteall_item);
        waitForToast("已删除！");
        waitFor(count(rows, 10));
        String shown = screenText(rows);
        assertTrue(shown.startsWith("说明藏11\n") && shown.endsWith("说明藏2\n"));
        // The server's first page then holds exactly the 10 survivors.
        assertEquals(10, new JSONObject(post("/index.php/Api/video/getCollectionList", "keyid", kb, "page", "1"))
                .getJSONArray("result").length());
        // Select-all checks every row, so deleting empties both the screen and the server list.
        click(mine, R.id.id_selectall_item);
        click(mine, R.id.id_deleteall_item);
        waitFor(count(rows, 0));
        assertEquals(0, new JSONObject(post("/index.php/Api/video/getCollectionList", "keyid", kb, "page", "1"))
                .getJSONArray("result").length());
    }

    /**
     * Three accounts comment on A's video, but A's comment centre lists only the other two, B's
     * latest first. Only B, who has a profile photo, shows a bitmap.
     */
    @Test
    public void commentCentreListsOthersCommentsOnMyVideosWithCheckBoxes() throws Exception {
        String vid = upload(loggedIn(A), "龙一", "2").getString("vid");
        post("/index.php/Api/video/commentVideo", "keyid", loggedIn("13800000003"), "vid", vid, "content", "不错");
        post("/index.php/Api/video/commentVideo", "keyid", loggedIn(B), "vid", vid, "content", "好看");
        // Gives B a photo built from the PNG bytes, leaving the other profile fields empty.
        server.profile(B, "", "", "", "", Base64.getDecoder().decode(PNG));
        // A's own comment must be left out of A's list.
        post("/index.php/Api/video/commentVideo", "keyid", loggedIn(A), "vid", vid, "content", "谢谢");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_lin_my);
        ((ViewGroup) main.findViewById(R.id.id_personalcenter_set)).getChildAt(0).performClick();
        MessageCenterActivity centre = next(main, MessageCenterActivity.class);
        click(centre, R.id.id_relate_write);
        CommentActivity comments = next(centre, CommentActivity.class);
        final ViewGroup rows = (ViewGroup) ((ViewGroup) comments.findViewById(R.id.pullListView_comment)).getChildAt(0);
        waitFor(count(rows, 2));
        assertEquals(B + "\n评论了你的龙一\n刚刚\n", screenText(rows.getChildAt(0)));
        // Each check idles 100 ms so the photo load can finish on the main looper.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(100);
                return ((ImageView) rows.getChildAt(0).findViewById(R.id.id_user_photo)).getDrawable() instanceof BitmapDrawable;
            }
        });
        assertFalse(((ImageView) rows.getChildAt(1).findViewById(R.id.id_user_photo)).getDrawable() instanceof BitmapDrawable);
        CheckBox box = rows.getChildAt(0).findViewById(R.id.id_check_comment);
        View boxes = rows.getChildAt(0).findViewById(R.id.id_comment_rela);
        click(comments, R.id.id_title_deletecomment);
        assertEquals(View.VISIBLE, boxes.getVisibility());
        // Select-all toggles: the first click checks and the second unchecks. The third checks
        // again, so leaving delete mode can be shown to both hide the boxes and clear the checks.
        click(comments, R.id.id_selectall_item);
        assertTrue(box.isChecked());
        click(comments, R.id.id_selectall_item);
        assertFalse(box.isChecked());
        click(comments, R.id.id_selectall_item);
        click(comments, R.id.id_title_deletecomment);
        assertEquals(View.GONE, boxes.getVisibility());
        assertFalse(box.isChecked());
    }

    /**
     * Posts an upload for keyid with tag as videotag and a brief of 说明 plus the title. Returns the
     * response's result object, from which tests read vid and url.
     */
    private JSONObject upload(String keyid, String title, String tag) throws Exception {
        return new JSONObject(post("/index.php/Api/video/uploadVideo", "keyid", keyid, "title", title, "brief", "说明" + title,
                "videotag", tag, "length", "3s", "publishType", "1", "video", "AAAA", "img", PNG))
                .getJSONObject("result");
    }

    /**
     * Advances the main looper by millis of simulated time, running every task due in that span;
     * this drives the banner timer and the delayed player starts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The strip child index equals the videotype the opened list receives, as the home test checks
     * for indices 0 to 4.
     */
    private static void category(MainActivity main, int item) {
        ((ViewGroup) main.findViewById(R.id.id_lin_horizontalscroll)).getChildAt(item).performClick();
    }

    /** Opens the first row's video and waits for the screen's delayed start of its player. */
    private ActivityController<VideoPlayActivity> play(Activity list, AbsListView rows) throws Exception {
        // Set again on every call, but it always adds to the same list, so indices keep counting
        // across reopened screens.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        // Counting before the click lets the wait below detect the player this screen creates
        // rather than an earlier one.
        final int before = players.size();
        rows.getChildAt(0).findViewById(R.id.id_video_image).performClick();
        // The recorded intent is built into a real activity, because Robolectric records started
        // activities without launching them.
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return players.size() > before;
            }
        });
        return screen;
    }

    /** True once the app's queue has finished a request to the path. */
    private static Callable<Boolean> replied(final String path) {
        // The flag is ORed, so it stays true once any finished request matched, even if later ones
        // do not. The listener only sees requests finishing after this call, so it must be added
        // before the request is sent.
        final boolean[] done = {false};
        FishDoctorApplication.mQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            public void onRequestFinished(Request<Object> request) {
                done[0] |= request.getUrl().contains(path);
            }
        });
        return new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        };
    }

    private static Callable<Boolean> count(final View list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // An AdapterView counts adapter items, including rows not laid out; any other
                // group counts its child views.
                return n == (list instanceof AdapterView ? ((AdapterView<?>) list).getCount() : ((ViewGroup) list).getChildCount());
            }
        };
    }

    private static Callable<Boolean> shows(final View view, final String part) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Substring match on the view's screen text.
                return screenText(view).contains(part);
            }
        };
    }

    /** True once the layout runs no refresh or load and no dialog is up. */
    private static Callable<Boolean> settled(final View layout) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Settled also holds when no dialog was ever shown; the text check looks for the
                // in-progress label prefix.
                Dialog dialog = ShadowDialog.getLatestDialog();
                return !screenText(layout).contains("正在") && (dialog == null || !dialog.isShowing());
            }
        };
    }

    /**
     * n is 1-based: the n-th created player must exist and be in STARTED.
     */
    private Callable<Boolean> playing(final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return players.size() >= n && players.get(n - 1).getState() == ShadowMediaPlayer.State.STARTED;
            }
        };
    }
}
