package gallery;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import common.BitmapUtils;

import com.dratavo.common_uses.DensityUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;

/**
 * 定义 ImageDecoder 类，用于处理图像的解码操作
 */
public final class ImageDecoder {

    /**
     * 静态方法，用于静默关闭 Closeable 流
     *
     * @param dataSource GalleryDataSource 实例，此处未使用
     * @param closeables 可变参数，待关闭的 Closeable 流
     */
    public static void closeQuietly(GalleryDataSource dataSource, Closeable... closeables) {
        // 遍历可变参数中的每个 Closeable 流
        for (Closeable closeable : closeables) {
            // 如果流不为空
            if (closeable != null) {
                // Each closeable is closed on its own, so one failing close does not stop the
                // rest; null entries are skipped.
                try {
                    // 尝试关闭流
                    closeable.close();
                } catch (IOException e) {
                    // 若关闭时发生异常，忽略该异常并记录
                    DensityUtils.w(e);
                }
            }
        }
    }

    /**
     * 静态方法，用于加载图像
     *
     * @param dataSource GalleryDataSource 实例，用于关闭读取时打开的流
     * @param context 应用程序的上下文，用于访问内容解析器
     * @param uri 要加载的图像的 Uri
     * @return 发出解码结果的可观察对象
     */
    public static Observable loadImage(GalleryDataSource dataSource, Context context, Uri uri) {
        return Observable.just(uri).flatMap(input -> {
            Object result = decodeBitmap(dataSource, context, input);
            return result instanceof Observable ? (Observable) result : Observable.just(result);
        });
    }

    /**
     * 静态方法，用于解码图像
     *
     * @param dataSource GalleryDataSource 实例，用于关闭读取时打开的流
     * @param context 应用程序的上下文，用于访问内容解析器
     * @param uri 要解码的图像的 Uri
     * @return 按 EXIF 方向旋转后的图像；读取失败时返回发出该错误的可观察对象
     * @throws FileNotFoundException 如果文件未找到，抛出该异常
     */
    public static Object decodeBitmap(GalleryDataSource dataSource, Context context, Uri uri) throws FileNotFoundException {
        // This call is outside the try, so a FileNotFoundException propagates to the caller and
        // the finally block does not run.
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        InputStream copiedStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The whole image is held in memory. EXIF parsing and bitmap decoding each need their
            // own pass over the bytes.
            byte[] buffer = new byte[1024];
            int bytesRead;

            // 逐段读取输入流数据并写入字节数组输出流
            while ((bytesRead = inputStream.read(buffer)) > -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            byteArrayOutputStream.flush();

            // 复制一份输入流
            copiedStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            // 读取图像的 EXIF 信息
            ExifInterface exifInterface = new ExifInterface(copiedStream);

            // 从字节数组中解码图像，并按 EXIF 方向旋转
            return BitmapUtils.rotateByOrientation(
                    BitmapUtils.decodeBytes(byteArrayOutputStream.toByteArray()),
                    exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL)
            );
        } catch (IOException e) {
            // 若解码过程中发生异常，返回错误信息
            return Observable.error(e);
        } finally {
            // 关闭所有相关的输入流和输出流
            dataSource.closeAll(inputStream, copiedStream, byteArrayOutputStream);
        }
    }
}
