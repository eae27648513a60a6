/*
 * Reports whether the device has a connected active network, querying ConnectivityManager through
 * a weakly held Activity.
 */
package gallery;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

/**
 * 定义 NetworkChecker 类，用于检查设备的网络连接状态
 */
public class NetworkChecker {

    // 持有活动的弱引用，防止内存泄漏
    private WeakReference<Activity> activityRef;

    /**
     * NetworkChecker 类的构造函数
     *
     * @param activity 需要检查网络连接状态的活动实例
     */
    public NetworkChecker(Activity activity) {
        // 初始化活动的弱引用
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 检查设备是否已连接到网络
     *
     * @return 若设备已连接到网络，返回 true；否则返回 false
     */
    public boolean isNetworkConnected() {
        // The Activity may have been garbage collected since construction; with no Activity to
        // reach the system service through, the check reports no connection.
        Activity activity = activityRef.get();
        if (activity == null) {
            return false;
        }
        // 获取连接管理器实例
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取当前活动的网络信息
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // 检查网络信息是否不为空且已连接
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
