/*
 * Copies a bundled CA certificate bundle into app-private storage once, then hands its path to the
 * supplied VidyoHelper through createInitializeParamObject. The file is read from an asset or a
 * raw resource and written under the internal files directory, or under a private "marina"
 * directory if that cannot be resolved. Later calls find the existing file, skip the copy and
 * notify the optional callback. Every failure is reported as false rather than thrown.
 */
package com.talteza.android.framework.vidyo.core.certificate;

import android.content.Context;
import android.text.TextUtils;

import com.talteza.android.framework.vidyo.core.BaseVidyoApplication;
import com.talteza.android.framework.vidyo.core.VidyoHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import talteza.android.framework.vidyo.R;
import talteza.android.library.utils.LogUtil;

/**
 * 该类负责为Vidyo框架准备证书
 *
 */
public class CertificateManager
{
    /**
     * Called only when the target file already exists, so a caller can tell reuse of an earlier
     * copy from a fresh copy.
     */
    public interface CopyCallback
    {
        void fileExists();
    }

    /**
     * Uses the application singleton for both the context and the helper, with no callback, and
     * reads from the raw resource.
     */
    public static boolean writeCaCertificates()
    {
        return writeCaCertificates(BaseVidyoApplication.getVidyoApplication(), BaseVidyoApplication.getVidyoApplication().vidyoHelper, null);
    }

    public static boolean writeCaCertificates(CopyCallback callback)
    {
        boolean isSuccess = writeCaCertificates(BaseVidyoApplication.getVidyoApplication(), BaseVidyoApplication.getVidyoApplication().vidyoHelper, callback);
        // Logs the outcome of the copy.
        LogUtil.d("复制Vidyo证书[" + (isSuccess ? "成功" : "失败") + "]");
        return isSuccess;
    }

    public static boolean writeCaCertificates(Context ctx, VidyoHelper vidyoHelper, CopyCallback callback)
    {
        return writeCaCertificates(ctx, vidyoHelper, callback, false);
    }


    /**
     * Passing findCaByAssets as true reads the source from the assets folder; passing false reads
     * it from the raw resource.
     */
    public static boolean writeCaCertificates(Context ctx, VidyoHelper vidyoHelper, CopyCallback callback, boolean findCaByAssets)
    {
        InputStream caCertStream;
        try
        {
            if (findCaByAssets)
                caCertStream = ctx.getResources().getAssets().open("ca_certificates.crt");
            else
                caCertStream = ctx.getResources().openRawResource(R.raw.ca_certificates);
            File caCertDirectory;
            try
            {
                // If getFilesDir returns null, the path is null and new File(null) throws
                // NullPointerException, which selects the fallback directory.
                String pathDir = getAndroidInternalMemDir(ctx);
                caCertDirectory = new File(pathDir);
            } catch (Exception e)
            {
                caCertDirectory = ctx.getDir("marina", Context.MODE_PRIVATE);
            }
            File cafile = new File(caCertDirectory, "ca-certificates.crt");
            // The copy runs only when the file is absent, so an existing file is never refreshed
            // from the bundled source.
            if (cafile.exists() == false)
            {
                FileOutputStream caCertFile = new FileOutputStream(cafile);
                byte[] buf = new byte[1024];
                int len;

                // Copies the file in 1024-byte chunks until read returns -1.
                while ((len = caCertStream.read(buf)) != -1)
                {
                    caCertFile.write(buf, 0, len);
                }
                caCertStream.close();
                caCertFile.close();
                String path = cafile.getPath();
                // The helper is initialised only after the file is fully written and closed.
                vidyoHelper.createInitializeParamObject(ctx, path);
                return !TextUtils.isEmpty(path);
            } else
            {
                vidyoHelper.createInitializeParamObject(ctx, cafile.getPath());
                if (callback != null)
                    callback.fileExists();
                return !TextUtils.isEmpty(cafile.getPath());
            }
        } catch (Exception e)
        {
            // A missing resource, an I/O error or an exception from the helper all end up here.
            return false;
        }
    }


    /**
     * Returns the files directory with a trailing slash, or null when getFilesDir returns null.
     */
    public static String getAndroidInternalMemDir(Context ctx) throws IOException
    {
        String pathDir;
        File dir = ctx.getFilesDir();
        if (dir != null)
        {
            pathDir = dir.toString() + "/";
            LogUtil.d("AndroidInternalMemDir->" + pathDir);
        } else
        {
            pathDir = null;
            LogUtil.d("AndroidInternalMemDir为空");
        }
        return pathDir;
    }
}
