/*
 * Renders page 0 of a one-page sample PDF through PdfPageRenderer and checks its size, its scale
 * and where dark pixels fall. The PDF is a test resource and is copied to a temporary file first,
 * since open is given a File. NATIVE graphics mode makes Robolectric really rasterize, so getPixel
 * reads what was drawn.
 */
package app.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The editor's page renderer opens a sample form and draws its page, as PageCache uses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPageRendererTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void opensASampleFormAndDrawsItsPage() throws Exception {
        // the stub server's Form 1040 (2024): one US Letter page (612 x 792 pt), a title at
        // y = 720 pt and four labelled lines from x = 72 to 540 pt, the first at y = 674 pt
        File pdf = folder.newFile("f1040-2024.pdf");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("stubserver/pdf/f1040-2024.pdf")) {
            // REPLACE_EXISTING is needed because newFile has already created the empty file, and
            // Files.copy would otherwise throw.
            Files.copy(in, pdf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        PdfPageRenderer renderer = new PdfPageRenderer();
        renderer.open(pdf);
        assertEquals(1, renderer.getPageCount());

        // Page indices start at 0, and 0 is the only page.
        Bitmap page = renderer.renderPage(0);
        // under the 1400 px cap, so drawn at twice the page size in points
        assertEquals(1224, page.getWidth());
        assertEquals(1584, page.getHeight());
        // A delta of 0 means the companion's scale must be exactly 1 after this render.
        assertEquals(1f, PdfPageRenderer.Companion.getScale(), 0f);

        // the corner stays the white the renderer erased the bitmap to
        assertEquals(Color.WHITE, page.getPixel(10, 10));
        // the first line runs across the page at (792 - 674) * 2 = 236 px
        assertTrue(dark(page, 300, 235, 900, 238) >= 600);
        // left of the lines (x < 144 px) nothing is drawn
        assertEquals(0, dark(page, 0, 0, 140, 1584));
        // the title's letters, at its baseline (792 - 720) * 2 = 144 px and above
        assertTrue(dark(page, 144, 110, 500, 146) > 200);
        // below the last line (792 - 554) * 2 = 476 px the page is empty
        assertEquals(0, dark(page, 0, 480, 1224, 1584));
        // the page is closed already: closing the document after a render must not close it again
        renderer.close();
    }

    /** How many pixels of the rectangle are dark (drawn in black). */
    private static int dark(Bitmap bitmap, int left, int top, int right, int bottom) {
        // The right and bottom edges are exclusive, and a pixel counts only when red, green and
        // blue are all below 128. For example, the line check scans 600 x 3 = 1800 pixels and
        // needs at least 600, one full row.
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int c = bitmap.getPixel(x, y);
                if (Color.red(c) < 128 && Color.green(c) < 128 && Color.blue(c) < 128) {
                    count++;
                }
            }
        }
        return count;
    }
}
