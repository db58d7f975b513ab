// Stand-in for the UM authentication server. Run from the project root: java stubs/UmServer.java
import com.sun.net.httpserver.*;
import java.io.FileInputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.net.ssl.SSLContext;

public class UmServer {
    public static void main(String[] args) throws Exception {
        for (String store : new String[] {"javax.net.ssl.keyStore", "javax.net.ssl.trustStore"}) {
            System.setProperty(store, "stubs/um.jks");
            System.setProperty(store + "Password", "umclient");
        }
        var users = new Properties();
        users.load(new FileInputStream("stubs/users.properties"));
        var server = HttpsServer.create(new InetSocketAddress("localhost", 8443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()) {
            public void configure(HttpsParameters params) {
                var ssl = getSSLContext().getDefaultSSLParameters();
                ssl.setNeedClientAuth(true);
                params.setSSLParameters(ssl);
            }
        });
        server.createContext("/", exchange -> {
            var form = new HashMap<String, String>();
            for (String field : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
                int eq = field.indexOf('=');
                form.put(URLDecoder.decode(field.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String known = users.getProperty(form.getOrDefault("accountId", ""));
            byte[] answer = (known != null && known.equals(form.get("password")) ? "success" : "fail").getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.out.println("listening on https://localhost:8443/");
    }
}
