/*
 * Blank support Fragment with no layout or state; newInstance simply returns a new one.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.support.v4.app.Fragment;

/**
 * 空白的Fragment
 */
public class EmptyFragment extends Fragment {

    public static EmptyFragment newInstance() {
        EmptyFragment emptyFragment = new EmptyFragment();
        return emptyFragment;
    }
}
