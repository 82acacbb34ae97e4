package com.dw.chopsticksdoctor.nim;

import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.nim.preference.Preferences;
import com.dw.chopsticksdoctor.nim.session.extension.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Plays the NetEase IM server's part, which can't be reached from here: the NIM SDK (basesdk 3.2.0) runs,
 * and this leaves in its local store what a successful IM login and the server's sync would leave there,
 * and delivers the events its link to the server would deliver.
 */
public final class NimServer {

    private NimServer() {
    }

    /** The SDK opens the doctor's local store (messages, teams), as it does once its IM login succeeds. */
    public static void openLocalStore() {
        assertTrue(NIMClient.getService(AuthService.class).openLocalCache(Preferences.getUserAccount()));
    }

    /** The SDK logs out and closes the local store (its state outlives a test's app), before the next test opens it. */
    public static void close() {
        NIMClient.getService(AuthService.class).logout();
        sync();
    }

    /**
     * Waits until the SDK has run the calls made so far: it runs every call without a plain result (logout,
     * login, queries) in order on its own worker thread, so a query's answer means those before it are done.
     */
    public static void sync() {
        boolean[] done = {false};
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                done[0] = true;
            }
        });
        TestServer.waitFor(() -> done[0]);
    }

    /** A custom message from a resident arrives with this content: the SDK stores it, read by the app's parser. */
    public static void receive(String from, String content) {
        receive(from, new CustomAttachParser().parse(content));
    }

    /** A custom message from a resident with this attachment arrives and is stored. */
    public static void receive(String from, MsgAttachment attachment) {
        IMMessage message = MessageBuilder.createCustomMessage(from, SessionTypeEnum.P2P, attachment);
        message.setDirect(MsgDirectionEnum.In);
        message.setFromAccount(from);
        int[] code = {0};
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int result, Void nothing, Throwable exception) {
                code[0] = result;
            }
        });
        TestServer.waitFor(() -> code[0] != 0);
        assertEquals(200, code[0]);
    }

    /** The server's sync puts the doctor into a team: a row of the SDK's team table (valid, the doctor a member). */
    public static void joinTeam(String id, String name) {
        Application app = RuntimeEnvironment.getApplication();
        String appKey;
        try {
            appKey = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.netease.nim.appKey");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        File file = new File(app.getDataDir(), appKey + "/" + Preferences.getUserAccount() + "/nim_cache.db");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            ContentValues team = new ContentValues();
            team.put("id", id);
            team.put("name", name);
            team.put("creator", Preferences.getUserAccount());
            team.put("type", 0);
            team.put("valid_flag", "1");
            team.put("member_flag", "1");
            team.put("icon", "");
            db.insertOrThrow("team", null, team);
        }
    }

    /**
     * The SDK hands an event to the app's observers of, e.g., "AuthServiceObserver/observeOnlineStatus", the
     * way its link to the server does (through the SDK's own observer dispatch, obfuscated in 3.2.0).
     */
    public static void deliver(String observer, Object event) {
        com.netease.nimlib.g.a.a(observer, event);
        TestServer.settle();
    }
}
