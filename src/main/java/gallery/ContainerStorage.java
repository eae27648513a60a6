package gallery;

import app.parcel.DocumentMetadata;

/**
 * 定义 ContainerStorage 接口，用于管理 DocumentMetadata 的存储操作
 */
public interface ContainerStorage {

    /**
     * 保存 DocumentMetadata 对象
     *
     * @param documentMetadata 待保存的 DocumentMetadata 对象
     */
    void saveContainer(DocumentMetadata documentMetadata);

    /**
     * 加载 DocumentMetadata 对象
     *
     * @return 加载到的 DocumentMetadata 对象
     */
    DocumentMetadata loadContainer();
}
