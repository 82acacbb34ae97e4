/*
 * Wraps the push SDK for the signed-in doctor: init starts it, setAlias resumes push and registers
 * the alias and tags, and clearJpush stops delivery. Every instance uses the application context,
 * and all instances share one static request counter.
 */
package com.dw.chopsticksdoctor.receiver.jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Push registration of the signed-in doctor: the alias is the login token.
 */
public class JPushTool {

    /**
     * Static and pre-incremented, so each alias or tags request gets its own sequence number, even
     * across instances.
     */
    private static int sequence;
    private final Context context;

    private JPushTool(Context context) {
        // The application context is kept, so a JPushTool never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static JPushTool getInstance(Context context) {
        // A fresh instance on each call; the only state shared between instances is the static
        // sequence.
        return new JPushTool(context);
    }

    public void init() {
        JPushInterface.init(context);
    }

    public void setAlias(String alias, Set<String> tags) {
        // Resuming first lets a push that clearJpush stopped come back on the next login.
        JPushInterface.resumePush(context);
        JPushInterface.setAlias(context, ++sequence, alias);
        JPushInterface.setTags(context, ++sequence, tags);
    }

    /**
     * 停止接受极光推送消息
     */
    public void clearJpush() {
        JPushInterface.stopPush(context);
    }
}
