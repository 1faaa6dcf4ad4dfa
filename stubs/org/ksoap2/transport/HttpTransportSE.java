// 代替 ksoap2-android 的 org.ksoap2.transport.HttpTransportSE：把信封写成 XML，经 HttpURLConnection POST 到 url，
// 再把响应解析进信封。SOAP 1.1 用 text/xml 与 SOAPAction 头，1.2 用 application/soap+xml。
// debug 为 true 时保留 requestDump/responseDump。
package org.ksoap2.transport;

import android.net.Uri;
import android.util.Xml;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Only the url-and-timeout constructor exists, and call returns nothing. ksoap2 also accepts a url
 * alone, and its call returns the response headers as a list.
 */
public class HttpTransportSE {
    protected final String url;
    protected final int timeout;
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer xw = Xml.newSerializer();
        xw.setOutput(out, "UTF-8");
        envelope.write(xw);
        xw.flush();
        byte[] request = out.toByteArray();
        requestDump = debug ? new String(request, "UTF-8") : null;
        responseDump = null;

        ServiceConnection connection = getServiceConnection();
        try {
            // Only Content-Type, SOAPAction and the caller's headers are set. The User-Agent,
            // Accept-Encoding and Connection headers that ksoap2 adds are left out.
            if (envelope.version == SoapEnvelope.VER12) {
                connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
            } else {
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            }
            if (headers != null) {
                for (HeaderProperty header : headers) connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestMethod("POST");
            OutputStream os = connection.openOutputStream();
            os.write(request);
            os.close();
            int status = connection.getResponseCode();
            // SOAP Fault 随 HTTP 500 返回，仍要解析
            InputStream is = status >= 400 ? connection.getErrorStream() : connection.openInputStream();
            if (is == null) throw new IOException("HTTP " + status);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = is.read(chunk)) != -1; ) buf.write(chunk, 0, n);
            is.close();
            if (debug) responseDump = new String(buf.toByteArray(), "UTF-8");
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new ByteArrayInputStream(buf.toByteArray()), null);
            try {
                envelope.parse(parser);
            } catch (XmlPullParserException e) {
                // HTTP failures surface as a plain IOException with the status in its message,
                // where ksoap2 throws HttpResponseException carrying the status code.
                if (status >= 400) throw new IOException("HTTP " + status);
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }

    public ServiceConnection getServiceConnection() throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        return new ServiceConnection() {
            @Override
            public void setRequestProperty(String key, String value) {
                connection.setRequestProperty(key, value);
            }

            @Override
            public void setRequestMethod(String method) throws IOException {
                connection.setRequestMethod(method);
            }

            @Override
            public OutputStream openOutputStream() throws IOException {
                return connection.getOutputStream();
            }

            @Override
            public int getResponseCode() throws IOException {
                return connection.getResponseCode();
            }

            @Override
            public InputStream openInputStream() throws IOException {
                return connection.getInputStream();
            }

            @Override
            public InputStream getErrorStream() {
                return connection.getErrorStream();
            }

            @Override
            public void disconnect() {
                connection.disconnect();
            }
        };
    }

    public String getHost() {
        return Uri.parse(url).getHost();
    }

    public String getPath() {
        return Uri.parse(url).getPath();
    }

    public int getPort() {
        Uri uri = Uri.parse(url);
        return uri.getPort() != -1 ? uri.getPort() : "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }
}
