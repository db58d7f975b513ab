package cn.valtarix.um.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class PropertityUtilsTest {

	@Test
	public void readsFileAndClassPath() throws Exception {
		File file = File.createTempFile("um_api", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), "um.httpsUrl =  https://h/  \n".getBytes("UTF-8"));
		assertEquals("https://h/", PropertityUtils.getValue(file.getPath(), "um.httpsUrl"));
		assertNull(PropertityUtils.getValue(file.getPath(), "um.absent"));
		assertNull(PropertityUtils.getValue(file.getPath() + ".missing", "um.httpsUrl"));
		assertEquals("stubs/um.jks", PropertityUtils.getValueClassPath("um_api.properties", "um.keystorePath"));
	}
}
