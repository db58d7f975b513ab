/*
 * Checks that a server's host name matches its certificate by handing the check to the JDK's
 * default HTTPS host name verifier.
 */
package cn.valtarix.um.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier implements HostnameVerifier {

	//验证网址与证书的CN域名是否一致，交给默认的验证器处理
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
