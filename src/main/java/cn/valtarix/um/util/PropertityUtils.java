/*
 * Looks up one trimmed value in a UTF-8 properties file, found either by file system path or as a
 * class path resource, loading the file afresh on every call.
 */
package cn.valtarix.um.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PropertityUtils {
	/**
	 * Returns null when the key is absent or reading fails; being static and synchronized, calls
	 * to either method run one at a time.
	 */
	public synchronized static String getValue(String fileName,String key){
		try {
			Properties prop = new Properties();
			FileInputStream inputStream = new FileInputStream(fileName);
			BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
			prop.load(bf);
			bf.close();
			String value = prop.getProperty(key);
			if(prop.getProperty(key) == null)
				return null;
			return value.trim();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public synchronized static String getValueClassPath(String fileName,String key){
		try {
			Properties prop = new Properties();
			// The name is resolved against the class path roots through this class's loader, not
			// the working directory.
			InputStream inputStream = PropertityUtils.class.getClassLoader().getResourceAsStream(fileName);
			BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
			prop.load(bf);
			bf.close();
			String value = prop.getProperty(key);
			if(prop.getProperty(key) == null)
				return null;
			return value.trim();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
