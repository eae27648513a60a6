// Stands in for the device's PDF renderer, android.graphics.pdf.PdfRenderer (a Robolectric shadow,
// listed in src/test/resources/robolectric.properties): Robolectric has no native PDF library, so the
// document is opened and its pages are drawn by Apache PDFBox. Only the members the app calls.
package stubpdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer realRenderer;

    private ParcelFileDescriptor input;
    private PDDocument document;
    private PDFRenderer renderer;
    private PdfRenderer.Page currentPage;

    /** Like the device: takes ownership of the descriptor and reads the whole document from it. */
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        if (input == null) {
            throw new NullPointerException("input cannot be null");
        }
        // The whole file is read here and parsed by PDFBox, and a file over Integer.MAX_VALUE
        // bytes is refused; the device's renderer reads through the descriptor as pages need it.
        byte[] bytes = readAll(input);
        try {
            document = Loader.loadPDF(bytes);
        } catch (InvalidPasswordException e) {
            throw new SecurityException("password required or incorrect password");
        } catch (IOException e) {
            throw new IOException("file not in PDF format or corrupted", e);
        }
        this.input = input;
        renderer = new PDFRenderer(document);
    }

    private static byte[] readAll(ParcelFileDescriptor input) throws IOException {
        // Not closed here: closing the stream would close the descriptor, which stays the renderer's.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        long size = channel.size();
        if (size > Integer.MAX_VALUE) {
            throw new IOException("file too large");
        }
        ByteBuffer buffer = ByteBuffer.allocate((int) size);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, buffer.position()) < 0) {
                break;
            }
        }
        return buffer.array();
    }

    @Implementation
    protected int getPageCount() {
        throwIfClosed();
        return document.getNumberOfPages();
    }

    /** One page may be open at a time, as on the device. */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        throwIfClosed();
        if (currentPage != null) {
            throw new IllegalStateException("Current page not closed");
        }
        if (index < 0 || index >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        currentPage = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer),
                ClassParameter.from(int.class, index));
        return currentPage;
    }

    /** As on the device, the open page has to be closed first. */
    @Implementation
    protected void close() {
        throwIfClosed();
        if (currentPage != null) {
            throw new IllegalStateException("Current page not closed");
        }
        try {
            document.close();
            input.close();
        } catch (IOException ignored) {
            // the device ignores failures to close, too
        }
        document = null;
        renderer = null;
        input = null;
    }

    /**
     * A renderer dropped without close keeps its descriptor open here, while the device's finalize
     * warns and closes it.
     */
    @Implementation
    protected void finalize() {
        // no native state to warn about or free
    }

    private void throwIfClosed() {
        if (document == null) {
            throw new IllegalStateException("Already closed");
        }
    }

    PDDocument document() {
        throwIfClosed();
        return document;
    }

    PDFRenderer renderer() {
        throwIfClosed();
        return renderer;
    }

    void pageClosed(PdfRenderer.Page page) {
        if (currentPage == page) {
            currentPage = null;
        }
    }
}
