// Stand-in for the server's video paths: uploads (files kept and served back), publishing, lists,
// likes, collections, comments and follows.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.FishServer.fail;
import static server.FishServer.get;
import static server.FishServer.obj;
import static server.FishServer.ok;
import static server.FishServer.page;

class VideoApi {
    static class Video {
        String vid, title, brief, tag, length, url, img, file, imgFile;
        FishServer.User owner;
        boolean published;
        long ctime, itime;
        int plays;
        Set<FishServer.User> likers = new LinkedHashSet<>();
    }

    static class Comment {
        Video video;
        FishServer.User user;
        String content;
        long time;
    }

    private final FishServer s;
    private final List<Video> videos = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<FishServer.User, List<Video>> collections = new HashMap<>();
    private final Map<String, byte[][]> files = new HashMap<>();
    private int seq;

    VideoApi(FishServer s) {
        this.s = s;
    }

    byte[][] file(String name) {
        for (Video v : videos) if (name.equals(v.file)) v.plays++;
        return files.get(name);
    }

    Map<String, Object> handle(String name, Map<String, String> p, String host) {
        FishServer.User u = s.user(p);
        boolean anonymous = get(p, "keyid").isEmpty()
                && (name.equals("gethomevideo") || name.equals("getpublishvideo") || name.equals("getvideocommentlist"));
        if (u == null && !anonymous) return fail("请先登录！");
        Video v = find(get(p, "vid"));
        switch (name) {
            case "uploadvideo": return upload(u, p, host);
            case "gethomevideo": {
                List<Video> newest = published(null), liked = published(null);
                liked.sort((a, b) -> b.likers.size() - a.likers.size());
                return ok("获取成功", obj("channel1", items(page(newest, "1"), u), "channel2", items(page(liked, "1"), u)));
            }
            case "getpublishvideo": return ok("获取成功", items(page(published(get(p, "cid")), get(p, "page")), u));
            case "praisevid":
                if (v == null) return fail("视频不存在！");
                if (!v.likers.add(u)) return fail("您已经赞过了！");
                return ok("点赞成功", "");
            case "collectionvid": return collect(u, get(p, "action"), get(p, "vid"), v);
            case "getcollectionlist": return ok("获取成功", items(page(collection(u), get(p, "page")), u));
            case "getmyvideo": {
                String action = get(p, "action");
                if (!action.equals("1") && !action.equals("0")) return fail("action错误！");
                List<Video> l = new ArrayList<>();
                for (Video x : videos) if (x.owner == u && x.published == action.equals("1")) l.add(0, x);
                l.sort((a, b) -> Long.compare(b.itime, a.itime));
                List<Object> out = new ArrayList<>();
                for (Video x : page(l, get(p, "page"))) out.add(mine(x));
                return ok("获取成功", out);
            }
            case "delpublishorwritevideo": {
                List<Video> del = new ArrayList<>();
                for (String id : get(p, "vid").split(",")) {
                    Video x = find(id.trim());
                    if (x == null && id.trim().isEmpty()) continue;
                    if (x == null || x.owner != u) return fail("视频不存在！");
                    del.add(x);
                }
                if (del.isEmpty()) return fail("请选择视频！");
                for (Video x : del) {
                    videos.remove(x);
                    files.remove(x.file);
                    files.remove(x.imgFile);
                    comments.removeIf(c -> c.video == x);
                    for (List<Video> l : collections.values()) l.remove(x);
                }
                return ok("删除成功", "");
            }
            case "pulishvideo": {
                String type = get(p, "publishType");
                if (v == null || v.owner != u) return fail("视频不存在！");
                if (!type.equals("1") && !type.equals("0")) return fail("publishType错误！");
                publish(v, type.equals("1"));
                return ok("操作成功", "");
            }
            case "getvideocommentlist": {
                if (v == null) return fail("视频不存在！");
                List<Object> l = new ArrayList<>();
                for (Comment c : comments) {
                    if (c.video == v) l.add(0, obj("ico", c.user.ico, "content", c.content, "mini_name", c.user.miniName,
                            "name", c.user.username, "time", String.valueOf(c.time)));
                }
                return ok("获取成功", l);
            }
            case "commentvideo": {
                if (v == null) return fail("视频不存在！");
                if (get(p, "content").isEmpty()) return fail("请输入评论内容！");
                Comment c = new Comment();
                c.video = v;
                c.user = u;
                c.content = get(p, "content");
                c.time = System.currentTimeMillis() / 1000;
                comments.add(c);
                return ok("评论成功", "");
            }
            case "follow": {
                FishServer.User target = s.users.get(get(p, "username"));
                String type = get(p, "type");
                if (target == null) return fail("用户不存在！");
                if (target == u) return fail("不能关注自己！");
                if (type.equals("add")) return u.follows.add(target.username) ? ok("关注成功", "") : fail("您已关注该用户！");
                if (type.equals("drop")) return u.follows.remove(target.username) ? ok("已取消关注", "") : fail("您未关注该用户！");
                return fail("type错误！");
            }
            case "getmyvidcommentreply": {
                List<Object> l = new ArrayList<>();
                for (Comment c : comments) {
                    if (c.video.owner == u && c.user != u) l.add(0, obj("time", String.valueOf(c.time), "uicon", c.user.ico.isEmpty() ? "" : "http://" + host + "/" + c.user.ico,
                            "usern", c.user.username, "usernickn", c.user.miniName, "vidtitle", c.video.title));
                }
                return ok("获取成功", l);
            }
        }
        return null;
    }

    private Video find(String vid) {
        for (Video v : videos) if (v.vid.equals(vid)) return v;
        return null;
    }

    private void publish(Video v, boolean yes) {
        v.published = yes;
        if (yes) v.itime = System.currentTimeMillis() / 1000;
    }

    private List<Video> published(String cid) {
        List<Video> l = new ArrayList<>();
        for (Video v : videos) if (v.published && (cid == null || v.tag.equals(cid))) l.add(v);
        l.sort((a, b) -> a.itime != b.itime ? Long.compare(b.itime, a.itime) : Integer.parseInt(b.vid) - Integer.parseInt(a.vid));
        return l;
    }

    private List<Video> collection(FishServer.User u) {
        List<Video> l = collections.get(u);
        if (l == null) collections.put(u, l = new ArrayList<>());
        return l;
    }

    private int collectors(Video v) {
        int n = 0;
        for (List<Video> l : collections.values()) if (l.contains(v)) n++;
        return n;
    }

    private Map<String, Object> collect(FishServer.User u, String action, String vids, Video v) {
        List<Video> l = collection(u);
        if (action.equals("add")) {
            if (v == null) return fail("视频不存在！");
            if (l.contains(v)) return fail("您已收藏过该视频！");
            l.add(0, v);
            return ok("收藏成功", "");
        }
        if (!action.equals("drop")) return fail("action错误！");
        int n = 0;
        for (String id : vids.split(",")) if (l.remove(find(id.trim()))) n++;
        return n > 0 ? ok("已取消收藏", "") : fail("请选择收藏的视频！");
    }

    private Map<String, Object> upload(FishServer.User u, Map<String, String> p, String host) {
        byte[] data, img;
        try {
            data = Base64.getMimeDecoder().decode(get(p, "video"));
            img = Base64.getMimeDecoder().decode(get(p, "img"));
        } catch (IllegalArgumentException e) {
            return fail("文件编码错误！");
        }
        if (data.length == 0) return fail("请选择视频文件！");
        Video v = new Video();
        v.vid = String.valueOf(++seq);
        v.owner = u;
        v.title = get(p, "title");
        v.brief = get(p, "brief");
        v.tag = get(p, "videotag");
        v.length = get(p, "length");
        v.ctime = v.itime = System.currentTimeMillis() / 1000;
        v.published = get(p, "publishType").equals("1");
        v.file = "video" + v.vid + ".mp4";
        files.put(v.file, new byte[][]{"video/mp4".getBytes(StandardCharsets.UTF_8), data});
        v.url = "http://" + host + "/files/" + v.file;
        v.img = "";
        if (img.length > 0) {
            boolean png = img.length > 1 && img[0] == (byte) 0x89 && img[1] == 'P';
            v.imgFile = "img" + v.vid + (png ? ".png" : ".jpg");
            files.put(v.imgFile, new byte[][]{(png ? "image/png" : "image/jpeg").getBytes(StandardCharsets.UTF_8), img});
            v.img = "http://" + host + "/files/" + v.imgFile;
        }
        videos.add(v);
        return ok("上传成功", obj("vid", v.vid, "url", v.url, "img", v.img));
    }

    private List<Object> items(List<Video> l, FishServer.User viewer) {
        List<Object> out = new ArrayList<>();
        for (Video v : l) {
            int reviews = 0;
            for (Comment c : comments) if (c.video == v) reviews++;
            out.add(obj("url", v.url, "title", v.title, "text", v.brief, "videotag", v.tag, "cid", v.tag,
                    "itime", String.valueOf(v.itime), "duration", v.length, "img", v.img, "id", v.vid,
                    "playcount", String.valueOf(v.plays), "uicon", v.owner.ico, "likes", String.valueOf(v.likers.size()),
                    "usern", v.owner.username, "usernickn", v.owner.miniName, "collection", String.valueOf(collectors(v)),
                    "isLike", flag(viewer != null && v.likers.contains(viewer)),
                    "isCollection", flag(viewer != null && collection(viewer).contains(v)), "reviewnew", String.valueOf(reviews),
                    "isFollow", flag(viewer != null && viewer.follows.contains(v.owner.username))));
        }
        return out;
    }

    private Map<String, Object> mine(Video v) {
        return obj("cid", v.tag, "collection", String.valueOf(collectors(v)), "ctime", String.valueOf(v.ctime),
                "duration", v.length, "id", v.vid, "img", v.img, "issued", flag(v.published), "itime", String.valueOf(v.itime),
                "likes", String.valueOf(v.likers.size()), "member_id", v.owner.id, "playcount", String.valueOf(v.plays),
                "status", "1", "text", v.brief, "title", v.title, "uid", v.owner.id, "url", v.url, "vid", v.vid);
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }
}
