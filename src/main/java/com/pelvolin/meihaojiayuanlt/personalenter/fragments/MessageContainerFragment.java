/*
 * Hosts three message pages in a pager under a segmented tab strip, and opens ShareContentActivity
 * from the image_screach view. Tab taps and page swipes both go through validUserLoginInfo. When
 * the target page needs login or a bound village, that check sends the user back to the first page
 * and opens the matching screen. The pager and strip switch pages only when it allows the move. On
 * resume, if the fragment is visible on the group page, it posts a refresh event on EventBus.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ShareContentActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.WktFragmentAdapter;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageContainerFragment extends Fragment {
    private static final String TAG = MessageContainerFragment.class.getName();
    /**
     * Built once per container instance at construction. The list index is the page position: 0 is
     * MessageFragment, 1 is VillageFragment and 2 is IMgroupFrament everywhere else in this class.
     */
    private List<Pair<String, Fragment>> fragments = initFragments();
    private SegmentTabLayout pagerTitle;
    private ViewPager viewPager;

    public static Fragment newInstance() {
        return new MessageContainerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @InjectView(R.id.image_screach)
    ImageView imageScreach;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_container, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pagerTitle = (SegmentTabLayout) view.findViewById(R.id.pagerTitle);

        WktFragmentAdapter pagerAdapter = new WktFragmentAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The strip takes its labels from here, not from the pair titles, so these three must stay
        // in the same order as initFragments.
        pagerTitle.setTabData(new String[]{"资讯", "村务", "群组"});
        pagerTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A true result means the check already reset both widgets to page 0 and opened
                // another screen, so the requested page is applied only on false.
                if (!validUserLoginInfo(position)){
                    viewPager.setCurrentItem(position);
                    pagerTitle.setCurrentTab(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resetting to page 0 inside the check fires onPageSelected(0), which passes the
                // check, so the bounce back does not loop.
                if (!validUserLoginInfo(position)){
                    viewPager.setCurrentItem(position);
                    pagerTitle.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Only imageScreach is injected, since the pager and strip were found by id above. This
        // call must come before imageScreach is used just below.
        ButterKnife.inject(this, view);
        imageScreach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents=new Intent();
                intents.setClass(getActivity(),ShareContentActivity.class);
                intents.putExtra("from","2");
                startActivity(intents);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is a plain String, so EventBus delivers it to subscribers that take a String
        // argument.
        if (getUserVisibleHint()){
            if ( viewPager.getCurrentItem() == 2){
                EventBus.getDefault().post("refreshIMgroupFragment");
            }
        }
    }

    /**
     * Position 1 needs a logged-in user and then a bound village, checked in that order; position
     * 2 needs only login; any other position always passes. Example: a user who is logged in but
     * has no bound village picks position 1, so both widgets reset to page 0,
     * BindingVillageActivity starts and the method returns true.
     */
    private boolean validUserLoginInfo(int position) {
        if (position == 1){//村务
            if (!ValidLoginUtils.isUserLogin(getActivity())){
                viewPager.setCurrentItem(0);
                pagerTitle.setCurrentTab(0);
                startActivity(new Intent(getActivity(), LoginAct.class));
                return true;
            }

            if (!PreferencesUtil.isBindingVillage(getActivity())){
                viewPager.setCurrentItem(0);
                pagerTitle.setCurrentTab(0);
                startActivity(new Intent(getActivity(), BindingVillageActivity.class));
                return true;
            }

        }
        else if (position == 2){//群组
            if (!ValidLoginUtils.isUserLogin(getActivity())){
                viewPager.setCurrentItem(0);
                pagerTitle.setCurrentTab(0);
                startActivity(new Intent(getActivity(), LoginAct.class));
                return true;
            }
        }
        return false;
    }


    private List<Pair<String, Fragment>> initFragments() {
        List<Pair<String, Fragment>> fragments = new ArrayList<>();
        fragments.add(Pair.create("消息", MessageFragment.newInstance()));
        fragments.add(Pair.create("村务", VillageFragment.newInstance()));
        fragments.add(Pair.create("群组", new IMgroupFrament()));
        return fragments;
    }

    /**
     * Relies on viewPager and pagerTitle from onCreateView, so it must not be called before the
     * view exists.
     */
    public void setGroupTabSelected(){
        int pos = 2;
        if (!validUserLoginInfo(pos)){
            viewPager.setCurrentItem(pos);
            pagerTitle.setCurrentTab(pos);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears imageScreach through the injector's reset.
        ButterKnife.reset(this);
    }

}
