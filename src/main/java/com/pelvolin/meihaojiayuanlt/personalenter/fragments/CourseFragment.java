/*
 * Shows course categories as swipeable tabs, one CourseListFragment per category, with a search
 * button and back-key handling for the loading HUD. The tab list starts empty, so the pager is
 * first built with no pages. Each time the fragment becomes visible, it shows the HUD and asks
 * IndexPagePresenter for courses. The two-argument getResult then refills the shared fragments
 * list and gives the pager a new adapter over it. backKeyAction, run on every resume, lets the
 * back key close the HUD.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.CourseListResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ShareContentActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.WktFragmentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.IndexPagePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.IndexPageView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(IndexPagePresenter.class)
public class CourseFragment extends BasePresentFragment<IndexPagePresenter> implements IndexPageView<BaseResult> , View.OnClickListener {
    @InjectView(R.id.logo)
    ImageView logo;
    private ViewPager viewPager;
    private SlidingTabLayout pagerTitle;
    private static final String TAG = CourseFragment.class.getName();
    /**
     * Shared by the pager adapter and getResult; initFragments returns an empty list, so no tabs
     * exist until the first course result arrives.
     */
    private List<Pair<String, Fragment>> fragments = initFragments();

    public static Fragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wkt, null);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pagerTitle = (SlidingTabLayout) view.findViewById(R.id.pagerTitle);
        view.findViewById(R.id.search).setOnClickListener(this);
        // The adapter works over the fragments list and the child fragment manager, so the tab
        // fragments are nested inside this one.
        WktFragmentAdapter pagerAdapter = new WktFragmentAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerTitle.setViewPager(viewPager);

        ButterKnife.inject(this, view);
        // Setting a listener, even an empty one, makes the logo clickable and consumes its clicks
        // without any action.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            showHUD();
            // Passing userTag false makes getResult rebuild the tabs on every visible call.
            getPresenter().getCourse(TAG, false);
        }
    }

    private List<Pair<String,Fragment>> initFragments() {
        List<Pair<String, Fragment>> fragments = new ArrayList<Pair<String, Fragment>>();
        return fragments;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void getResult(BaseResult data) {
        Log.e("tmp", "here");
    }

    @Override
    public void getResult(BaseResult data, boolean userTag) {
        dismissHUD();
        if (isSuccess(data.getErrorcode())) {

            if (isVisible()) {
                //需要加tag控制
                if (data instanceof CourseListResult) {

                    CourseListResult.DataBean dataBean = ((CourseListResult)data).getData();

                    // Tabs are rebuilt when userTag is false or none exist yet; with userTag true
                    // and existing tabs, the result is ignored.
                    if (!userTag || fragments.size() < 1) {

                        // Any exception, such as a missing category list, is printed and leaves
                        // the tabs as far as they were rebuilt, which may be none.
                        try {
                            List<CourseListResult.DataBean.CateBean> category = dataBean.getCate();

                            // Empties the list in place, so the same list object is refilled
                            // rather than replaced.
                            while (fragments.size() > 0 && fragments.remove(0) != null) {
                            }

                            for (CourseListResult.DataBean.CateBean bean : category) {
                                // One tab per category in server order, titled by cat_name and
                                // showing the course list for that catid; e.g. three categories
                                // give tabs 0 to 2.
                                fragments.add(Pair.create(bean.getCat_name(), CourseListFragment.newInstance(bean.getCatid())));
                            }

                            // A new adapter makes the pager drop pages from the previous result,
                            // and the tab strip is re-linked to the pager, starting at tab 0.
                            WktFragmentAdapter pagerAdapter = new WktFragmentAdapter(fragments, getChildFragmentManager());
                            viewPager.setAdapter(pagerAdapter);
                            pagerTitle.setCurrentTab(0);
                            pagerTitle.setViewPager(viewPager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }


            }

        } else {
            Log.e(TAG, "request error:");
        }

    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        dismissHUD();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.search:
                Intent intents = new Intent();
                intents.setClass(getActivity(), ShareContentActivity.class);
                // ShareContentActivity receives from set to the string "1".
                intents.putExtra("from", "1");
                startActivity(intents);

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       backKeyAction();
    }

    public void backKeyAction(){
        // The root view must be focusable in touch mode and hold focus to receive key events
        // through this listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> { boolean backAction = false;

            // Back is consumed only while the HUD is showing, which closes it; otherwise returning
            // false lets the activity handle back as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK && isHUDShowing()){
                dismissHUD();
                backAction = true;
            }
            return backAction; });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound logo field when the view goes away.
        ButterKnife.reset(this);
    }

}
