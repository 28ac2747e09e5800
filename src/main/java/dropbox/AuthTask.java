/*
 * Calls getCurrentAccount on AsyncTask's background thread, using a client built for the given
 * token, then reports the result on the main thread. A DbxException is stored in error and null is
 * returned. onPostExecute then calls onError if error is set, and otherwise calls onComplete with
 * the account and ClientFactory's shared config.
 */
package dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;

/**
 * Checks an access token by fetching its account in the background; the callback runs on the main
 * thread.
 */
public class AuthTask extends AsyncTask<Void, Void, FullAccount> {

    public interface Callback {
        void onComplete(FullAccount account, DbxRequestConfig config);

        void onError(Exception e);
    }

    private final String accessToken;
    private final Callback callback;
    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask makes writes from the
     * background step visible to the result step, so no lock is needed.
     */
    private Exception error;

    public AuthTask(String accessToken, Callback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    @Override
    protected FullAccount doInBackground(Void... params) {
        try {
            return new DbxClientV2(ClientFactory.getConfig(), accessToken).users().getCurrentAccount();
        } catch (DbxException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(FullAccount account) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onComplete(account, ClientFactory.getConfig());
        }
    }
}
