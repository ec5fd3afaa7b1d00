/*
 * Exercises video upload: the main screen's popup leads to a chooser, a clip from a file, the
 * gallery or the recorder reaches the describe screen, and publishing or saving sends it to the
 * server and opens MyVideoList. MyVideoList is then checked for its published and unpublished
 * lists, paging, per-row publishing and batch deletion. clip() writes a file and registers its
 * media info with the player and metadata shadows by path, so the app reads it as a 3 s, 64x48
 * video. upload() seeds videos straight on the server, with publishType 1 for published and 0 for
 * unpublished. rows() reaches the row container inside a list's scroll view, and shows() builds
 * the wait conditions on counters.
 */
package com.cybevia.fishdoctorproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevia.fishdoctorprogect.recordervideo.MovieRecorderView;
import com.cybevia.fishdoctorprogect.recordervideo.VideoRecordActivity;
import com.cybevia.fishdoctorproject.activity.MainActivity;
import com.cybevia.fishdoctorproject.activity.MyVideoList;
import com.cybevia.fishdoctorproject.activity.PushTypeActivity;
import com.cybevia.fishdoctorproject.activity.VideoUploadTypeActivity;
import com.cybevia.fishdoctorproject.activity.WriteVideoMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UploadVideoTest extends AppTestSupport {

    @Test
    public void moreIconPopupOpensTheUploadChoices() throws Exception {
        loggedIn("13900000001");
        VideoUploadTypeActivity types = uploadTypes();
        click(types, R.id.id_type_myvideo);
        assertEquals(MyVideoList.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        click(types, R.id.id_type_cameravideo);
        assertEquals(VideoRecordActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        // The picked clip finishes the chooser. 3s comes from the 3000 ms registered by clip.
        WriteVideoMessageActivity write = pick(types, Uri.fromFile(clip("pick.mp4")));
        assertTrue(types.isFinishing());
        assertEquals("3s", text(write, R.id.id_text_length));
        assertNotNull(((ImageView) write.findViewById(R.id.id_write_image)).getDrawable());
        click(write, R.id.id_writemessageback);
        assertTrue(write.isFinishing());
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "gallery.mp4");
        // A MediaStore row is inserted so the picker can return a content uri instead of a file
        // uri.
        Uri gallery = types.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        Cursor row = types.getContentResolver().query(gallery, new String[] {MediaStore.Video.Media.DATA}, null, null, null);
        assertTrue(row.moveToFirst());
        // The file is written at the path the row reports in its DATA column, so the media info is
        // registered under that same path.
        File picked = clip(new File(row.getString(0)));
        write = pick(uploadTypes(), gallery);
        // A gallery pick passes on the file path read from the content uri, not the uri itself.
        assertEquals(picked.getPath(), write.getIntent().getStringExtra("path"));
        assertEquals("3s", text(write, R.id.id_text_length));
    }

    @Test
    public void recordingStopsAtItsLimitAndHandsItsFileOn() throws Exception {
        loggedIn("13900000002");
        VideoUploadTypeActivity types = uploadTypes();
        click(types, R.id.id_type_cameravideo);
        VideoRecordActivity rec = next(types, VideoRecordActivity.class);
        // The first press starts recording and shows the cancel button; a second press while
        // recording only toasts.
        click(rec, R.id.start_btn);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.id_cancel_record).getVisibility());
        click(rec, R.id.start_btn);
        assertEquals("视频录制中，请稍候！", ShadowToast.getTextOfLatestToast());
        click(rec, R.id.id_cancel_record);
        // After a cancel, 11 s of looper time pass without id_stop_btn appearing, so a cancelled
        // recording never reaches the finished state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.GONE, rec.findViewById(R.id.stop_btn).getVisibility());
        click(rec, R.id.start_btn);
        File file = ((MovieRecorderView) rec.findViewById(R.id.moive_rv)).getmVecordFile();
        // The recorder's output file gets media info so the describe screen can read its 3 s
        // length later.
        clip(file);
        // Ten seconds of looper time are enough for the recording to end by itself, and
        // id_stop_btn then shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.stop_btn).getVisibility());
        click(rec, R.id.start_btn);
        assertEquals("视频录制已完成，请点击上传或刪除?", ShadowToast.getTextOfLatestToast());
        click(rec, R.id.play_btn);
        click(rec, R.id.pause_btn);
        click(rec, R.id.pause_btn);
        // id_stop_btn is what hands the recorded file on to the describe screen.
        click(rec, R.id.stop_btn);
        WriteVideoMessageActivity write = next(rec, WriteVideoMessageActivity.class);
        assertEquals(file.getPath(), write.getIntent().getStringExtra("path"));
        assertEquals("3s", text(write, R.id.id_text_length));
    }

    @Test
    public void describedVideoIsUploadedPublishedAndServedBack() throws Exception {
        String keyid = loggedIn("13900000003");
        File file = clip("fish.mp4");
        WriteVideoMessageActivity write = pick(uploadTypes(), Uri.fromFile(file));
        // Empty fields are refused in order: the title first, then the brief.
        click(write, R.id.id_video_next);
        assertEquals("请输入视频标题！", ShadowToast.getTextOfLatestToast());
        type(write, R.id.id_edit_title, "神仙鱼");
        click(write, R.id.id_video_next);
        assertEquals("请输入视频简介！", ShadowToast.getTextOfLatestToast());
        type(write, R.id.id_edit_brief, "新缸第一天");
        click(write, R.id.id_button_3);
        click(write, R.id.id_video_next);
        PushTypeActivity push = next(write, PushTypeActivity.class);
        assertEquals("神仙鱼", text(push, R.id.id_pushtype_title));
        click(push, R.id.id_pushtype_publish);
        waitForToast("上传成功");
        MyVideoList mine = next(push, MyVideoList.class);
        waitFor(shows(mine, R.id.id_text_haspushnumber, "(1)"));
        assertEquals("神仙鱼\n刚刚\n取消发布\n", screenText(rows(mine, R.id.pullListView_has)));
        // After id_button_3 was chosen, the server lists the video under cid 3.
        JSONObject video = new JSONObject(post("/index.php/Api/video/getPublishVideo", "keyid", keyid, "cid", "3", "page", "1"))
                .getJSONArray("result").getJSONObject(0);
        assertEquals("新缸第一天", video.getString("text"));
        assertEquals("3s", video.getString("duration"));
        // The bytes served from the video's URL must equal the uploaded file's bytes.
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(video.getString("url")));
        final ImageView thumbnail = rows(mine, R.id.pullListView_has).getChildAt(0).findViewById(R.id.id_item_image_my);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the looper by 100 ms so the thumbnail load can finish; a
                // width of 64 matches the frame registered by clip.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return thumbnail.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 64;
            }
        });
    }

    @Test
    public void savedVideoStaysUnpublishedAndARefusalKeepsTheScreen() throws Exception {
        String keyid = loggedIn("13900000004");
        WriteVideoMessageActivity write = pick(uploadTypes(), Uri.fromFile(clip("kept.mp4")));
        type(write, R.id.id_edit_title, "草缸");
        type(write, R.id.id_edit_brief, "还没拍完");
        click(write, R.id.id_video_next);
        PushTypeActivity push = next(write, PushTypeActivity.class);
        // Logging out on the server makes the first save fail with 请先登录, and the screen stays
        // open.
        post("/index.php/Api/User/logout", "keyid", keyid);
        click(push, R.id.id_pushtype_save);
        waitForToast("请先登录！");
        assertFalse(push.isFinishing());
        // Logging in again with the same phone number lets the same screen's second save go
        // through.
        loggedIn("13900000004");
        click(push, R.id.id_pushtype_save);
        waitForToast("上传成功");
        MyVideoList mine = next(push, MyVideoList.class);
        waitFor(shows(mine, R.id.id_text_nopushnumber, "(1)"));
        assertEquals("(0)", text(mine, R.id.id_text_haspushnumber));
        click(mine, R.id.id_nopush_relat);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.pullToRefreshLayout_no).getVisibility());
        assertEquals("草缸\n刚刚\n发布\n", screenText(rows(mine, R.id.pullListView_no)));
    }

    @Test
    public void pagesLoadOnPullAndEachRowTogglesItsOwnVideo() throws Exception {
        String keyid = loggedIn("13900000005");
        for (int i = 1; i <= 12; i++) {
            upload(keyid, "鱼" + i, "1");
        }
        MyVideoList mine = myVideos();
        // Only the first ten videos load at first; a pull with false loads the next page, which
        // brings the count to 12.
        waitFor(shows(mine, R.id.id_text_haspushnumber, "(10)"));
        pull(mine, R.id.pullToRefreshLayout_has, R.id.pullListView_has, false);
        waitFor(shows(mine, R.id.id_text_haspushnumber, "(12)"));
        // Rows are newest first: 鱼12 is at index 0, so index 10 is 鱼2.
        View row = rows(mine, R.id.pullListView_has).getChildAt(10);
        assertEquals("鱼2", ((TextView) row.findViewById(R.id.id_item_name_my)).getText().toString());
        row.findViewById(R.id.id_pushvideobutton).performClick();
        waitForToast("操作成功！");
        waitFor(shows(mine, R.id.id_text_nopushnumber, "(1)"));
        // Unpublishing one row reloads both lists, and the published list is back to its first
        // page of 10.
        waitFor(shows(mine, R.id.id_text_haspushnumber, "(10)"));
        assertTrue(screenText(rows(mine, R.id.pullListView_no)).startsWith("鱼2\n"));
        pull(mine, R.id.pullToRefreshLayout_has, R.id.pullListView_has, false);
        waitFor(shows(mine, R.id.id_text_haspushnumber, "(11)"));
        assertEquals(11, rows(mine, R.id.pullListView_has).getChildCount());
        assertTrue(screenText(rows(mine, R.id.pullListView_has)).endsWith("鱼1\n刚刚\n取消发布\n"));
    }

    @Test
    public void checkedVideosAreDeletedTogether() throws Exception {
        String keyid = loggedIn("13900000006");
        for (int i = 1; i <= 12; i++) {
            upload(keyid, "鱼" + i, "0");
        }
        final MyVideoList mine = myVideos();
        click(mine, R.id.id_nopush_relat);
        // The unpublished tab is opened first so its counter and rows are the ones loaded.
        waitFor(shows(mine, R.id.id_text_nopushnumber, "(10)"));
        pull(mine, R.id.pullToRefreshLayout_no, R.id.pullListView_no, false);
        waitFor(shows(mine, R.id.id_text_nopushnumber, "(12)"));
        click(mine, R.id.id_title_deletemyvideo);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.id_lin_dele_list).getVisibility());
        ViewGroup rows = rows(mine, R.id.pullListView_no);
        assertEquals(View.VISIBLE, rows.getChildAt(11).findViewById(R.id.id_check_lin_my).getVisibility());
        click(mine, R.id.id_deleteall_item_list);
        waitForToast("请选择视频！");
        // Rows 0 and 11 are 鱼12 and 鱼1, which leaves 鱼11 down to 鱼2.
        rows.getChildAt(0).findViewById(R.id.id_check_my).performClick();
        rows.getChildAt(11).findViewById(R.id.id_check_my).performClick();
        click(mine, R.id.id_deleteall_item_list);
        waitForToast("已删除！");
        waitFor(shows(mine, R.id.id_text_nopushnumber, "(10)"));
        assertEquals(10, rows.getChildCount());
        assertTrue(screenText(rows).startsWith("鱼11\n") && screenText(rows).endsWith("鱼2\n刚刚\n发布\n"));
        upload(keyid, "新鱼", "0");
        // A pull with true refreshes from the top, so the new upload shows first.
        pull(mine, R.id.pullToRefreshLayout_no, R.id.pullListView_no, true);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screenText(rows(mine, R.id.pullListView_no)).startsWith("新鱼\n");
            }
        });
        // Select all toggles: pressing it twice leaves rows unchecked, and a third press checks
        // them again.
        click(mine, R.id.id_selectall_item_list);
        click(mine, R.id.id_selectall_item_list);
        assertFalse(((CheckBox) rows.getChildAt(1).findViewById(R.id.id_check_my)).isChecked());
        click(mine, R.id.id_selectall_item_list);
        click(mine, R.id.id_deleteall_item_list);
        // Select all covers only the loaded first page: 新鱼 and 鱼11 to 鱼3. So 鱼2, which was never
        // loaded, is the one video left.
        waitFor(shows(mine, R.id.id_text_nopushnumber, "(1)"));
        assertEquals("鱼2\n刚刚\n发布\n", screenText(rows));
        for (int i = 1; i <= 10; i++) {
            upload(keyid, "新鱼" + i, "0");
        }
        pull(mine, R.id.pullToRefreshLayout_no, R.id.pullListView_no, true);
        waitFor(shows(mine, R.id.id_text_nopushnumber, "(10)"));
        pull(mine, R.id.pullToRefreshLayout_no, R.id.pullListView_no, false);
        waitFor(shows(mine, R.id.id_text_nopushnumber, "(11)"));
        // After ten new uploads, 鱼2 is row 10, reached on the second page.
        rows.getChildAt(10).findViewById(R.id.id_pushvideobutton).performClick();
        waitFor(shows(mine, R.id.id_text_haspushnumber, "(1)"));
        assertEquals("鱼2\n刚刚\n取消发布\n", screenText(rows(mine, R.id.pullListView_has)));
    }

    /**
     * Starts a new MainActivity and opens the upload chooser through the more-icon popup, which
     * must close once its upload item is clicked.
     */
    private static VideoUploadTypeActivity uploadTypes() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_settingmore);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.id_pop_upload).performClick();
        assertFalse(popup.isShowing());
        return next(main, VideoUploadTypeActivity.class);
    }

    private static WriteVideoMessageActivity pick(VideoUploadTypeActivity types, Uri uri) {
        click(types, R.id.id_type_phonevideo);
        Intent picker = shadowOf(types).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("video/*", picker.getType());
        shadowOf(types).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Idling lets the result be handled before the describe screen is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return next(types, WriteVideoMessageActivity.class);
    }

    /**
     * Opens MyVideoList through the fifth item of the personal-centre list on the my tab.
     */
    private static MyVideoList myVideos() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_lin_my);
        ((ViewGroup) main.findViewById(R.id.id_personalcenter_set)).getChildAt(4).performClick();
        return next(main, MyVideoList.class);
    }

    private static File clip(String name) throws Exception {
        return clip(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    /** A 3 s clip of 64x48 as the player and the frame reader will see it. */
    private static File clip(File file) throws Exception {
        // Creates the parent folder, which the gallery path may lack.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(("clip " + file.getName()).getBytes("UTF-8"));
        out.close();
        String path = file.getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(path, 1500000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        return file;
    }

    private void upload(String keyid, String title, String publishType) throws Exception {
        post("/index.php/Api/video/uploadVideo", "keyid", keyid, "title", title, "brief", "b", "videotag", "1",
                "length", "3s", "publishType", publishType, "video", "AAAA");
    }

    private static ViewGroup rows(Activity activity, int scrollId) {
        // The scroll view's first child holds the rows, so its child count is the number of rows
        // loaded.
        return (ViewGroup) ((ViewGroup) activity.findViewById(scrollId)).getChildAt(0);
    }

    private static Callable<Boolean> shows(final Activity activity, final int id, final String value) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(text(activity, id));
            }
        };
    }

    private static byte[] fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
