package documents;

import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.sharing.SharedLinkMetadata;

/**
 * A folder's listing and, for the root's listing only, the root folder's shared link, which
 * documents' links are built on.
 */
public class FolderResult {
    public final ListFolderResult listing;
    public final SharedLinkMetadata root;

    public FolderResult(ListFolderResult listing, SharedLinkMetadata root) {
        this.listing = listing;
        this.root = root;
    }
}
