/*
 * Hosts one Fragment whose class name comes from the launch bundle, and passes that same bundle to
 * it as its arguments. openSelfActivity builds the launching Intent, onCreate instantiates and
 * adds the Fragment once, and onActivityResult hands Activity-level results on to the Fragment in
 * the container.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelvolin.meihaojiayuanlt.R;

/**
 * 通用的Fragment容器：显示 bundle 中 "fragmentName" 指定的Fragment，整个 bundle 作为它的参数；
 * 没有自己的标题栏，由Fragment自带
 */
public class FragmentContainerActivity extends FragmentActivity {

    public static void openSelfActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtras(bundle);
        // A non-Activity context such as an Application or Service has no task to start into, so
        // Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // After recreation the FragmentManager restores the Fragment itself, and adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            Fragment fragment = Fragment.instantiate(this, args.getString("fragmentName"), args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * Fragment 通过 getActivity().startActivityForResult 发起的请求（如 ReportFragment），结果交给所显示的 Fragment；
     * Fragment 自己发起的请求由父类分发
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library marks requests started from a Fragment with that Fragment's index in
        // the upper 16 bits, so 65537 shifts to 1 and is left to super, while 1 shifts to 0 and is
        // forwarded here.
        if ((requestCode >> 16) == 0) {
            getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(requestCode, resultCode, data);
        }
    }
}
