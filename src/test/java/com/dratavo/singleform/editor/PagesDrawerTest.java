/*
 * Opens the editor, taps the pages button and steps the drawer's slide by hand. It then waits for
 * thumbnails to load, scrolls to the last one and taps it. The test passes when the ViewPager2
 * page list moves to that index.
 */
package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dratavo.singleform.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.EditorOpener;

/** The pages button opens the thumbnails drawer (AbsEditorViewModel.loadPages); a tapped thumbnail's page is shown. */
@RunWith(RobolectricTestRunner.class)
public class PagesDrawerTest {

    @Test
    public void pagesButtonShowsThumbnailsAndATapGoesToThePage() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        RecyclerView previews = editor.findViewById(R.id.pages_preview);
        DrawerLayout drawer = editor.findViewById(R.id.drawer_layout);
        editor.findViewById(R.id.pages).performClick();
        // the drawer slides in as frames are drawn (DrawerLayout.computeScroll runs from draw)
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        // The first thumbnail's image becoming visible marks the thumbnails as loaded.
        EditorOpener.waitFor(() -> previews.getChildCount() > 0
                && previews.getChildAt(0).findViewById(R.id.pageImage).getVisibility() == View.VISIBLE);
        assertTrue(drawer.isDrawerOpen(editor.findViewById(R.id.left_drawer)));
        // The last index is the item count minus 1; for a one-page form it is 0 and the tap stays
        // on the current page.
        int last = previews.getAdapter().getItemCount() - 1;
        // the last thumbnail, scrolled into the drawer
        previews.scrollToPosition(last);
        // A scrolled-to position has a view holder only after layout, hence the wait.
        EditorOpener.waitFor(() -> previews.findViewHolderForAdapterPosition(last) != null);
        RecyclerView.ViewHolder thumb = previews.findViewHolderForAdapterPosition(last);
        assertNotNull(((ImageView) thumb.itemView.findViewById(R.id.pageImage)).getDrawable());
        thumb.itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The tapped thumbnail's index must become the pager's current page.
        assertEquals(last, ((ViewPager2) editor.findViewById(R.id.list)).getCurrentItem());
    }
}
