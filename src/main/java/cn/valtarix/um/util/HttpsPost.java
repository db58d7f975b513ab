/*
 * Sends a parameter string over TLS with a client key. initHttpsURLConnection builds a TLS context
 * from a JKS key store and trust store and installs its socket factory as the process-wide default
 * for HttpsURLConnection. post opens a connection that inherits that factory, writes the body and
 * reads the reply as UTF-8. The init call must therefore come before post.
 */
package cn.valtarix.um.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class HttpsPost {

	//load the key and trust stores, make their TLS socket factory the default
	public static void initHttpsURLConnection(String password, String keyStorePath, String trustStorePath) throws Exception {
		// one password opens both stores and also unlocks the key entries in kmf.init, so a wrong
		// one makes load or init throw.
		char[] pwd = password.toCharArray();
		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(keyStorePath)) {
			keyStore.load(in, pwd);
		}
		KeyStore trustStore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(trustStorePath)) {
			trustStore.load(in, pwd);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, pwd);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trustStore);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		// only connections created after this call inherit the factory; earlier ones keep the
		// factory they already had.
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}

	//post params, return the answer or null
	public static String post(String httpsUrl, String params) {
		try {
			HttpsURLConnection conn = (HttpsURLConnection) new URL(httpsUrl).openConnection();
			// the verifier is set per connection, while the socket factory comes from the global
			// default.
			conn.setHostnameVerifier(new MyHostnameVerifier());
			// without doOutput, getOutputStream throws; with it, the default GET method is
			// switched to POST.
			conn.setDoOutput(true);
			conn.getOutputStream().write(params.getBytes("UTF-8"));
			// getInputStream sends the request and throws IOException on a 4xx or 5xx status,
			// which lands in the catch.
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} catch (Exception e) {
			// every failure (bad URL, refused handshake, error status) ends as null, so callers
			// cannot tell the causes apart.
			e.printStackTrace();
		}
		return null;
	}
}
