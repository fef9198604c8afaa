package com.valnetec.business.flowservice.util;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

	private static String addr;
	
    /**
     * Keeps the service address for getAddr.
     */
    public static void setAddr(String addr) {
		PropertiesUtil.addr = addr;
	}

	public String getProperties(String key){
         // ApplicationResources.properties is looked up at the classpath root.
         Properties props=new Properties();
         // This returns null when the file is missing. load then fails, the error is only printed,
         // and the empty Properties yields null for every key.
         InputStream in =getClass().getClassLoader().getResourceAsStream("ApplicationResources.properties");
         try (in) {
        	 props.load(in);
         } catch (Exception e) {
        	 System.err.println("CheckLogin:不能读取属性文件.请确保ApplicationResources.properties在CLASSPATH指定的路径中 ");
         }
         return props.getProperty(key);
     }

	/**
	 * @return the addr
	 */
	public static String getAddr() {
		return addr;
	}
}
