/*
 * Immutable value holding one listing entry's name, type, lower-cased path and two links. As
 * NavigationStack.buildItems creates these items, folders carry null for both links. Documents
 * carry the same link twice, ending in ?dl=1 for url and ?dl=0 for shareLink.
 */
package documents;

/**
 * One entry of a Dropbox folder listing: type 0 is a folder, type 1 a document.
 */
public class ResourceItem {
    private final String name;
    private final int type;
    private final String path;
    private final String url;
    private final String shareLink;

    public ResourceItem(String name, int type, String path, String url, String shareLink) {
        this.name = name;
        this.type = type;
        this.path = path;
        this.url = url;
        this.shareLink = shareLink;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getShareLink() {
        return shareLink;
    }
}
