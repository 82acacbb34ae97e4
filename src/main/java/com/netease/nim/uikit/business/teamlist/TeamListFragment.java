/*
 * Shows the user's team list and opens a team chat when a row is tapped. initView queries the team
 * list from the NIM TeamService. On success it refills mMyTeamList, then either creates the
 * adapter over that list or notifies the existing one. initData registers remove and update
 * observers that rerun the query on each event, and onDestroy unregisters them. Each row binding
 * starts its own member query and fills in the name and avatar only when that query returns, using
 * a tag on the row to drop late replies.
 */
package com.netease.nim.uikit.business.teamlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.loper7.base.ui.BaseFragment;
import com.loper7.base.utils.img.ImageLoadTool;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表
 */
public class TeamListFragment extends BaseFragment {

    private LQRRecyclerView mRvTeamList;

    private LQRAdapterForRecyclerView<Team> mAdapter;

    /**
     * This list is cleared and refilled in place on each successful query, not replaced. It is the
     * list handed to the adapter when the adapter is first created.
     */
    private List<Team> mMyTeamList = new ArrayList<>();

    /**
     * Held so onDestroy can unregister the same instance that observeTeamChangedNotify registered.
     * It is null until that method runs.
     */
    private Observer<Team> mTeamRemoveObserver;

    private Observer<List<Team>> mTeamUpdateObserver;

    public TeamListFragment() {
    }

    public static TeamListFragment newInstance() {
        TeamListFragment fragment = new TeamListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so container's layout params are not applied. getLayout names
        // the same layout.
        View rootView = View.inflate(getActivity(), R.layout.fragment_team_list, null);
        mRvTeamList = (LQRRecyclerView) rootView.findViewById(R.id.rvTeamList);
        // The team query starts here, asynchronously. Rows appear later, when the callback reaches
        // setAdapter.
        initView();
        initListener();
        return rootView;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_team_list;
    }

    @Override
    protected void initData() {
        // Observers are registered with true and stay active until the fragment is destroyed. Each event triggers a full reload.
        observeTeamChangedNotify();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These null checks skip unregistering if observeTeamChangedNotify never ran.
        if (mTeamRemoveObserver != null) {
            NIMClient.getService(TeamServiceObserver.class).observeTeamRemove(mTeamRemoveObserver, false);
        }
        if (mTeamUpdateObserver != null) {
            NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(mTeamUpdateObserver, false);
        }
    }

    @Override
    protected void initView() {
        //获取群组列表
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int i, List<Team> teams, Throwable throwable) {
                // Only a code of 200 with a non-null list and no throwable counts as success. Any
                // other result leaves the current list and rows unchanged, and only a throwable is
                // logged.
                if (i == 200 && teams != null && throwable == null) {
                    // Clearing and then adding keeps the same list object. For example, 3 old
                    // teams and 2 returned teams leave exactly 2.
                    mMyTeamList.clear();
                    mMyTeamList.addAll(teams);
                    setAdapter();
                } else if (throwable != null) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initListener(){}

    private void setAdapter() {
        // The first success creates the adapter over mMyTeamList. Later reloads only notify it.
        if (mAdapter == null) {
            mAdapter = new LQRAdapterForRecyclerView<Team>(getContext(), R.layout.item_contact_cv, mMyTeamList) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, Team item, int position) {
                    // The row is tagged with this team's id before the asynchronous member query
                    // starts. Rows are recycled, so a reply that arrives after the row shows
                    // another team must be ignored.
                    helper.getView(R.id.root).setTag(R.id.root, item.getId());
                    //获取这个群组的人
                    NIMClient.getService(TeamService.class).queryMemberList(item.getId()).setCallback(new RequestCallback<List<TeamMember>>() {
                        @Override
                        public void onSuccess(List<TeamMember> teamMembers) {
                            // If the tag no longer equals this team's id, the row has been rebound
                            // and the reply is dropped.
                            if (!item.getId().equals(helper.getView(R.id.root).getTag(R.id.root))) {
                                return;
                            }
                            // A null or empty name falls back to the fixed unknown-group label.
                            if (!TextUtils.isEmpty(item.getName())) {
                                //群名称
                                helper.setText(R.id.tvName, item.getName());
                            } else {
                                helper.setText(R.id.tvName, "未知群组");
                            }
                            //展示头像
                            if (!TextUtils.isEmpty(item.getIcon())) {
                                // A non-empty icon is loaded into the header image. Otherwise the
                                // default group avatar is set directly.
                                ImageLoadTool.picassoLoad(TeamListFragment.this.context, (ImageView) helper.getView(R.id.ivHeader), item.getIcon(), R.drawable.nim_avatar_group);
                            } else {
                                helper.setImageResource(R.id.ivHeader, R.drawable.nim_avatar_group);
                            }
                        }

                        @Override
                        public void onFailed(int i) {
                            // The same stale-row check is applied, then the row gets the name
                            // fallback and the default avatar.
                            if (!item.getId().equals(helper.getView(R.id.root).getTag(R.id.root))) {
                                return;
                            }
                            helper.setText(R.id.tvName, !TextUtils.isEmpty(item.getName()) ? item.getName() : "未知群组");
                            helper.setImageResource(R.id.ivHeader, R.drawable.nim_avatar_group);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            throwable.printStackTrace();
                            // The exception is logged and handled by the failure path with code
                            // -1, so the row still gets its fallback name and avatar.
                            onFailed(-1);
                        }
                    });

                    // The listener is set again on each bind, so a recycled row opens the team it
                    // currently shows.
                    helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NimUIKit.startTeamSession(TeamListFragment.this.getContext(), item.getId());
                        }
                    });

                }
            };
            mRvTeamList.setAdapter(mAdapter);

        } else {
            // Every visible row rebinds, so each one starts a new member query.
            mAdapter.notifyDataSetChanged();
        }
    }

    //监听群变化，刷新列表
    private void observeTeamChangedNotify() {
        //群被移除
        NIMClient.getService(TeamServiceObserver.class).observeTeamRemove(mTeamRemoveObserver = new Observer<Team>() {
            @Override
            public void onEvent(Team team) {
                // A removal reruns the whole team query instead of dropping just this team.
                initView();
            }
        }, true);
        //群信息被更新
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(mTeamUpdateObserver = new Observer<List<Team>>() {
            @Override
            public void onEvent(List<Team> teams) {
                // Any update reruns the whole query, whatever the number of teams in the event.
                initView();
            }
        }, true);
    }
}
