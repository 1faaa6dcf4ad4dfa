package talteza.android.library.global;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import talteza.android.library.base.BasicApplication;
import talteza.android.library.function.uncaughtexception.TbExceptionInfo;
import talteza.android.library.utils.LogUtil;
import talteza.android.library.utils.PhoneUtil;

/**
 * 项目Application基类，在BasicApplication基础上提供异常信息的保存
 */
public class BaseApplication extends BasicApplication {

	/**
	 * 保存异常信息（含设备信息）到应用目录下的exception文件夹
	 */
	public void saveException(Throwable ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		TbExceptionInfo info = PhoneUtil.getDeviceInfo(this);
		info.setExceptionTime(System.currentTimeMillis());
		info.setExceptionInfo(sw.toString());
		LogUtil.e(info.toString());

		File dir = new File(getFilesDir(), "exception");
		if (!dir.exists() && !dir.mkdirs()) {
			LogUtil.e("创建异常信息目录失败：" + dir);
			return;
		}
		FileWriter writer = null;
		try {
			writer = new FileWriter(new File(dir, "exception_" + info.getExceptionTime() + ".log"));
			writer.write(info.toString());
		} catch (Exception e) {
			LogUtil.e("保存异常信息失败：" + e.getMessage());
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
