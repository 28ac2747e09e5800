/*
 * Process-wide singleton that holds two separate things: a list used as a stack of fragment tags,
 * and the resource browser's state. Callers store the raw listing entries and the root's shared
 * link, then call buildItems to turn them into ResourceItems. displayedItems is kept apart from
 * allItems, so a subset or reordering can be shown without losing the full listing. The getters
 * return the live lists, not copies.
 */
package util;

import android.content.Context;
import android.net.Uri;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

import documents.ResourceItem;

/**
 * One shared instance: the stack of fragment tags, and the Dropbox folder listing shown by the
 * resource screens.
 */
public class NavigationStack {
    private static NavigationStack instance;

    private final List<String> stack = new ArrayList<>();
    private List<Metadata> entries = new ArrayList<>();
    private String root = "";
    private List<ResourceItem> allItems = new ArrayList<>();
    private List<ResourceItem> displayedItems = new ArrayList<>();

    /**
     * Synchronized so that two first calls cannot each create an instance.
     */
    public static synchronized NavigationStack getInstance(Context context) {
        if (instance == null) {
            instance = new NavigationStack();
        }
        return instance;
    }

    public void push(String tag) {
        stack.add(tag);
    }

    /**
     * Popping an empty stack does nothing.
     */
    public void pop() {
        if (!stack.isEmpty()) {
            stack.remove(stack.size() - 1);
        }
    }

    public void clear() {
        stack.clear();
    }

    /**
     * Clears the tags and all listing state, but root keeps its last value.
     */
    public void reset() {
        clear();
        entries = new ArrayList<>();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
    }

    /**
     * This is the backing list, so a caller that changes it changes the stack itself.
     */
    public List<String> getStack() {
        return stack;
    }

    public String getCurrentTag() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void setEntries(List<Metadata> entries) {
        this.entries = entries;
    }

    /**
     * The root folder's shared link; a document's links are that link plus its path.
     */
    public void setRoot(String root) {
        this.root = root;
    }

    public void buildItems() {
        allItems = new ArrayList<>();
        // Entries that are neither folders nor files, such as deleted-entry metadata, are skipped.
        for (Metadata entry : entries) {
            if (entry instanceof FolderMetadata) {
                allItems.add(new ResourceItem(entry.getName(), 0, entry.getPathLower(), null, null));
            } else if (entry instanceof FileMetadata) {
                // Uri.encode, with "/" allowed, escapes reserved characters inside each path
                // segment but keeps the separators. For example, the display path /Forms/Job
                // Sheet.pdf becomes /Forms/Job%20Sheet.pdf, appended to root.
                String link = root + Uri.encode(entry.getPathDisplay(), "/");
                // dl=1 asks Dropbox for a direct download, and dl=0 asks for its preview page.
                allItems.add(new ResourceItem(entry.getName(), 1, entry.getPathLower(), link + "?dl=1", link + "?dl=0"));
            }
        }
    }

    public List<ResourceItem> getAllItems() {
        return allItems;
    }

    public List<ResourceItem> getDisplayedItems() {
        return displayedItems;
    }

    public void setDisplayedItems(List<ResourceItem> displayedItems) {
        this.displayedItems = displayedItems;
    }

    /**
     * Counts over allItems, not displayedItems, so a filtered view does not change this total.
     */
    public int getDocumentCount() {
        int count = 0;
        for (ResourceItem item : allItems) {
            if (item.getType() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * "1 document", "3 documents".
     */
    public String formatCount(int count, String noun) {
        // Only 1 takes the singular, so a count of 0 reads "0 documents".
        return count + " " + noun + (count == 1 ? "" : "s");
    }

    /**
     * The last path segment of a url, decoded, without its query: the name a download is kept under.
     */
    public static String extractFileName(String url) {
        // Uri.getLastPathSegment returns null when the url has no path segments.
        return Uri.parse(url).getLastPathSegment();
    }
}
