package analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Locale;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.internal.Logger;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

/**
 * 定义 AnalyticsListener 类，实现分析连接器的监听器接口
 * 用于处理分析事件消息
 */
class AnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {

    // 通用事件接收器实例
    private AnalyticsEventReceiver otherSink;
    // 崩溃收集器事件接收器实例
    private AnalyticsEventReceiver crashlyticsSink;

    /**
     * 将事件发送到指定的事件接收器
     *
     * @param sink 事件接收器实例
     * @param name 事件的名称
     * @param params 事件的参数
     */
    private static void dispatchTo(AnalyticsEventReceiver sink, @NonNull String name, @NonNull Bundle params) {
        // 如果事件接收器为空，则直接返回
        if (sink == null) {
            // The sinks stay null until the setters are called, so events arriving earlier are
            // dropped.
            return;
        }
        // 发送事件到事件接收器
        sink.onEvent(name, params);
    }

    /**
     * 根据事件参数的来源，将事件分发到相应的事件接收器
     *
     * @param name 事件的名称
     * @param params 事件的参数
     */
    private void dispatchEvent(@NonNull String name, @NonNull Bundle params) {
        // The "_o" entry holds the event origin. Only "clx" goes to crashlyticsSink; any other
        // value, including a missing key, goes to otherSink.
        String origin = params.getString("_o");
        // 根据来源选择事件接收器
        AnalyticsEventReceiver sink = "clx".equals(origin) ? crashlyticsSink : otherSink;
        // 分发事件到对应的事件接收器
        dispatchTo(sink, name, params);
    }

    /**
     * 当接收到消息时调用的方法
     *
     * @param origin 消息的 ID，仅用于日志
     * @param extras 消息的额外数据
     */
    @Override
    public void onMessageTriggered(int origin, Bundle extras) {
        // 记录日志，指示接收到分析消息
        Logger.getLogger()
                .v(
                        String.format(
                                Locale.US, "Analytics listener received message. ID: %d, Extras: %s", origin, extras));

        // 如果额外数据为空，则直接返回
        if (extras == null) {
            return;
        }

        // 获取事件的名称
        String name = extras.getString("name");
        // 如果事件名称为空，则直接返回
        if (name == null) {
            // Messages without a "name" entry are dropped without being dispatched.
            return;
        }

        // 获取事件的参数
        Bundle params = extras.getBundle("params");
        // 如果参数为空，则创建一个新的 Bundle 实例
        if (params == null) {
            // A missing params bundle becomes an empty one, so dispatchEvent can read "_o" without
            // a null check; such events always go to otherSink.
            params = new Bundle();
        }
        // 分发事件
        dispatchEvent(name, params);
    }

    /**
     * 设置通用事件接收器的方法
     *
     * @param sink 事件接收器实例
     */
    public void setOtherSink(AnalyticsEventReceiver sink) {
        otherSink = sink;
    }

    /**
     * 设置崩溃收集器事件接收器的方法
     *
     * @param crashlyticsSink 事件接收器实例
     */
    public void setCrashlyticsSink(AnalyticsEventReceiver crashlyticsSink) {
        this.crashlyticsSink = crashlyticsSink;
    }
}
