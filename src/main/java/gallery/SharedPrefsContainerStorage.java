package gallery;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.parcel.DocumentMetadata;

/**
 * 实现 ContainerStorage 接口，使用 SharedPreferences 实现 DocumentMetadata 的存储操作
 */
public class SharedPrefsContainerStorage implements ContainerStorage {

    // 定义 SharedPreferences 中存储 DocumentMetadata 数据的键名
    private static final String CONTAINER_PREF = "CONTAINER";
    // 定义 SharedPreferences 的文件名
    private static final String GALLERY_PREF = "gallery_gallery";

    // SharedPreferences 实例，用于存储数据
    private SharedPreferences preferences;

    /**
     * SharedPrefsContainerStorage 类的构造函数
     *
     * @param applicationContext 应用程序的上下文，用于获取 SharedPreferences 实例
     */
    public SharedPrefsContainerStorage(Context applicationContext) {
        // 获取 SharedPreferences 实例，使用私有模式
        preferences = applicationContext.getSharedPreferences(GALLERY_PREF, Context.MODE_PRIVATE);
    }

    /**
     * 加载 DocumentMetadata 对象
     *
     * @return 加载到的 DocumentMetadata 对象，如果没有保存过则由 "{}" 解析出一个空对象
     */
    @Override
    public DocumentMetadata loadContainer() {
        // 从 SharedPreferences 中获取存储的 JSON 字符串，如果不存在则使用默认值 "{}"
        String str = preferences.getString(CONTAINER_PREF, "{}");
        // 使用 Gson 库将 JSON 字符串转换为 DocumentMetadata 对象
        return new Gson().fromJson(str, DocumentMetadata.class);
    }

    /**
     * 保存 DocumentMetadata 对象
     *
     * @param documentMetadata 待保存的 DocumentMetadata 对象
     */
    @Override
    public void saveContainer(DocumentMetadata documentMetadata) {
        // 使用 Gson 库将 DocumentMetadata 对象转换为 JSON 字符串
        String containerStr = new Gson().toJson(documentMetadata);
        // 将 JSON 字符串存储到 SharedPreferences 中，并使用 commit 方法进行同步存储
        preferences.edit().putString(CONTAINER_PREF, containerStr).commit();
    }
}
