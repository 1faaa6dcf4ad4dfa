package com.pelvolin.meihaojiayuanlt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.IMgroupFrament;

import com.tencent.TIMCallBack;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the group area: the group tab, the fragment a container screen shows, list dialogs, toasts. */
final class Groups {
    private Groups() {
    }

    /** Switches MainActivity to the group page and returns it once its view exists. */
    static IMgroupFrament groupTab(MainActivity main) throws Exception {
        main.selectGroupTab();
        final IMgroupFrament[] tab = new IMgroupFrament[1];
        Backend.waitFor(() -> (tab[0] = App.fragment(main, IMgroupFrament.class)) != null && tab[0].getView() != null);
        return tab[0];
    }

    /** The fragment a FragmentContainerActivity shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentActivity a) {
        return (T) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Picks a row of the list dialog shown last. */
    static void pick(int which) throws Exception {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getListView().performItemClick(null, which, which);
    }

    /** Waits for the toast. */
    static void toast(String text) throws Exception {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An IM callback whose result the test does not need. */
    static final TIMCallBack NONE = new TIMCallBack() {
        @Override
        public void onError(int i, String s) {
        }

        @Override
        public void onSuccess() {
        }
    };
}
