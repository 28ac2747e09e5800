package dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;

import documents.FolderResult;

/**
 * Lists a folder (null or "" is the root) and fetches the root's shared link in the background;
 * the callback runs on the main thread.
 */
public class ListFolderTask extends AsyncTask<String, Void, FolderResult> {

    public interface Callback {
        void onDataLoaded(FolderResult result);

        void onError(Exception e);
    }

    private final DbxClientV2 client;
    private final Callback callback;
    private Exception error;

    public ListFolderTask(DbxClientV2 client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    protected FolderResult doInBackground(String... params) {
        String path = params[0] == null ? "" : params[0];
        try {
            return new FolderResult(client.files().listFolder(path),
                    client.sharing().createSharedLinkWithSettings("/"));
        } catch (DbxException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(FolderResult result) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onDataLoaded(result);
        }
    }
}
