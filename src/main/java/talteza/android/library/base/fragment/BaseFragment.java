/*
 * Base for fragments that inflate a layout chosen by the subclass, pass its root to initView, and
 * run process each time the fragment starts. It tracks whether it is attached to an activity. It
 * also passes a Serializable entity between screens under the Intent extra key "entity".
 */
package talteza.android.library.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment implements IBaseFragment {
	protected boolean attach = false;
	protected View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(setLayoutId(), container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// process runs on every start, not just the first, so it repeats whenever the fragment
		// becomes visible again.
		process();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		attach = true;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		attach = false;
	}

	@Override
	public void process() {}

	/**
	 * 设置Extra 链接 {@link BaseFragment#getEntityFromIntent()} BEGIN
	 */
	protected void putEntity(Intent intent, Serializable entity) {
		intent.putExtra("entity", entity);
	}

	protected <T> T getEntityFromIntent() {
		// The cast is unchecked, so a wrong T fails only where the result is used; call while
		// attached, after the activity was launched with an Intent filled by putEntity.
		return (T) getActivity().getIntent().getSerializableExtra("entity");
	}
	/**
	 * 设置Extra 链接 {@link BaseFragment#getEntityFromIntent()} END
	 */


}
