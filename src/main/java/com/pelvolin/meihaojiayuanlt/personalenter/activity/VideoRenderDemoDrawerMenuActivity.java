/*
 * Variant of the render demo on VideoRenderFragmentActivity that wraps the same demo layout in a
 * MenuDrawer with a side menu. It adds the base class's video view to the render container itself
 * and wires the same dock-toggle and exit buttons.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.meihaojiayuanlt.R;
import com.talteza.android.framework.vidyo.decorate.VideoHelper;
import com.talteza.android.framework.vidyo.decorate.VideoRenderFragmentActivity;

import net.simonvt.menudrawer.MenuDrawer;

public class VideoRenderDemoDrawerMenuActivity extends VideoRenderFragmentActivity {

	@Override
	protected int setCustomLayout() {
		return -1;
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		// The drawer's content and menu are set first, so the findViewById lookups below can
		// resolve ids inside the demo layout.
		MenuDrawer menuDrawer = MenuDrawer.attach(this);
		menuDrawer.setContentView(R.layout.activity_video_render_demo);
		menuDrawer.setMenuView(R.layout.layout_menu);

		ViewGroup container = (ViewGroup) findViewById(R.id.fl_video_render_container);
		// With -1 as the custom layout, the video view is placed into the container here.
		container.addView(getVideoView());

		findViewById(R.id.btn_show_toggle_share_doc_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoHelper.getInstance().toggleApplicationDock();
			}
		});

		findViewById(R.id.btn_exit_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoHelper.getInstance().exitVideo();
				setResult(RESULT_OK);
				finish();
			}
		});
	}

}
