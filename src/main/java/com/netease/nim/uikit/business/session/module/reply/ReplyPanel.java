/*
 * Fills a quick-reply list inside a given view. It appends six fixed canned replies to the
 * caller's list, shows them in a vertical RecyclerView with thin grey dividers, and passes the
 * tapped reply's text to the listener. The caller's list is changed in place, so passing the same
 * list twice adds the canned replies twice.
 */
package com.netease.nim.uikit.business.session.module.reply;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.netease.nim.uikit.R;

import java.util.List;

/**
 * 快捷回复
 */
public class ReplyPanel {

    public static void initReplyPanel(View view, List<String> datas, final IReplySelectedListener listener) {
        EasyRecyclerView recyclerView = view.findViewById(R.id.replyLayout_recyclerview);
        Context context = view.getContext();
        // These are appended after any entries the caller already put in the list, so the caller's
        // replies appear first.
        datas.add("您好，请问有什么可以帮助你的？你可以把你的症状简单告诉我");
        datas.add("我暂时无法回复您的信息，之后我会主动联系你！");
        datas.add("由于您的情况比较复杂，需要您到医院来一趟！");
        datas.add("当前人数咨询过多，请您耐心等待下! ");
        datas.add("感谢您的耐心等待！");
        datas.add("感谢您的支持！");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The divider thickness is 0.6dp, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.color_grey_eaeaea), DisplayUtil.dip2px(context, 0.6f)));
        ReplyRecycleriewAdapter adapter = new ReplyRecycleriewAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.addAll(datas);
        // The position indexes the adapter's items. The listener must be non-null, or a tap
        // throws.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onReplySelected(adapter.getItem(position));
            }
        });
    }

}
