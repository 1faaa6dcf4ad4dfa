package com.pelvolin.meihaojiayuanlt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.MainActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.IMgroupFrament;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.MessageContainerFragment;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Test helper for the group area: the group tab, the fragment a container screen shows, list dialogs, small image files. */
final class Groups {
    private Groups() {
    }

    /** Switches MainActivity to the group page and returns it once its view exists. */
    static IMgroupFrament groupTab(MainActivity main) throws Exception {
        main.selectGroupTab();
        final IMgroupFrament[] tab = new IMgroupFrament[1];
        Backend.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MessageContainerFragment && f.getChildFragmentManager().getFragments() != null) {
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c instanceof IMgroupFrament && c.getView() != null) {
                            tab[0] = (IMgroupFrament) c;
                        }
                    }
                }
            }
            return tab[0] != null;
        });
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

    /** The list inside a pull-to-refresh view. */
    static AbsListView list(View pullToRefresh) {
        ViewGroup g = (ViewGroup) pullToRefresh;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof AbsListView) {
                return (AbsListView) g.getChildAt(i);
            }
        }
        return null;
    }

    /** The device's gallery: a media provider whose pick result points at the given file; returns that pick result. */
    static Intent gallery(File photo) {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                c.addRow(new Object[]{photo.getPath()});
                return c;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
    }

    /** A small real PNG file. */
    static File image(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff33aa55);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
