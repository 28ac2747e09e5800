package documents;

import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.sharing.SharedLinkMetadata;

/**
 * A folder's listing and the shared link of the root folder, which documents' links are built on.
 */
public class FolderResult {
    public final ListFolderResult listing;
    public final SharedLinkMetadata root;

    public FolderResult(ListFolderResult listing, SharedLinkMetadata root) {
        this.listing = listing;
        this.root = root;
    }
}
