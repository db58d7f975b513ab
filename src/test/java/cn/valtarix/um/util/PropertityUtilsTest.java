/*
 * checks that PropertityUtils reads a value from a file path with surrounding spaces trimmed,
 * gives null for an absent key or deleted file, and also reads a class-path resource.
 */
package cn.valtarix.um.util;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.Test;

public class PropertityUtilsTest {

	@Test
	public void readsFileAndClassPath() throws Exception {
		String file = Files.write(Files.createTempFile("um_api", ".properties"), "um.httpsUrl =  https://h/  \n".getBytes()).toString();
		assertEquals("https://h/", PropertityUtils.getValue(file, "um.httpsUrl"));
		assertNull(PropertityUtils.getValue(file, "um.absent"));
		Files.delete(Paths.get(file));
		assertNull(PropertityUtils.getValue(file, "um.httpsUrl"));
		assertEquals("stubs/um.jks", PropertityUtils.getValueClassPath("um_api.properties", "um.keystorePath"));
	}
}
