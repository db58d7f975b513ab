/*
 * tests run UmClient end to end against a local HTTPS server started once for the class as a
 * separate JVM and killed afterwards; results depend on the server's user file and the bundled
 * um_api.properties.
 */
package cn.valtarix.um.client;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.junit.*;

public class UmClientTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // redirectErrorStream merges stderr, so startup error output also ends the wait below.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/UmServer.java")
                .redirectErrorStream(true).start();
        // blocks until the server prints its first line or exits, so tests start only once it is
        // listening.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void checksPassword() {
        UmClient umClient = new UmClient("src/main/resources/um_api.properties");
        assertEquals("fail", umClient.authentication("<app-key>", "pwd", "testuser01", "wrong", ""));
        // the password holds '&', '=' and '+', which the server's URLDecoder would misread unless
        // the client encodes them.
        assertEquals("success", umClient.authentication("<app-key>", "pwd", "testuser02", "a&b=c+d", ""));
    }

    @Test
    public void refusesHostNotInCertificate() throws Exception {
        // same server reached through the IP literal instead of the configured host; null is
        // expected, the value post returns on any exception.
        Path file = Files.write(Files.createTempFile("um_api", ".properties"), "um.httpsUrl=https://127.0.0.1:8443/".getBytes());
        assertNull(new UmClient(file.toString()).authentication("<app-key>", "pwd", "testuser01", "<password>", ""));
        Files.delete(file);
    }

    @Test
    public void mainAuthenticatesSampleAccount() throws Exception {
        Path file = Files.copy(Paths.get("src/main/resources/um_api.properties"), Paths.get("D:\\um_api.properties"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // stdout is swapped to capture what main prints, then restored before asserting.
        System.setOut(new PrintStream(printed));
        UmClient.main(null);
        System.setOut(out);
        Files.delete(file);
        assertEquals("success", printed.toString().trim());
    }
}
