/*
 * Tests the Resource Center against DropboxServer, a local HTTP server on port 8091 over a
 * temporary folder filled by sampleFolder. That folder holds User Guide.pdf (3 pages) and Price
 * List.pdf (1 page) at the top, and Guides with Safety Sheet.pdf (2 pages). Each test starts the
 * server with a token, launches the app and opens the Resource Center. Answers arrive
 * asynchronously, so tests wait with waitFor or with a fixed sleep plus idle. The server is
 * stopped after each test to free the port.
 */
package com.caldalor.occ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldalor.occ.fragments.RemotePdfViewFragment;
import com.caldalor.occ.fragments.ResourceCenterFragment;
import com.caldalor.occ.fragments.ResourceFolderFragment;
import com.caldalor.ounc.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.DropboxServer;

public class ResourcesTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DropboxServer server;

    private void start(String token) throws Exception {
        server = new DropboxServer(8091, DropboxServer.sampleFolder(folder.getRoot()), token);
        launch();
        click(R.id.btnDashResources);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.resourcefolder_list);
    }

    private void openResources() throws Exception {
        // Every test that expects listings passes this same string; wrongTokenListsNothing passes
        // another, which the server refuses with 401.
        start("DROPBOX_ACCESS_TOKEN_PLACEHOLDER");
        click(R.id.cardView_resource);
        // The label counts only files: the root holds two PDFs and one folder, so it reads 2
        // documents while the list has 3 rows.
        waitFor(() -> text(R.id.searchresult).equals("2 documents"));
    }

    private View row(int position, int id) {
        // Measuring and laying out the list binds its rows, so findViewHolderForAdapterPosition
        // finds a holder; an id of 0 returns the whole row.
        list().measure(0, 0);
        list().layout(0, 0, 1000, 1000);
        View row = list().findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void resourceCenterShowsItsCards() throws Exception {
        start("DROPBOX_ACCESS_TOKEN_PLACEHOLDER");
        assertEquals(ResourceCenterFragment.class, current().getClass());
        assertEquals("Resource Center", text(R.id.toolbar_title));
        assertEquals("Resources", text(R.id.cardView_resource));
        assertEquals("Training Videos", text(R.id.cardView_trainingvideo));
    }

    @Test
    public void browseFolders() throws Exception {
        openResources();
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Guides", ((TextView) row(0, R.id.resource_name)).getText().toString());
        // The server sorts entries by name, which gives Guides, Price List.pdf, User Guide.pdf;
        // only the folder in row 0 has its share button hidden.
        assertEquals(View.GONE, row(0, R.id.resource_share).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.resource_share).getVisibility());

        row(0, 0).performClick();
        idle();
        waitFor(() -> text(R.id.searchresult).equals("1 document"));
        assertEquals("Guides", text(R.id.toolbar_title));
        assertEquals("Safety Sheet.pdf", ((TextView) row(0, R.id.resource_name)).getText().toString());

        activity.onBackPressed();
        idle();
        waitFor(() -> text(R.id.searchresult).equals("2 documents"));
        assertEquals(ResourceFolderFragment.class, current().getClass());
        assertEquals("Resources", text(R.id.toolbar_title));
    }

    @Test
    public void search() throws Exception {
        openResources();
        SearchView search = activity.findViewById(R.id.foldersearchview);
        // Matching ignores case and covers only the file names of the current folder. GUIDE finds
        // User Guide.pdf, guides finds neither the Guides folder nor its Safety Sheet.pdf, and
        // .pdf finds both top-level files.
        search.setQuery("GUIDE", false);
        assertEquals("1 result", text(R.id.searchresult));
        assertEquals("User Guide.pdf", ((TextView) row(0, R.id.resource_name)).getText().toString());
        search.setQuery("guides", false);
        assertEquals("0 results", text(R.id.searchresult));
        search.setQuery(".pdf", false);
        assertEquals("2 results", text(R.id.searchresult));
        search.setQuery("", false);
        assertEquals("2 documents", text(R.id.searchresult));
        assertEquals(3, list().getAdapter().getItemCount());
    }

    private ViewPager pager() {
        LinearLayout root = activity.findViewById(R.id.remote_pdf_root);
        return root.getChildCount() == 0 ? null : (ViewPager) root.getChildAt(0);
    }

    @Test
    public void openDocumentAndRotate() throws Exception {
        openResources();
        row(2, 0).performClick();
        idle();
        assertEquals(RemotePdfViewFragment.class, current().getClass());
        assertEquals("User Guide.pdf", text(R.id.toolbar_title));
        waitFor(() -> pager() != null && pager().getAdapter() != null);
        // User Guide.pdf was written with pdf(3), hence 3 pages.
        assertEquals(3, pager().getAdapter().getCount());

        View before = current().getView();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        idle();
        // Unlike the dashboard in ScreensTest, this screen gets a new view on rotation and has to
        // load the document again.
        assertNotSame(before, current().getView());
        waitFor(() -> pager() != null && pager().getAdapter() != null);
        assertEquals(3, pager().getAdapter().getCount());
    }

    @Test
    public void badDocumentUrlFailsQuietly() throws Exception {
        start("DROPBOX_ACCESS_TOKEN_PLACEHOLDER");
        // No missing.pdf exists, so the link answers 404 and the download fails; the sleep lets
        // that failure arrive before the test checks that no pager was added.
        activity.showFragment(RemotePdfViewFragment.newInstance("http://localhost:8091/s/missing.pdf", "Missing"), "RemotePdfViewFragment", false);
        idle();
        Thread.sleep(500);
        idle();
        assertEquals(null, pager());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareDocument() throws Exception {
        openResources();
        row(2, R.id.resource_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The server percent-encodes the space in the link; the share puts the dl=1 form in the
        // subject and the dl=0 form in the text.
        assertEquals("http://localhost:8091/s/User%20Guide.pdf?dl=1", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://localhost:8091/s/User%20Guide.pdf?dl=0", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void wrongTokenListsNothing() throws Exception {
        start("another token");
        click(R.id.cardView_resource);
        Thread.sleep(500);
        idle();
        // Every list call is refused, so the adapter may never be set; a null adapter counts as an
        // empty list.
        assertEquals(0, list().getAdapter() == null ? 0 : list().getAdapter().getItemCount());
    }
}
