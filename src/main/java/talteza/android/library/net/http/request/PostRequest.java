/*
 * A network thread for one POST call, named after the module. requestStart logs the call, turns
 * each stored image path into a string parameter through ImageUtil, and sends everything through
 * HttpConnection.httpPost. handleResult reads the response into a string and posts it with what
 * 8899098, or posts 8899100 when the stream is null.
 */
package talteza.android.library.net.http.request;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import talteza.android.library.net.http.AbsNetThread;
import talteza.android.library.net.http.ConnectionConfig;
import talteza.android.library.net.http.HttpConnection;
import talteza.android.library.net.http.param.impl.PostParam;
import talteza.android.library.utils.ImageUtil;

/**
 * post请求服务
 * <li>该类会将图片数据转为字符串后作为参数拼接到请求中
 */
public class PostRequest extends AbsNetThread{
	private Context mctx;
	private PostParam params;
	private ConnectionConfig config;  //连接配置
	
	public PostRequest(Context mctx, PostParam params,Handler handler, ConnectionConfig config){
		this.params = params;
		this.mctx = mctx;
		this.handler = handler;
		this.config = config;
		this.setName(params.getModuleName());
	}
	
	@Override
	protected InputStream requestStart() throws Exception {
		// The log runs before the image strings are added, so the logged params leave them out.
		log(getStartDebugMessage());

		HashMap<String, String> imgPaths = params.getImgPaths();
		// Each image becomes an ordinary param under its own name and replaces a text param with
		// that name. If fitSizeImg returns anything other than a BitmapDrawable, the cast throws,
		// and threadRun reports it with what 8899099.
		if(!imgPaths.isEmpty() && imgPaths.size() > 0){
			for(Map.Entry<String, String> entry : imgPaths.entrySet()){
				params.addParam(entry.getKey(), ImageUtil.bitmaptoString(((BitmapDrawable)ImageUtil.fitSizeImg(entry.getValue())).getBitmap()));
			}
		}
		return HttpConnection.httpPost(params, config);
	}
	
	@Override
	protected void handleResult(InputStream in) throws Exception {
		if(in != null){
			String json = HttpConnection.readData(in);
			if(handler != null){
				Message msg = handler.obtainMessage();
				msg.what = 8899098;
				msg.obj = json;  //返回的结果为json字符串
				handler.sendMessage(msg);
				
				log("Request Result---->"+json+"\n-----------------------------Post请求访问正常结束("+params.getModuleName()+")-----------------------------");
			}
		}else{
			if(handler != null)
				handler.sendEmptyMessage(8899100);
		}
	}

	private String getStartDebugMessage() {
		String prefix = "";
		String message = "";
		if(params == null)
			return prefix+"请求参数为空，这是一个非正常的请求调用";
		
		StringBuilder sb = new StringBuilder();
		prefix = "-----------------------------Post请求访问开始("+params.getModuleName()+")-----------------------------\n";
		sb.append(prefix);
		// A null mctx gives an empty class name followed by the newline.
		message = "Request Class->"+(mctx == null ? "\n" : mctx.getClass().getName()+"\n");
		sb.append(message);
		message = "URL->"+params.getURL()+"\n";
		sb.append(message);
		message = "Params->"+params.getParam().toString();
		sb.append(message);
		return sb.toString();
	}
	

}
