/* Stand-in for NetEase NIM UIKit's session screens (P2PMessageActivity / TeamMessageActivity), not served here:
 * one plain screen for a one-to-one or team session. It shows the account or team id and the messages of the
 * session that the NIM SDK keeps on this device, and a bar with the buttons of the session's actions and one that
 * opens the quick-reply panel (ReplyPanel). A message is sent through the SDK; the IM server cannot be reached from this host, so nothing
 * new arrives and a sent message stays in the SDK's local store, which the screen then shows again. */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.reply.IReplySelectedListener;
import com.netease.nim.uikit.business.session.module.reply.ReplyPanel;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageActivity extends AppCompatActivity {

    public static final String EXTRA_SESSION_ID = "account";
    public static final String EXTRA_SESSION_TYPE = "session_type";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    public static final String SERVER_NOTICE = "即时通讯服务器在本机无法连接（IM server not reachable from this host），只显示本地已有的消息。";

    private static final List<Activity> open = new ArrayList<>();

    private String sessionId;
    private SessionTypeEnum sessionType;
    private TextView emptyView;
    private BaseMultiItemFetchLoadAdapter adapter;
    private List<BaseAction> actions = new ArrayList<>();

    /** Closes every open session screen. */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(open)) {
            activity.finish();
        }
        open.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        sessionType = SessionTypeEnum.typeOfValue(getIntent().getIntExtra(EXTRA_SESSION_TYPE, SessionTypeEnum.P2P.getValue()));
        String title = (sessionType == SessionTypeEnum.Team ? "群聊：" : "聊天：") + sessionId;
        setTitle(title);

        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        TextView notice = new TextView(this);
        notice.setText(SERVER_NOTICE);
        notice.setTextColor(0xFFB00020);
        notice.setPadding(pad, 0, pad, pad);
        root.addView(notice);
        emptyView = new TextView(this);
        emptyView.setText("本地没有这个会话的消息");
        emptyView.setPadding(pad, pad, pad, pad);
        root.addView(emptyView);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseMultiItemFetchLoadAdapter(this);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        SessionCustomization customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        if (customization != null) {
            actions = customization.actions;
        }
        LinearLayout bar = new LinearLayout(this);
        root.addView(bar);
        for (final BaseAction action : actions) {
            action.setContainer(this, sessionId);
            Button button = new Button(this);
            button.setText(action.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            bar.addView(button);
        }
        final View replyPanel = LayoutInflater.from(this).inflate(R.layout.nim_reply_layout, root, false);
        root.addView(replyPanel);
        ReplyPanel.initReplyPanel(replyPanel, new ArrayList<String>(), new IReplySelectedListener() {
            @Override
            public void onReplySelected(String reply) {
                sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, reply));
            }
        });
        Button replies = new Button(this);
        replies.setText("快捷回复");
        replies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyPanel.setVisibility(replyPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        bar.addView(replies);
        setContentView(root);

        open.add(this);
        loadLocalMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Sends the message through the SDK, which first stores it locally, and shows the local messages again. */
    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        loadLocalMessages();
    }

    @Override
    protected void onDestroy() {
        open.remove(this);
        super.onDestroy();
    }

    private void loadLocalMessages() {
        try {
            // This stub makes a single query for at most 100 local messages, and scrolling up
            // loads no older history, unlike the UIKit message list.
            NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, 0, 100)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> result, Throwable exception) {
                            if (code == 200 && result != null) {
                                showMessages(result);
                            } else {
                                emptyView.setText("读取本地消息失败（code " + code + "）");
                            }
                        }
                    });
        } catch (IllegalStateException e) {
            // the SDK is not initialised in this process (its native part does not run on this host)
            emptyView.setText("本地没有这个会话的消息（" + e.getMessage() + "）");
        }
    }

    private void showMessages(List<IMMessage> result) {
        List<IMMessage> sorted = new ArrayList<>(result);
        Collections.sort(sorted, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage a, IMMessage b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        adapter.setMessages(sorted);
        emptyView.setVisibility(sorted.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
