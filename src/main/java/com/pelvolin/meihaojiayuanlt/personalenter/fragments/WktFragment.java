/*
 * Builds a tabbed course screen: a ViewPager with a TabLayout whose first tab is always a
 * TuijianFragment and whose other tabs come from the categories IndexPagePresenter returns.
 * Becoming visible shows the HUD and asks for the index data, and becoming hidden cancels that
 * request by TAG. The answer arrives in getResult(data, userTag), which may rebuild the tabs after
 * the first and then passes the data to the first child fragment. updateData lets callers fetch
 * again with their own flag, and the search button opens a course search screen inside a container
 * activity.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.WktFragmentAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.IndexPagePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.IndexPageView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(IndexPagePresenter.class)
public class WktFragment extends BasePresentFragment<IndexPagePresenter> implements IndexPageView<BaseResult>,
        View.OnClickListener {

    private final static String TAG = WktFragment.class.getName();

    private ViewPager viewPager;

    private TabLayout pagerTitle;

    /**
     * Tab title and page pairs, created when the fragment is constructed. Index 0 holds the
     * recommended page and is never removed; entries from index 1 on are replaced on each rebuild.
     */
    private List<Pair<String, Fragment>> fragments = initFragments();

    public static Fragment newInstance() {
        return new WktFragment();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wkt, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pagerTitle = (TabLayout) view.findViewById(R.id.pagerTitle);
        view.findViewById(R.id.search).setOnClickListener(this);
        // The adapter starts from whatever fragments holds now, which is only the first tab until
        // a result has rebuilt the list.
        WktFragmentAdapter pagerAdapter = new WktFragmentAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerTitle.setTabsFromPagerAdapter(pagerAdapter);
        pagerTitle.setupWithViewPager(viewPager);
        return view;
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible the data is fetched again with userTag false,
        // which allows a tab rebuild. Leaving cancels the pending request under the same TAG.
        if (isVisibleToUser) {
            showHUD();
            getPresenter().getIndex(TAG, false);
        } else {
            getPresenter().cancelRequest(TAG);
        }
    }

    /**
     * Fetches the index again. Passing true lets getResult skip the tab rebuild once more than one
     * tab exists, while the first tab is still refreshed.
     */
    public void updateData(boolean isFromChild) {
        getPresenter().getIndex(TAG, isFromChild);
    }

    /**
     * Runs from the field initializer, before onCreate, so it builds only the pair list and
     * touches no views.
     */
    private List<Pair<String, Fragment>> initFragments() {
        List<Pair<String, Fragment>> fragments = new ArrayList<>();
        fragments.add(Pair.create("推荐", (Fragment) TuijianFragment.newInstance()));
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
        // The one-argument result only logs; the data is handled in the overload that takes
        // userTag.
        Log.e("tmp", "here");
    }

    @Override
    public void getResult(BaseResult data, boolean userTag) {
        dismissHUD();
        // The tab data is used only when isSuccess returns true; otherwise the result is just
        // logged.
        if (!isSuccess(data.getErrorcode())) {
            Log.e(TAG, "request error:");
        } else {
            // A result that arrives while the fragment is not visible is dropped, because the code
            // below uses its views and child fragments.
            if (!isVisible()) {
                return;
            }
            if (data instanceof IndexPageResult) {
                IndexPageResult.DataBean dataBean = ((IndexPageResult) data).getData();
                // Tabs are rebuilt unless userTag is true and more than one tab already exists;
                // for example, updateData(true) after the categories have loaded keeps the current
                // tabs.
                if (!userTag || fragments.size() < 2) {
                    try {
                        List<IndexPageResult.DataBean.CatBean> category = dataBean.getCat();
                        // Removes every entry after the first, leaving the recommended tab at
                        // index 0.
                        while (fragments.size() > 1) {
                            if (fragments.remove(1) == null) {
                                break;
                            }
                        }
                        for (IndexPageResult.DataBean.CatBean bean : category) {
                            // A category named like the first tab is skipped so it is not shown
                            // twice. Every other category gets a CourseListFragment for its catid.
                            if (!"推荐".equals(bean.getCat_name())) {
                                fragments.add(Pair.create(bean.getCat_name(), (Fragment) CourseListFragment.newInstance
                                        (bean.getCatid())));
                            }
                        }
                        // A new adapter is set so that both the pager and the tab row pick up the
                        // changed list.
                        WktFragmentAdapter pagerAdapter = new WktFragmentAdapter(fragments, getChildFragmentManager());
                        viewPager.setAdapter(pagerAdapter);
                        pagerTitle.setTabsFromPagerAdapter(pagerAdapter);
                        pagerTitle.setupWithViewPager(viewPager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Takes the first fragment held by the child manager as the recommended page and
                // hands it the whole data bean.
                TuijianFragment fragment = (TuijianFragment) getChildFragmentManager().getFragments().get(0);
                fragment.updataData(dataBean);
            }
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        dismissHUD();
    }

    @Override
    public void onClick(View view) {
        // Only the search view has this listener. It opens the container activity with
        // CourseSearchFragment's class name as the fragment to show.
        switch (view.getId()) {
            case R.id.search:
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", CourseSearchFragment.class.getName());
                FragmentContainerActivity.openSelfActivity(getActivity(), bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Installs the back-key handling again on every resume.
        backKeyAction();
    }

    /**
     * 取消/关闭进度条丶
     */
    public void backKeyAction() {
        // Focus on the root view lets its key listener see the back key. Back is consumed only to
        // close a showing HUD.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && isHUDShowing()) {
                dismissHUD();
                return true;
            }
            return false;
        });
    }
}
