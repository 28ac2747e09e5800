// Stand-in for the PDF viewer library's adapter (the library is not served here). No renderer: each
// page is a placeholder label, but the page count is read from the PDF file in the cache folder.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final Context context;
    private int pages;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        try {
            String pdf = new String(Files.readAllBytes(new File(context.getCacheDir(), fileName).toPath()), StandardCharsets.ISO_8859_1);
            for (Matcher m = PAGE.matcher(pdf); m.find(); ) {
                pages++;
            }
        } catch (IOException e) {
            // No file: no pages.
        }
    }

    @Override
    public int getCount() {
        return pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText("Page " + (position + 1) + " of " + pages);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
