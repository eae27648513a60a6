/*
 * Acts as the data layer behind the signing, gallery and font-picker screens, routing calls to
 * ToolsRepository, GalleryDataSource and ContainerStorage and returning RxJava streams. Most
 * public methods end with applySchedulers, so their sources subscribe on the io scheduler and
 * deliver on the Android main thread. The stored DocumentMetadata is shared state: isInitialsMode
 * re-reads it on every call to choose initials or signature tools, and placement reads its bounds,
 * version and timestamp. Signature creation chains build a request from that metadata, convert it
 * to a SessionMessage, upload it, build a tool from the response id, look the tool up in the
 * repository and then position it.
 */
package gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.editor.EditorImageLoader;
import app.editor.model2.OperationRequest;
import app.editor.model2.PhotoUploadState;
import app.editor.model2.SessionMessage;
import app.editor.tools2.ToolsRepository;
import fontpicker.FontPickerSource;
import app.parcel.DocumentMetadata;
import app.sign.screens.SignDataSource;
import app.sign.tools.SignatureToolFactory;

import com.dratavo.common_uses.EditorInterface;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolContent;
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolProperties;
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolContent;
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolProperties;
import com.dratavo.common_uses.data.entity.resteditor.AddSignatureData;
import com.dratavo.common_uses.data.entity.resteditor.AddSignatureResponse;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.InitialsCurveTool;
import com.dratavo.editor.widget.widget.newtool.InitialsTextTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;

import drawsign.SignatureModel;

import queries.ToolQueries;

import app.base.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import readiness.ReadyProbe;

import org.jetbrains.annotations.NotNull;

import signature.CurveSignatureConverter;
import signature.TextSignatureConverter;

import signing.SignKind;

import okhttp3.ResponseBody;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 定义 GalleryPresenter 类，实现多个接口，负责处理图库相关的业务逻辑
 */
public class GalleryPresenter implements SignDataSource, ReadyProbe, ToolQueries, SignatureModel, EditorImageLoader, FontPickerSource {

    // 工具仓库实例
    private ToolsRepository toolRepository;
    // 容器存储实例
    private ContainerStorage containerStorage;
    // 图库数据源实例
    private GalleryDataSource dataSource;
    // 活动的弱引用
    private final WeakReference<Activity> activityRef;

    /**
     * GalleryPresenter 类的构造函数
     *
     * @param sharedPrefsStorage 容器存储实例
     * @param editorRepository 工具仓库实例
     * @param galleryDataSource 图库数据源实例
     * @param activity 活动实例
     */
    public GalleryPresenter(ContainerStorage sharedPrefsStorage, ToolsRepository editorRepository, GalleryDataSource galleryDataSource, Activity activity) {
        this.containerStorage = sharedPrefsStorage;
        this.toolRepository = editorRepository;
        this.dataSource = galleryDataSource;
        // Only a weak reference is kept, so the presenter does not prevent the Activity from being
        // garbage collected.
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 应用 Schedulers 到 Observable 的转换方法
     *
     * @return 转换器实例
     * @param <T> 泛型类型
     */
    private <T> ObservableTransformer<T, T> applySchedulers() {
        // Wraps applyDefaultSchedulers as a transformer so any stream can use it through compose,
        // keeping the element type unchanged.
        return upstream -> applyDefaultSchedulers(upstream);
    }

    /**
     * 应用默认的 Schedulers 到 Observable 的方法
     *
     * @param observable 上游的可观察对象
     * @return 切换线程后的可观察对象
     */
    private static ObservableSource applyDefaultSchedulers(Observable observable) {
        // subscribeOn moves the subscription and upstream work to the io pool, while observeOn
        // delivers results on the main thread; because it comes last in each chain, subscribers
        // always receive items on the main thread.
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Orders tools by content id in descending numeric order by comparing t2 against t1: for ids
     * "5" and "12", Long.compare(12, 5) is positive, so the tool with id 12 sorts first. A null or
     * non-numeric id makes Long.parseLong throw NumberFormatException.
     */
    private static int compareById(BaseTool t1, BaseTool t2) {
        return Long.compare(Long.parseLong(t2.getProperties().content.id), Long.parseLong(t1.getProperties().content.id));
    }

    private static ObservableSource sortByIdDescending(List list) {
        // fromIterable splits the list, sorted buffers every item before ordering, and toList
        // gathers them again, so one sorted list is emitted.
        return Observable.fromIterable(list).sorted((t1, t2) -> compareById((BaseTool) t1, (BaseTool) t2)).toList().toObservable();
    }

    private void checkOnline(Context context, DocumentMetadata documentMetadata) {
        // The application object must implement EditorInterface, or the cast throws. The
        // repository is reset only when it reports being online; otherwise it is left untouched.
        if (((EditorInterface) context.getApplicationContext()).isOnline()) {
            toolRepository.reset();
        }
    }

    private ObservableSource loadFromContainer(SignKind signKind, DocumentMetadata previous, DocumentMetadata d) {
        // Persists the given metadata as the current container before choosing a source, so
        // isInitialsMode below reads the newly saved note rather than the one stored before.
        containerStorage.saveContainer(d);
        // IMAGE loads every tool; otherwise the tags of previous filter by subtype in initials
        // mode or by category for signatures.
        if (signKind.equals(SignKind.IMAGE)) {
            return toolRepository.getTools();
        } else if (isInitialsMode()) {
            return toolRepository.getToolsBySubtypes(previous.getTags());
        } else {
            return toolRepository.getToolsByCategory(previous.getTags());
        }
    }

    private PhotoUploadState applyToolOptions(boolean append, PhotoUploadState uploadState) {
        // Attaches a freshly loaded container to the upload state, and the uploading flag takes
        // the append argument.
        uploadState.setSession(containerStorage.loadContainer());
        uploadState.setUploading(append);
        return uploadState;
    }

    private PhotoUploadState applyImageOptions(SignKind signKind, String fileName, PhotoUploadState uploadState) {
        // The uploading flag is true only for SignKind.SIGN, so IMAGE and any other kind report
        // false.
        uploadState.setUploading(signKind == SignKind.SIGN);
        uploadState.setSession(containerStorage.loadContainer());
        uploadState.setFileName(fileName);
        return uploadState;
    }

    private OperationRequest createTextOperation(String text, String fontFamily, String fontSize, String color) {
        // Builds the text request from the current container; TextSignatureConverter then turns it
        // into a SessionMessage.
        return new OperationRequest(containerStorage.loadContainer(), text, fontFamily, fontSize);
    }

    /**
     * Receives the Pair zipped in uploadSignature: first is the upload response, second is the
     * SessionMessage that was sent. Text properties come from the sent message, and only the id
     * comes from the response.
     */
    private ObservableSource createTextTool(Pair pair) {
        Response msg = (AddSignatureResponse) pair.first;
        SessionMessage sessionMessage = (SessionMessage) pair.second;
        SignatureTextToolProperties txtProperties = (SignatureTextToolProperties) sessionMessage.getMessage().getOperation().properties;

        // Initials mode yields an InitialsTextTool, otherwise a plain SignatureTextTool.
        SignatureTextTool tool = isInitialsMode() ? new InitialsTextTool(txtProperties) : new SignatureTextTool(txtProperties);
        // A fresh content object replaces any existing one before text, font family and font size
        // are copied into it from the properties.
        tool.getProperties().content = new SignatureTextToolContent();

        ((SignatureTextToolContent) tool.getProperties().content).text = txtProperties.text;
        ((SignatureTextToolContent) tool.getProperties().content).fontFamily = txtProperties.fontFamily;
        ((SignatureTextToolContent) tool.getProperties().content).fontSize = txtProperties.fontSize;
        // The id from the response's AddSignatureData becomes the tool id.
        tool.getProperties().id = ((AddSignatureData) msg.getData()).getId();

        return Observable.just(tool);
    }

    private ObservableSource saveTextTool(SignatureTextTool signatureTextTool) {
        // Uses whatever stream the repository's findTool returns as the next step; both creation
        // chains switch to the io scheduler just before calling this.
        return toolRepository.findTool(signatureTextTool);
    }

    private ObservableSource createCurveTool(Operation operation, AddSignatureResponse response) {
        // Same initials-or-signature choice as the text path, driven by the stored container's
        // note.
        SignatureCurveTool tool = isInitialsMode() ? new InitialsCurveTool((SignatureCurveToolProperties) operation.properties) : new SignatureCurveTool((SignatureCurveToolProperties) operation.properties);
        // Content is replaced, and its curves field is set to the same curves reference held in
        // the properties rather than to a copy.
        tool.getProperties().content = new SignatureCurveToolContent();
        ((SignatureCurveToolContent) tool.getProperties().content).curves = tool.getProperties().curves;
        // The tool id comes from the addSignature response data.
        tool.getProperties().id = response.getData().getId();


        return Observable.just(tool);
    }

    private ObservableSource saveCurveTool(SignatureCurveTool curveTool) {
        return toolRepository.findTool(curveTool);
    }

    private ObservableSource createOperation(Operation operation, String color, boolean vertical, SessionMessage sessionMessage) {
        // Sends the converted message with the original operation, color, orientation flag and
        // current initials mode; its emission is the AddSignatureResponse cast in createSignature.
        return toolRepository.addSignature(sessionMessage, operation, color, vertical, isInitialsMode());
    }

    private Result placeTool(BaseTool baseTool) {
        // Loads the container once, so the coordinates, page id and Result all come from the same
        // snapshot.
        DocumentMetadata container = containerStorage.loadContainer();
        float alignX = container.getMinX() + baseTool.getWidth() > container.getMaxY() && container.getMaxY() - baseTool.getWidth() > 0 ? container.getMaxY() - baseTool.getWidth() : container.getMinX();
        float alignY = container.getMinY() + baseTool.getHeight() > container.getMaxX() && container.getMaxX() - baseTool.getHeight() > 0 ? container.getMaxX() - baseTool.getHeight() : container.getMinY();
        baseTool.getProperties().getContent().x = alignX;
        baseTool.getProperties().getContent().y = alignY;
        // The container version serves both as the tool's page id and as the Result's last
        // argument.
        baseTool.getProperties().pageId = container.getVersion();

        // A missing timestamp is reported as 0; unboxing a null timestamp would throw.
        return new Result(baseTool, SignatureToolFactory.getToolType(baseTool),
                container.getTimestamp() == null ? 0 : container.getTimestamp(), container.getVersion());
    }

    private ObservableSource placeToolStream(Observable observable) {
        // Switches to the main thread before placement so tool fields are mutated there, ahead of
        // the schedulers the outer chain applies.
        return observable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(tool -> placeTool((BaseTool) tool));
    }


    private Result createDefaultPlacement(BaseTool tool) {
        DocumentMetadata container = containerStorage.loadContainer();

        // Default placement ignores the tool size and puts the tool at the container's minimum x
        // and y.
        tool.getProperties().getContent().x = container.getMinX();
        tool.getProperties().getContent().y = container.getMinY();
        tool.getProperties().pageId = container.getVersion();

        return new Result(tool, SignatureToolFactory.getToolType(tool),
                container.getTimestamp() == null ? 0 : container.getTimestamp(), container.getVersion());
    }

    private ObservableSource defaultPlacementStream(Observable observable) {
        return observable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(tool -> createDefaultPlacement((BaseTool) tool));
    }

    /**
     * Transformer wrappers that let the two placement steps be applied through compose.
     */
    private ObservableTransformer<BaseTool, Result> placeToolTransformer() {
        return observable -> placeToolStream(observable);
    }

    private ObservableTransformer<BaseTool, Result> defaultPlacementTransformer() {
        return observable -> defaultPlacementStream(observable);
    }

    public boolean isInitialsMode() {
        // Reloads the container on every call, so the mode follows whatever metadata was last
        // saved; only the exact note "initials" enables it, and a null note yields false.
        return "initials".equals(containerStorage.loadContainer().getNote());
    }

    @Override
    public boolean isReady() {
        return toolRepository.isReady();
    }

    @Override
    public Observable<ResponseBody> fetchItem(String fontFamily) {
        // Initials mode is read when this method is called, not at subscription, and no schedulers
        // are applied, so the caller decides the threading.
        return toolRepository.fetchItem(fontFamily, isInitialsMode());
    }

    @NonNull
    @Override
    public Observable<Boolean> isToolVisible(@NonNull BaseTool tool) {
        return toolRepository.isToolVisible(tool)
                .compose(applySchedulers());
    }

    @Override
    public Observable<Object> processImage(String fileName, Bitmap bitmap, String fileDesc, SignKind signType, boolean removeBg, boolean fromCamera) {
        // isInitialsMode is evaluated when the stream is built; the map then adds the container,
        // file name and SIGN-only uploading flag to each emitted state.
        return dataSource.saveBitmap(fileName, bitmap, fileDesc, removeBg, fromCamera, isInitialsMode())
                .map(uploadState -> applyImageOptions(signType, fileName, uploadState))
                .compose(applySchedulers());
    }

    @Override
    public Observable<Integer> indexOfTool(BaseTool tool) {
        return toolRepository.indexOfTool(tool, isInitialsMode())
                .compose(applySchedulers());
    }

    @Override
    public Observable<List<BaseTool>> fetchTools(DocumentMetadata previous, SignKind signType, Context context) {
        // Wrapping previous in just delays the online check and container save until subscription,
        // which runs on the io scheduler applied at the end.
        return Observable.just(previous)
                .doOnNext(it -> checkOnline(context, it))
                .flatMap(it -> loadFromContainer(signType, previous, it))
                .compose(applySchedulers());
    }

    @Override
    public Observable<Result> createSignature(Operation operation, String color, boolean vertical) {
        // The container is loaded while the stream is built. Steps: convert to a SessionMessage,
        // upload through addSignature, build the curve tool, switch to io for findTool, then place
        // the tool at the container's minimum corner on the main thread.
        return Observable.just(new OperationRequest(containerStorage.loadContainer(), operation, color))
                .map(new CurveSignatureConverter())
                .flatMap(it -> createOperation(operation, color, vertical, it))
                .flatMap(it -> createCurveTool(operation, (AddSignatureResponse) it))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(it -> saveCurveTool((SignatureCurveTool) it))
                .compose(defaultPlacementTransformer())
                .compose(applySchedulers());
    }

    @NotNull
    @Override
    public Observable<List<BaseTool>> getTools(@NotNull SignKind signType, String[] subtypes) {
        Observable<List<BaseTool>> observable;
        if (signType == SignKind.IMAGE) {
            observable = toolRepository.getTools();
        } else if (isInitialsMode()) {
            observable = toolRepository.getToolsBySubtypes(subtypes);
        } else {
            // Only category results are re-sorted by id descending; full and subtype lists keep
            // the repository order.
            observable = toolRepository.getToolsByCategory(subtypes)
                    .flatMap(GalleryPresenter::sortByIdDescending);
        }
        return observable.compose(applySchedulers());
    }

    @Override
    public Observable<Object> fetchSignatures(boolean refresh) {
        return toolRepository.refresh(refresh)
                .compose(applySchedulers());
    }

    @NotNull
    @Override
    public Observable<Result> placeToolAsync(@NotNull BaseTool t) {
        // Unlike createSignature, which uses the default placement, an existing tool is placed
        // with the size-aware placeTool.
        return Observable.just(t)
                .compose(placeToolTransformer());
    }

    @Override
    public Observable<Object> loadImageFromUri(@NotNull Uri imageUri, boolean fromCamera) {
        // fromCamera is stored as the upload state's uploading flag.
        return dataSource.loadFromUri(imageUri)
                .map(uploadState -> applyToolOptions(fromCamera, uploadState))
                .compose(applySchedulers());
    }

    @Override
    public Observable<Result> createTextSignature(String text, String fontFamily, String fontSize) {
        // Steps: build a request from the container, convert it to a SessionMessage, upload it
        // while keeping the message, build the text tool, look it up on io, then place it with
        // placeTool on the main thread.
        return Observable.just(text)
                .map(it -> createTextOperation(text, fontFamily, fontSize, it))
                .map(new TextSignatureConverter())
                .flatMap(this::uploadSignature)
                .flatMap(it -> createTextTool((Pair) it))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(it -> saveTextTool((SignatureTextTool) it))
                .compose(placeToolTransformer())
                .compose(applySchedulers());
    }

    private ObservableSource uploadSignature(SessionMessage message) {
        // zipWith pairs the first upload result with the message and completes after one pair, so
        // createTextTool receives both the response id and the properties that were sent.
        return toolRepository.saveSignature(message, isInitialsMode())
                .zipWith(Observable.just(message), Pair::new);
    }
}
