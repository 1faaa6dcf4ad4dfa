// 代替 WXLikeVideo 的 sz.itguy.utils.FileUtil
package sz.itguy.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
