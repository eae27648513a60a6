package gallery;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Closeable;

import app.editor.model2.PhotoUploadState;

import io.reactivex.Observable;

/**
 * 定义 GalleryDataSource 接口，用于定义与图像保存和加载相关的操作
 */
public interface GalleryDataSource {

    /**
     * 保存位图图像
     *
     * @param bitmap 要保存的位图图像
     * @param isInitials 标识当前是否为姓名缩写模式
     * @return 可观察对象，用于表示图像上传状态
     */
    Observable<PhotoUploadState> saveBitmap(String filePath, Bitmap bitmap, String fileName, boolean isFromCamera, boolean isSignature, boolean isInitials);

    /**
     * 从指定的 Uri 加载图像
     *
     * @param uri 要加载的图像的 Uri
     * @return 可观察对象，用于表示图像上传状态
     */
    Observable<PhotoUploadState> loadFromUri(Uri uri);

    /**
     * 关闭所有提供的可关闭资源
     *
     * @param closeables 可变参数，待关闭的 Closeable 资源
     */
    void closeAll(Closeable... closeables);
}
