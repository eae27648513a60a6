package analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.firebase.inject.Deferred;

import com.google.firebase.crashlytics.internal.Logger;

import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

/**
 * 定义 AnalyticsBridge 类，用于连接分析功能和事件记录功能
 */
public class AnalyticsBridge {

    // 存储待处理的事件监听器列表
    private final List<com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler> pendingListeners;
    // 分析提供者接口的实例
    private final Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsProvider;
    // 用于存储监听器中心的变量
    private volatile BreadcrumbSource listener;
    // 用于记录事件的事件记录器实例
    private volatile com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger eventLogger;

    /**
     * 构造函数，初始化 AnalyticsBridge 实例
     *
     * @param analyticsProvider 分析提供者实例，用于获取分析服务
     */
    public AnalyticsBridge(Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsProvider) {
        // The DisabledBreadcrumbSource hub passed here is what addListener tests for. While it stays in place, each
        // added listener is also kept in pendingListeners so it can be replayed onto the later
        // hub.
        this(analyticsProvider, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
    }

    /**
     * 注册监听器的方法，当分析服务可用时触发回调
     */
    private void registerListener() {
        // 当分析服务可用时，调用 onAnalyticsAvailable 方法
        analyticsProvider.whenAvailable(this::onAnalyticsAvailable);
    }

    /**
     * 记录事件的方法
     *
     * @param name 事件的名称
     * @param params 事件的参数
     */
    private void logEvent(String name, Bundle params) {
        // eventLogger is volatile and replaced once in onAnalyticsAvailable. Events logged before
        // then go to the logger given to the constructor (UnavailableAnalyticsEventLogger by default).
        eventLogger.logEvent(name, params);
    }

    /**
     * 添加事件监听器的方法
     *
     * @param eventListener 要添加的事件监听器
     */
    private void addListener(com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler eventListener) {
        // 同步块，确保线程安全
        synchronized (this) {
            // 如果当前监听器是空实现，则将新监听器添加到待处理列表中
            if (listener instanceof DisabledBreadcrumbSource) {
                // A listener is both recorded and handed to the current hub. Once listener is no
                // longer a DisabledBreadcrumbSource, nothing more is buffered.
                pendingListeners.add(eventListener);
            }
            // 添加事件监听器
            listener.registerBreadcrumbHandler(eventListener);
        }
    }

    /**
     * 当分析服务可用时的回调方法
     *
     * @param providerResult 分析服务提供者的结果
     */
    private void onAnalyticsAvailable(com.google.firebase.inject.Provider providerResult) {
        // 记录日志，指示 AnalyticsConnector 现在可用
        Logger.getLogger().d("AnalyticsConnector now available.");
        // 从提供者结果中获取分析连接器实例
        com.google.firebase.analytics.connector.AnalyticsConnector analyticsConnector = (com.google.firebase.analytics.connector.AnalyticsConnector) providerResult.get();
        // 创建连接器事件记录器
        com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger connectorEventLogger = new com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger(analyticsConnector);
        // 创建分析监听器
        AnalyticsListener analyticsListener = new AnalyticsListener();
        // 注册分析监听器
        com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle registration =
                registerAnalyticsListener(analyticsConnector, analyticsListener);

        // 如果注册成功
        if (registration != null) {
            // 记录日志，指示成功注册 Firebase Analytics 监听器
            Logger.getLogger().d("Registered Firebase Analytics listener.");
            // 创建缓冲监听器中心
            com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver bufferingListenerHub = new com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver();
            // 创建超时事件记录器
            com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger timeoutEventLogger =
                    new com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger(connectorEventLogger, 500, TimeUnit.MILLISECONDS);

            // 同步块，确保线程安全
            synchronized (this) {
                // 将待处理的事件监听器添加到缓冲监听器中心
                for (com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler eventListener : pendingListeners) {
                    // Replays every listener added before the connector arrived. This runs under
                    // the same lock as addListener, so a listener added during the swap lands
                    // either in pendingListeners before this loop or on the new hub.
                    bufferingListenerHub.registerBreadcrumbHandler(eventListener);
                }
                // 设置分析监听器的其他接收器
                analyticsListener.setOtherSink(bufferingListenerHub);
                // 设置分析监听器的崩溃收集器接收器
                analyticsListener.setCrashlyticsSink(timeoutEventLogger);

                // 更新监听器和事件记录器
                listener = bufferingListenerHub;
                // Both fields change together inside the lock. Because they are volatile, the next
                // logEvent or addListener call uses the new objects; 500 ms is the value passed
                // with the connector-backed logger.
                eventLogger = timeoutEventLogger;
            }
        } else {
            // 记录警告日志，指示无法注册 Firebase Analytics 监听器
            Logger.getLogger()
                    .w(
                            "Could not register Firebase Analytics listener; a listener is already"
                                    + " registered.");
        }
    }

    /**
     * 注册分析监听器的方法
     *
     * @param analyticsConnector 分析连接器实例
     * @param analyticsListener 要注册的分析监听器实例
     * @return 注册信息，注册失败时返回 null
     */
    private static com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsListener(
            @NonNull com.google.firebase.analytics.connector.AnalyticsConnector analyticsConnector,
            @NonNull AnalyticsListener analyticsListener) {
        // 尝试使用 "clx" 作为 origin 注册监听器
        com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle registration =
                analyticsConnector.registerAnalyticsConnectorListener("clx", analyticsListener);

        // 如果注册失败
        if (registration == null) {
            // 记录日志，指示无法使用 "clx" 作为 origin 注册监听器
            Logger.getLogger()
                    .d("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            // 尝试使用 "crash" 作为 origin 注册监听器
            registration = analyticsConnector.registerAnalyticsConnectorListener("crash", analyticsListener);

            // 如果使用 "crash" 作为 origin 注册成功
            if (registration != null) {
                // 记录警告日志，提示用户更新到最新的 Google Analytics for Firebase SDK
                Logger.getLogger()
                        .w(
                                "A new version of the Google Analytics for Firebase SDK is now"
                                        + " available. For improved performance and compatibility with"
                                        + " Crashlytics, please update to the latest version.");
            }
        }

        // Null means registration failed for both the "clx" and "crash" origins. The caller then
        // only logs a warning and keeps the initial hub and logger.
        return registration;
    }

    /**
     * 获取事件记录器的方法
     *
     * @return 事件记录器实例
     */
    public com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger getEventLogger() {
        // 返回一个把事件转交给 logEvent 的事件记录器
        return this::logEvent;
    }

    /**
     * 获取监听器中心的方法
     *
     * @return 监听器中心实例
     */
    public BreadcrumbSource getListener() {
        // 返回一个把监听器转交给 addListener 的监听器中心
        return this::addListener;
    }

    /**
     * AnalyticsBridge 构造函数，初始化相关成员变量并注册监听器
     *
     * @param analyticsProvider 分析提供者实例，用于获取分析服务
     * @param listener 监听器中心实例，用于管理事件监听器
     * @param logger 事件记录器实例，用于记录事件
     */
    public AnalyticsBridge(Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsProvider, @NonNull BreadcrumbSource listener, @NonNull com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger logger) {
        // 赋值分析提供者实例
        this.analyticsProvider = analyticsProvider;
        // 赋值监听器中心实例
        this.listener = listener;
        // 初始化 pendingListeners 为新的 ArrayList 实例
        this.pendingListeners = new ArrayList<>();
        // 赋值事件记录器实例
        this.eventLogger = logger;
        // 注册监听器，当分析服务可用时执行相应操作
        registerListener();
    }
}
