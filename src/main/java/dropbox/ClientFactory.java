/*
 * Lazily builds one DbxRequestConfig, and builds a DbxClientV2 from it when init supplies a token.
 * getClient returns null until init has run. Later init calls replace the client, but the config
 * is kept. The synchronized static methods stop two threads from building two configs.
 */
package dropbox;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import okhttp3.HttpUrl;
import okhttp3.Request;
import util.HttpClientFactory;

/**
 * Holds the Dropbox client. Its requests go to the address in the dropbox.properties setting
 * ("api"), when one is given, instead of Dropbox's hosts.
 */
public class ClientFactory {
    private static DbxClientV2 client;
    private static DbxRequestConfig config;

    public static synchronized DbxRequestConfig getConfig() {
        if (config == null) {
            // Read and parsed only once, when the config is first built. If the file or the key is
            // missing, setting returns the empty string, HttpUrl.parse returns null, and requests
            // keep their own hosts.
            final HttpUrl api = HttpUrl.parse(setting("api"));
            config = DbxRequestConfig.newBuilder("occ").withHttpRequestor(new OkHttp3Requestor(HttpClientFactory.getInstance().build()) {
                @Override
                protected void configureRequest(Request.Builder request) {
                    if (api != null) {
                        // Only the scheme, host and port are replaced; the path and query of the
                        // Dropbox request stay as they are.
                        request.url(request.build().url().newBuilder().scheme(api.scheme()).host(api.host()).port(api.port()).build());
                    }
                }
            }).build();
        }
        return config;
    }

    private static String setting(String key) {
        Properties properties = new Properties();
        try (InputStream in = ClientFactory.class.getResourceAsStream("/dropbox.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException ignored) {
        }
        // A missing file, a load error and an absent key all end here and give the empty default.
        return properties.getProperty(key, "");
    }

    public static synchronized void init(String accessToken) {
        client = new DbxClientV2(getConfig(), accessToken);
    }

    public static synchronized DbxClientV2 getClient() {
        return client;
    }
}
