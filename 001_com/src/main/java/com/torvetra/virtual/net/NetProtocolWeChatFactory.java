package com.torvetra.virtual.net;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.db.DBUtil;
import com.torvetra.virtual.helper.utils.DownLoadingUtils;
import com.torvetra.virtual.helper.utils.MD5Utils;
import com.torvetra.virtual.helper.utils.SystemUtils;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.net.bean.GetAuthTokenResponseBean;
import com.torvetra.virtual.net.bean.GetGroupMessageRequestBean;
import torvetra.GroupMessageResponseBean;
import com.torvetra.virtual.net.bean.GetGroupReplyRequestBean;
import torvetra.GroupReplyResponseBean;
import com.torvetra.virtual.net.bean.GetGroupUserRequestBean;
import com.torvetra.virtual.net.bean.GetGroupUserResponseBean;
import com.torvetra.virtual.net.bean.GroupChatRequestBean;
import com.torvetra.virtual.net.bean.GroupChatResponseBean;
import com.torvetra.virtual.net.callback.NetCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Fetches group chats, members, messages and replies from the server into local tables, then
 * downloads their pictures. The contentValues field is shared by every insert and update method,
 * so each one clears it before filling it.
 */
public class NetProtocolWeChatFactory {
    private static String TAG = NetProtocolWeChatFactory.class.getSimpleName();
    private static Uri userInfoUri = Uri.parse("content://X_settings/user_info");
    ContentValues contentValues = new ContentValues();
    /**
     * Static, so the user info and token loaded once are reused by every instance. getUserInfo
     * returns this cached value without querying again.
     */
    private static Info info;
    private DownloadingFileConnection downloadingFileConnection = new DownloadingFileConnection();
    DownLoadingUtils downLoadingUtils = new DownLoadingUtils();

    /**
     * Loads the user info, then fills info.groupItems from the server. Returns null when no user
     * row exists. On IOException, info is returned with groupItems unchanged.
     */
    public Info GetGroupChat() {
        info = getUserInfo();

        if(info == null) {return null;}

        GroupChatRequestBean requestBean = new GroupChatRequestBean(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName());
        GetGroupChatConnection connection = new GetGroupChatConnection();
        connection.setRequestBean(requestBean);
        // The auth header is "Basic " plus Base64(token + ":"), so the token is the user name and
        // the password is empty. For example, token "abc" gives "Basic YWJjOg==".
        connection.setAuth("Basic " + info.tokenTorvetra);
        GroupChatResponseBean responseBean = null;
        try {
            connection.setNetCallback(new NetCallback() {
                @Override
                public boolean callback(Response<ResponseBody> bodyResponse) {
                    // Every 401 returns true, whether or not the refresh succeeded. Any other code
                    // returns false.
                    if (bodyResponse.code() == 401) {
                        GetAuthTokenResponseBean responseBean = NetProtocolFactory.GetAuthToken(null);
                        if (responseBean == null || responseBean.getBody() == null) {
                            return true;
                        } else {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("token", responseBean.getBody().getToken());
                            contentValues.put("expiration", responseBean.getBody().getExpiration());
                            contentValues.put("current_time", responseBean.getBody().getCurrent_time());
                            // The new token is written back to the user_info provider so that
                            // later getUserInfo reads see it. The cached info is updated as well.
                            VirtualCore.get().getContext().getContentResolver().update(userInfoUri, contentValues, null, null);
                            String tokenTorvetra = info.tokenTorvetra = Base64.encodeToString((responseBean.getBody().getToken() + ":").getBytes(), Base64.NO_WRAP);
                            info.tokenTorvetra = tokenTorvetra;
                            return true;
                        }
                    }
                    return false;
                }
            });

            // A non-null bean with a null head leaves groupItems unchanged and is not retried.
            responseBean = connection.fetchResponseBean();

            if (responseBean != null && responseBean.getHead() != null) {
                List<GroupChatResponseBean.GroupItem> list = responseBean.getBody();
                info.groupItems = list;
            } else if (responseBean == null) {
                // retry once with the token refreshed by the callback
                connection.setNetCallback(null);
                connection.setAuth("Basic " + info.tokenTorvetra);
                responseBean = connection.fetchResponseBean();
                if (responseBean != null && responseBean.getHead() != null) {
                    info.groupItems = responseBean.getBody();
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }



    /**
     * Replaces the whole group table with infoTemp.groupItems. Returns false only when there is
     * nothing to insert.
     */
    public boolean insertGroupItems(Info infoTemp) throws IOException {
        if(infoTemp == null || infoTemp.groupItems == null) {return false;}

        // All rows are deleted before parsing. A non-numeric group id makes parseInt throw
        // NumberFormatException, which leaves the table partly filled.
        DBUtil.deleteGroupChat(null, null);
        File groupchat = new File(VirtualCore.get().getHostFilesDir(), "groupchat");
        if(!groupchat.exists()) {
            groupchat.mkdirs();
        }
        for(GroupChatResponseBean.GroupItem item : infoTemp.groupItems) {
            contentValues.clear();
            contentValues.put("ID", Integer.parseInt(item.getGroup_id()));
            contentValues.put("name", item.getGroup_name());
            contentValues.put("neturl", item.getPhoto_url());
            contentValues.put("desc", item.getDescription());
            // The image name is MD5(photo url + group id) + ".png". downloadGroupChatPicture
            // builds the same name, so an image it already downloaded is found here.
            File eachFile = new File( groupchat, MD5Utils.MD5(item.getPhoto_url() + item.getGroup_id()));
            String imgPathTemp = eachFile.getAbsolutePath() + ".png";
            eachFile = new File(imgPathTemp);
            // localurl is set only when the file exists. Rows left without it are picked up later
            // by downloadGroupChatPicture.
            if( eachFile.exists() && eachFile.isFile()) {
                contentValues.put("localurl", imgPathTemp);
            }
            DBUtil.insertGroupChat(contentValues);
        }

        return true;
    }


    /**
     * Fetches the members of one group and replaces that group's member rows. infoTemp must be
     * non-null. Returns true even when the request fails.
     */
    public boolean insertGroupMember(Info infoTemp, String groupID) throws IOException {
        GetGroupUserRequestBean requestBean = new GetGroupUserRequestBean(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName(), groupID);
        GetGroupUserConnection connection = new GetGroupUserConnection();
        connection.setAuth("Basic " + infoTemp.tokenTorvetra);
        connection.setRequestBean(requestBean);
        GetGroupUserResponseBean responseBean = connection.fetchResponseBean();
        // Every failure returns before the delete, so the existing rows for the group stay in
        // place.
        if(responseBean == null || responseBean.getHead() == null || !"000000".equals(responseBean.getHead().getStatuscode())) {
            return true;
        }

        if(responseBean.getBody() == null || responseBean.getBody().getGreoup_name() == null) {
            return true;
        }

        DBUtil.deleteMember("ID=?", new String[]{groupID});
        File member = new File(VirtualCore.get().getHostFilesDir(), "member");
        if(!member.exists()) {
            member.mkdirs();
        }
        for(GetGroupUserResponseBean.GroupUser item : responseBean.getBody().getGreoup_name()) {
            contentValues.clear();
            contentValues.put("ID", Integer.parseInt(groupID));
            contentValues.put("memberId", Integer.parseInt(item.getUser_id()));
            contentValues.put("name", item.getUser_name());
            contentValues.put("neturl", item.getUser_photo());
            // The name MD5(user photo + user id) + ".png" matches the one downloadMemberPicture
            // writes.
            File eachFile = new File( member, MD5Utils.MD5(item.getUser_photo() + item.getUser_id()));
            String imgPathTemp = eachFile.getAbsolutePath() + ".png";
            eachFile = new File(imgPathTemp);
            if( eachFile.exists() && eachFile.isFile()) {
                contentValues.put("localurl", imgPathTemp);
            }
            DBUtil.insertMember(contentValues);
        }

        return true;
    }


    /**
     * Replaces one group's message rows. Only type 0 (text) and type 1 (image URL) are stored;
     * other types are skipped.
     */
    public boolean insertMessage(Info infoTemp, String groupID) throws IOException {
        GetGroupMessageConnection connection = new GetGroupMessageConnection();
        GetGroupMessageRequestBean requestBean = new GetGroupMessageRequestBean(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName(), groupID);
        connection.setAuth("Basic " +infoTemp.tokenTorvetra);
        connection.setRequestBean(requestBean);
        GroupMessageResponseBean responseBean = connection.fetchResponseBean();
        // Any status other than "000000" keeps the old rows, because the delete comes after this
        // check.
        if(responseBean == null || responseBean.getHead() == null || !"000000".equals(responseBean.getHead().getStatuscode())) {
            return true;
        }

        if(responseBean.getBody() == null || responseBean.getBody().getMessage() == null) {
            return true;
        }

        DBUtil.deleteTalk("ID=?", new String[] {groupID});
        File message = new File(VirtualCore.get().getHostFilesDir(), "message");
        if(!message.exists()) {
            message.mkdirs();
        }

        for(GroupMessageResponseBean.GroupMessage item : responseBean.getBody().getMessage()) {
            contentValues.clear();
            contentValues.put("talkID", Integer.parseInt(item.getMessage_id()));
            contentValues.put("type", Integer.parseInt(item.getMessage_type()));
            contentValues.put("ID", Integer.parseInt(groupID));

            if(Integer.parseInt(item.getMessage_type()) == 0) {
                String tempString = item.getMessage();
                contentValues.put("text", tempString);

                DBUtil.insertTalk(contentValues);
            } else if(Integer.parseInt(item.getMessage_type()) == 1) {
                String imgUrl = item.getMessage();
                contentValues.put("neturl", imgUrl);

                // The name MD5(url + message id) + ".png" matches the path that
                // downloadMessagePicture writes.
                String imgName = MD5Utils.MD5(item.getMessage() + item.getMessage_id());
                File eachFile = new File(message, imgName);
                String path = eachFile.getAbsolutePath() + ".png";
                if((eachFile = new File(path)).exists() && eachFile.isFile()) {
                    contentValues.put("localurl", path);
                }
                DBUtil.insertTalk(contentValues);
            }
        }


        return true;
    }


    /**
     * Same flow as insertMessage, applied to replies: type 0 is text, type 1 is an image, and rows
     * for groupID are replaced only on a full successful response.
     */
    public boolean insertFeedMessage(Info infoTemp, String groupID) throws IOException {
        GetGroupReplyConnection connection = new GetGroupReplyConnection();
        connection.setAuth("Basic " + infoTemp.tokenTorvetra);
        GetGroupReplyRequestBean requestBean = new GetGroupReplyRequestBean(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName(), groupID);
        connection.setRequestBean(requestBean);
        GroupReplyResponseBean responseBean = connection.fetchResponseBean();


        if(responseBean == null || responseBean.getHead() == null ||
                !"000000".equals(responseBean.getHead().getStatuscode())) {
            return true;
        }

        if(responseBean.getBody() == null || responseBean.getBody().getReply() == null) {
            return true;
        }


        // Rows are deleted only after the response has passed both checks.
        DBUtil.deleteReply("ID=?", new String[]{groupID});
        File reply = new File(VirtualCore.get().getHostFilesDir(), "reply");
        if(!reply.exists()) {
            reply.mkdirs();
        }

        for(GroupReplyResponseBean.GroupReply item : responseBean.getBody().getReply()) {
            contentValues.clear();
            contentValues.put("ID", Integer.parseInt(groupID));
            contentValues.put("talkID", Integer.parseInt(item.getReply_id()));
            contentValues.put("type", Integer.parseInt(item.getReply_type()));

            if(Integer.parseInt(item.getReply_type()) == 0) {
                String tempString = item.getReply();

                contentValues.put("text", tempString);

                DBUtil.insertReply(contentValues);
            } else if(Integer.parseInt(item.getReply_type()) == 1) {
                String imgUrl = item.getReply();
                contentValues.put("neturl", imgUrl);

                // The name MD5(url + reply id) + ".png" matches downloadReplayMessagePicture.
                String imgName = MD5Utils.MD5(item.getReply() + item.getReply_id());
                File eachFile = new File(reply, imgName);
                String path = eachFile.getAbsolutePath() + ".png";
                if((eachFile = new File(path)).exists() && eachFile.isFile()) {
                    contentValues.put("localurl", path);
                }
                DBUtil.insertReply(contentValues);
            }
        }

        return true;
    }

    /**
     * Starts a download for each member row that has a neturl but no localurl. It returns before
     * any download finishes, and the rows are updated later by StubDownload.
     */
    public boolean downloadMemberPicture(Info infoTemp) throws IOException {
        List<Picture> list = new ArrayList<Picture>(30);
        Cursor cursor = DBUtil.query("wechat_hidden_member");
        if(cursor != null) {
            while (cursor.moveToNext()) {
                Picture args = new Picture();
                int indexID = cursor.getColumnIndex("ID");
                args.groupId = cursor.getInt(indexID);
                indexID = cursor.getColumnIndex("memberId");
                args.memberId = cursor.getInt(indexID);
                indexID = cursor.getColumnIndex("neturl");
                args.netUrl = cursor.getString(indexID);
                indexID = cursor.getColumnIndex("localurl");
                String localUrl = cursor.getString(indexID);
                // Rows that already have a local file, or have no URL, are skipped, so repeated
                // calls fetch only what is missing.
                if((localUrl == null || localUrl.equals("")) && args.netUrl != null && !args.netUrl.equals("")) {
                    list.add(args);
                }
            }

            cursor.close();
        }

        File member = new File(VirtualCore.get().getHostFilesDir(), "member");
        if(!member.exists()) {
            member.mkdirs();
        }

        if(list.size() > 0) {
            for (Picture picture : list) {

                String absolutePath = member.getAbsolutePath()  + File.separator;
                // The path uses netUrl + memberId, the same inputs insertGroupMember hashes, so
                // the next insert finds the file.
                String path = absolutePath + MD5Utils.MD5(picture.netUrl + picture.memberId) + ".png";

                StubDownload subscriber = new StubDownload();
                subscriber.picture = picture;
                subscriber.path = path;
                downloadingFileConnection.downloading(picture.netUrl, subscriber);
            }
        }

        return true;
    }


    /**
     * Matches the row by both group ID and member ID, because the same member can belong to
     * several groups.
     */
    private void updateMember(String imgPath, Picture picture) {
        contentValues.clear();
        contentValues.put("localurl", imgPath);
        String[] args = new String[2];
        args[0] = String.valueOf(picture.groupId);
        args[1] = String.valueOf(picture.memberId);
        DBUtil.update("wechat_hidden_member", contentValues, "ID=? and memberId=?", args);
    }


    /**
     * Same as downloadMemberPicture, applied to message images. Files go to the "message"
     * directory and are keyed by talkID.
     */
    public boolean downloadMessagePicture(Info infoTemp) throws IOException {
        List<Picture> list = new ArrayList<Picture>(30);
        Cursor cursor = DBUtil.query("wechat_hidden_talk");
        if(cursor != null) {
            while (cursor.moveToNext()) {
                Picture args = new Picture();
                int indexID = cursor.getColumnIndex("ID");
                args.groupId = cursor.getInt(indexID);
                indexID = cursor.getColumnIndex("talkID");
                args.talkId = cursor.getInt(indexID);
                indexID = cursor.getColumnIndex("neturl");
                args.netUrl = cursor.getString(indexID);
                indexID = cursor.getColumnIndex("localurl");
                String localUrl = cursor.getString(indexID);
                if((localUrl == null || localUrl.equals("")) && args.netUrl != null && !args.netUrl.equals("")) {
                    list.add(args);
                }
            }

            cursor.close();
        }

        File talk = new File(VirtualCore.get().getHostFilesDir(), "message");
        if(!talk.exists()) {
            talk.mkdirs();
        }

        if(list.size() > 0) {
            for (Picture picture : list) {
                String absolutePath = talk.getAbsolutePath()  + File.separator;
                String path = absolutePath + MD5Utils.MD5(picture.netUrl + picture.talkId) + ".png";

                StubDownloadMessage subscriber = new StubDownloadMessage();
                subscriber.picture = picture;
                subscriber.path = path;
                downloadingFileConnection.downloading(picture.netUrl, subscriber);
            }
        }

        return true;
    }


    private void updateTalk(String imgPath, Picture picture) {
        contentValues.clear();
        contentValues.put("localurl", imgPath);
        String[] args = new String[2];
        args[0] = String.valueOf(picture.groupId);
        args[1] = String.valueOf(picture.talkId);
        DBUtil.update("wechat_hidden_talk", contentValues, "ID=? and talkID=?", args);
    }


    /**
     * Same as downloadMemberPicture, applied to reply images. Files go to the "reply" directory
     * and are keyed by talkID.
     */
    public boolean downloadReplayMessagePicture(Info infoTemp) throws IOException {
        List<Picture> list = new ArrayList<Picture>(30);
        Cursor cursor = DBUtil.query("wechat_hidden_reply");
        if(cursor != null) {
            while (cursor.moveToNext()) {
                Picture args = new Picture();
                int indexID = cursor.getColumnIndex("ID");
                args.groupId = cursor.getInt(indexID);
                indexID = cursor.getColumnIndex("talkID");
                args.talkId = cursor.getInt(indexID);
                indexID = cursor.getColumnIndex("neturl");
                args.netUrl = cursor.getString(indexID);
                indexID = cursor.getColumnIndex("localurl");
                String localUrl = cursor.getString(indexID);
                if((localUrl == null || localUrl.equals("")) && args.netUrl != null && !args.netUrl.equals("")) {
                    list.add(args);
                }
            }

            cursor.close();
        }

        File talk = new File(VirtualCore.get().getHostFilesDir(), "reply");
        if(!talk.exists()) {
            talk.mkdirs();
        }

        if(list.size() > 0) {
            for (Picture picture : list) {
                String absolutePath = talk.getAbsolutePath()  + File.separator;
                String path = absolutePath + MD5Utils.MD5(picture.netUrl + picture.talkId) + ".png";

                StubDownloadReplayMessage subscriber = new StubDownloadReplayMessage();
                subscriber.picture = picture;
                subscriber.path = path;

                downloadingFileConnection.downloading(picture.netUrl, subscriber);
            }
        }

        return true;
    }


    private void updateReply(String imgPath, Picture picture) {
        contentValues.clear();
        contentValues.put("localurl", imgPath);
        String[] args = new String[2];
        args[0] = String.valueOf(picture.groupId);
        args[1] = String.valueOf(picture.talkId);
        DBUtil.update("wechat_hidden_reply", contentValues, "ID=? and talkID=?", args);
    }


    /**
     * Same as downloadMemberPicture, applied to group photos. Files go to the "groupchat"
     * directory and are keyed by group ID.
     */
    public boolean downloadGroupChatPicture(Info infoTemp) throws IOException {
        List<Picture> list = new ArrayList<Picture>(30);
        Cursor cursor = DBUtil.query("wechat_hidden_group");
        if(cursor != null) {
            while (cursor.moveToNext()) {
                Picture args = new Picture();
                int indexID = cursor.getColumnIndex("ID");
                args.groupId = cursor.getInt(indexID);
                indexID = cursor.getColumnIndex("neturl");
                args.netUrl = cursor.getString(indexID);
                indexID = cursor.getColumnIndex("localurl");
                String localUrl = cursor.getString(indexID);
                if((localUrl == null || localUrl.equals("")) && args.netUrl != null && !args.netUrl.equals("")) {
                    list.add(args);
                }
            }

            cursor.close();
        }

        File talk = new File(VirtualCore.get().getHostFilesDir(), "groupchat");
        if(!talk.exists()) {
            talk.mkdirs();
        }

        if(list.size() > 0) {
            for (Picture picture : list) {
                String absolutePath = talk.getAbsolutePath()  + File.separator;
                String path = absolutePath + MD5Utils.MD5(picture.netUrl + picture.groupId) + ".png";

                StubDownloadGroupChat subscriber = new StubDownloadGroupChat();
                subscriber.picture = picture;
                subscriber.path = path;
                downloadingFileConnection.downloading(picture.netUrl, subscriber);
            }
        }

        return true;
    }


    private void updateGroup(String imgPath, Picture picture) {
        contentValues.clear();
        contentValues.put("localurl", imgPath);
        String[] args = new String[1];
        args[0] = String.valueOf(picture.groupId);
        DBUtil.update("wechat_hidden_group", contentValues, "ID=?", args);
    }



    /**
     * Returns the cached info when it is set. Otherwise it reads only the first user_info row.
     * Returns null when the provider has no rows.
     */
    private Info getUserInfo() {
        Cursor cursor = null;
        if(info == null) {
            info = new Info();
        } else {
            return info;
        }

        try {
            cursor = VirtualCore.get().getContext().getContentResolver().query(
                    userInfoUri, null, null, null, null
            );

            if (cursor != null && cursor.getCount() >= 1) {
                // Reads the first row only; the break ends the loop after one pass.
                for (; cursor.moveToFirst(); ) {

                    if (info == null) {
                        info = new Info();
                    }

                    String token = cursor.getString(cursor.getColumnIndex("token"));

                    // An empty token leaves tokenTorvetra null, so requests then carry "Basic
                    // null".
                    if (!TextUtils.isEmpty(token)) {
                        token += ":";
                        info.tokenTorvetra = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                    }

                    break;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            // return whatever has been read so far
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return info;
    }







    /**
     * Receives one member image. The row gets localurl only after the file is written. Errors are
     * dropped, so the row stays eligible for the next download pass.
     */
    class StubDownload extends Subscriber<ResponseBody> {

        public Picture picture;
        public String path;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            if(downLoadingUtils.writeFileToDisk(responseBody, path)) {
                updateMember(path, picture);
            }
            VLog.i(TAG, "Member download img path :" + path);
        }
    }


    /**
     * Same as StubDownload, for message images.
     */
    class StubDownloadMessage extends Subscriber<ResponseBody> {

        public Picture picture;
        public String path;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            if(downLoadingUtils.writeFileToDisk(responseBody, path)) {
                updateTalk(path, picture);
            }
            VLog.i(TAG, "Message download img path :" + path);
        }
    }


    /**
     * Same as StubDownload, for reply images.
     */
    class StubDownloadReplayMessage extends Subscriber<ResponseBody> {

        public Picture picture;
        public String path;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            if(downLoadingUtils.writeFileToDisk(responseBody, path)) {
                updateReply(path, picture);
            }
            VLog.i(TAG, "Replay download img path :" + path);
        }
    }


    /**
     * Same as StubDownload, for group photos.
     */
    class StubDownloadGroupChat extends Subscriber<ResponseBody> {

        public Picture picture;
        public String path;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            if(downLoadingUtils.writeFileToDisk(responseBody, path)) {
                updateGroup(path, picture);
            }
            VLog.i(TAG, "GroupChat download img path :" + path);
        }
    }


    /**
     * The row key for a pending download. Only the ID fields used by the matching update method
     * are filled.
     */
    class Picture {
        public int groupId;
        public int memberId;
        public int talkId;
        public int replayId;
        public String netUrl;

        @Override
        public String toString() {
            return "Picture{" +
                    "groupId=" + groupId +
                    ", memberId=" + memberId +
                    ", talkId=" + talkId +
                    ", replayId=" + replayId +
                    ", netUrl='" + netUrl + '\'' +
                    '}';
        }
    }


    public class Info {
        public String godinseId;
        public String tokenTorvetra;
        public List<GroupChatResponseBean.GroupItem> groupItems;

        @Override
        public String toString() {
            return "Info{" +
                    "godinseId='" + godinseId + '\'' +
                    ", tokenTorvetra='" + tokenTorvetra + '\'' +
                    ", groupItems=" + groupItems +
                    '}';
        }
    }
}
