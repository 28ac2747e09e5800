package dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;

import documents.FolderResult;

/**
 * Lists a folder (null or "" is the root) in the background, with the root's shared link when the
 * root is listed (the only listing whose root is read); the callback runs on the main thread.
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
                    path.isEmpty() ? client.sharing().createSharedLinkWithSettings("/") : null);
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
