/*
 * Sends a login request over HTTPS: the constructor loads TLS store settings and the service URL
 * once, and each authentication call sets up the HTTPS connection with them, posts the encoded
 * form fields and returns the reply text.
 */
package cn.valtarix.um.client;

import static java.nio.charset.StandardCharsets.UTF_8;

import cn.valtarix.um.util.HttpsPost;
import cn.valtarix.um.util.PropertityUtils;
import java.net.URLEncoder;

/**
 *
 *  use sample:
 *     UmClient umClient = new UmClient("D:/um_api.properties");
 *			String rs = umClient.authentication("<app-key>","pwd","testuser01","<password>","");
 *          System.out.println(rs);
 *
 */
public class UmClient {
    private String pwd;
    private String keyStorePath ;
    private String trustStorePath ;
    private String httpsUrl ;

    /**
     * Only um.httpsUrl comes from fileName; the store password and paths always come from the
     * class path copy of um_api.properties.
     */
    public UmClient(String fileName){
        pwd = PropertityUtils.getValueClassPath("um_api.properties","um.keystorePassword");
        keyStorePath = PropertityUtils.getValueClassPath("um_api.properties","um.keystorePath");
        trustStorePath = PropertityUtils.getValueClassPath("um_api.properties","um.keystorePath");
        httpsUrl = PropertityUtils.getValue(fileName,"um.httpsUrl");
    }
    public String authentication(String appKey,String loginType,String accountId,String password,String fingerCode){
        try {
            // Setup repeats on every call; if it throws, its message is returned in place of a
            // server reply through the same String.
            HttpsPost.initHttpsURLConnection(pwd, keyStorePath , trustStorePath);
        } catch (Exception e) {
            e.printStackTrace();
            return  e.getMessage();
        }
        //post parameter
        String params = "appKey="+URLEncoder.encode(appKey,UTF_8)+"&loginType="+URLEncoder.encode(loginType,UTF_8)+"&accountId="+URLEncoder.encode(accountId,UTF_8)+"&password="+URLEncoder.encode(password,UTF_8)+"&fingerCode="+URLEncoder.encode(fingerCode,UTF_8);
        String rs = HttpsPost.post(httpsUrl,params);
        return rs;
    }


    //just use to test
    public static void main(String [] args){
        try {
            UmClient umClient = new UmClient("D:\\um_api.properties");
            String rs = umClient.authentication("<app-key>","pwd","testuser01","<password>","");
            System.out.println(rs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
