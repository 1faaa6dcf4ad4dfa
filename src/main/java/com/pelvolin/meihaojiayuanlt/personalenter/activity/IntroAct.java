/*
 * Shows a fixed About page. onCreate binds the views, sets the header title and a back button that
 * closes the activity, and then renders a constant HTML string into the text view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

public class IntroAct extends BasePresentActivity {
    @InjectView(R.id.top)
    XHeader head;

    @InjectView(R.id.intro)
    TextView intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_act);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; head and intro are null until then.
        ButterKnife.inject(this);
        head.setTitle("关于");
        // The back button only finishes the activity and passes no result back.
        head.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The &nbsp; entities survive Html.fromHtml as a first-line indent. Plain spaces would
        // collapse. The font tag sets the grey text colour.
        String info="<font color='#b5b5b5'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;美好家园平台，是示例运营商重点打造的“互联网+民生服务平台”和“手机专网平台”。通过移动互联网技术将“远程教育”“三农服务”“民生服务”“休闲娱乐”等功能对接，结合超值专网套餐优惠，实现在线民生服务新模式。</font>";
        intro.setText(Html.fromHtml(info));
    }
}
