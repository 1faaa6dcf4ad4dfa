/*
 * Fills one flat IXmlBean from an XML stream using a pull parser. A start tag that matches the
 * class's simple name, ignoring case, creates the bean. Later start tags that match a declared
 * field name set that field through BeanUtil.invokeSet: int fields are parsed with a default of 0,
 * and every other field gets the tag's text as a String. The stream is closed when parsing ends.
 */
package talteza.android.library.utils;

import android.util.Xml;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.xmlpull.v1.XmlPullParser;

import talteza.android.library.base.IXmlBean;
import talteza.android.library.utils.reflect.BeanUtil;

public class XmlUtil {

	private final static String ENCODING = "UTF-8";

	/**
	 * 针对没有数组和嵌套类对象的xml处理
	 */
	public static <T extends IXmlBean> T parse(InputStream inputStream,
			Class<T> clz) throws Exception {
		// Stays null if the class-named tag never appears; if parsing fails partway, the exception
		// is printed and the partly filled bean is returned.
		T xmlBean = null;
		if (inputStream != null) {
			final XmlPullParser xmlParser = Xml.newPullParser();
			try {
				final String fullClassName = clz.getName();
				final String className = BeanUtil
						.removePackName(fullClassName);
				// Only fields declared on clz itself are matched, not inherited ones.
				final Field[] fields = clz.getDeclaredFields();

				xmlParser.setInput(inputStream, ENCODING);

				for (int evtType = xmlParser.getEventType(); evtType != XmlPullParser.END_DOCUMENT; evtType = xmlParser
						.next()) {
					int i = 0;
					String tag = xmlParser.getName();
					switch (evtType) {
					case XmlPullParser.START_TAG:
						// A repeat of the class tag replaces the bean with a fresh instance, so
						// the last occurrence wins.
						if (tag.equalsIgnoreCase(className)) {
							xmlBean = (T) Class.forName(fullClassName)
									.newInstance();
						} else {
							if (xmlBean != null) {
								for (i = 0; i < fields.length; i++) {
									if (tag.equalsIgnoreCase(fields[i]
											.getName())) {
										// The type's toString is "int" only for primitive int, so
										// Integer fields take the String branch.
										if ("int".equals(fields[i].getType()
												.toString())) {
											BeanUtil.invokeSet(
													xmlBean,
													fields[i].getName(),
													parseInt(
															xmlParser.nextText(),
															0));
										} else {
											BeanUtil.invokeSet(
													xmlBean,
													fields[i].getName(),
													xmlParser.nextText());
										}
										break;
									}
								}
							}
						}
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing happens in finally, so it also runs after a parse failure.
				inputStream.close();
			}
		} else {
			throw new Exception("开发人员注意！请检查xml文件是否存在！");
		}
		return xmlBean;
	}

	/**
	 * Returns defValue for null or non-numeric text; for example, "12a" with a default of 0 gives
	 * 0.
	 */
	private static int parseInt(String str, int defValue) {
		int num = defValue;
		try {
			num = Integer.parseInt(str);
		} catch (Exception e) {
		}
		return num;
	}

}
