/*
 * Application object that also acts as auth provider and editor host for shared form-editor code.
 * onCreate stores the application context statically, starts AppServices and the click-stream SDK,
 * and on release builds also starts the session holder and crash collection. Network calls
 * (requestData, sendEvent, openLink, getSessionToken) are delegated to SessionUtils, passing this
 * object. The online flag changes only through setOnline, which logs the transitions and flushes
 * buffered click events on reconnect. showStatusDialog reads that flag to choose between an
 * offline notice and the done bottom menu. Presenters are cached per class, so each class is built
 * at most once while the cache holds it.
 */
package com.dratavo.singleform;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.dratavo.common_uses.AuthBundle;
import com.dratavo.common_uses.AuthProvider;
import com.dratavo.common_uses.CommonStrings;
import com.dratavo.common_uses.EditorInterface;
import com.dratavo.common_uses.SessionUtils;
import com.dratavo.common_uses.ToolUtils;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.common_uses.mvp_base.BaseView;
import com.dratavo.singleform.help.HelpActivity;

import app.bottommenu.BottomMenuDialogFragment;
import holder.SessionHolder;
import app.provider.AppServices;

import formresources.IdRes;
import formresources.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import uiresources.ThemeRes;
import uiresources.ViewIds;
import uiresources.LayoutIds;
import uiresources.StringRes;

import analytics.AnalyticsTracker;
import app.database.ClickStreamSDK;

public class SingleFormApplication extends Application implements AuthProvider, EditorInterface {
	/**
	 * Null until onCreate assigns it, so getAppContext and isDebug must not be used before then.
	 */
	private static Context appContext;
	/**
	 * Starts true, so the first setOnline(false) counts as a transition and logs offline_start.
	 */
	private boolean online = true;
	private ClickStreamSDK clickStream;
	/**
	 * Keyed by presenter class and filled lazily by getPresenter.
	 */
	public Map<Class, BasePresenter<?>> presenters = new HashMap<>();

	public static Context getAppContext() {
		return appContext;
	}

	public static boolean isDebug() {
		try {
			String packageName = appContext.getPackageName();
			final String className;
			// Package "a.b.singleform" gives "a.b.BuildConfig": the last segment is dropped. A
			// package without "singleform", such as "a.b", gives "a.b.BuildConfig" as is.
			if (packageName.contains("singleform")) {
				className = packageName.substring(0, packageName.lastIndexOf(".")) + ".BuildConfig";
			} else {
				className = packageName + ".BuildConfig";
			}
			Class<?> aClass = Class.forName(className);
			// The static DEBUG field is read by reflection. Any lookup failure is logged and
			// reported as false, so a missing class means "not debug".
			return (Boolean) aClass.getField("DEBUG").get(null);
		} catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
			ToolUtils.logException(e);
		}
		return false;
	}

	private static void dismissDialogForOk(Dialog dialog, View view) {
		dialog.dismiss();
	}

	private static void dismissDialogForCancel(Dialog dialog, View view) {
		dialog.dismiss();
	}

	/**
	 * Log error method
	 */
	public static void logError(String TAG, Throwable e) {
		// Logs only in debug builds, and only when the throwable has a message, since Log.e needs
		// a message string.
		if (isDebug() && e.getMessage() != null) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Every user of this app is a guest, so the editor's done always lands here: the done menu
	 * (or, offline, the offline notice) of showStatusDialog.
	 */
	@Override
	public void handleBlankUser(FragmentActivity activity) {
		showStatusDialog(activity);
	}

	/**
	 * This app has no signing workflow and so no review-and-send screen: the editor just closes.
	 */
	@Override
	public void openReviewAndSend(FragmentActivity activity, String projectJson) {
		activity.finish();
	}

	/**
	 * This app has no signing workflow and so no screen for managing signers: the editor just
	 * closes.
	 */
	@Override
	public void openManageSigners(FragmentActivity activity, String projectJson, Map<String, Integer> roleFieldCounts) {
		activity.finish();
	}

	@Override
	public void openHelp(FragmentActivity activity) {
		Intent intent = ToolUtils.createIntent(activity, HelpActivity.class);
		intent.putExtra("fileName", activity.getIntent().getStringExtra("fileName"));
		// The file name from the editor's launching intent is passed on. The result comes back to
		// that activity's onActivityResult under request code 167.
		activity.startActivityForResult(intent, 167);
	}

	@Override
	public Observable requestData(String url, String body, String type) {
		return SessionUtils.requestData(this, url, body, type);
	}

	@Override
	public void sendEvent(Context context, String action, Map data) {
		SessionUtils.sendEvent(this, context, action, data);
	}

	@Override
	public void openLink(Context context, String link) {
		SessionUtils.openLink(this, context, link);
	}

	@Override
	public void showStatusDialog(FragmentActivity activity) {
		// Offline branch: a non-cancelable notice whose only visible button is OK, so back and
		// outside taps cannot close it.
		if (!isOnline()) {
			Dialog dialog = new Dialog(activity, ThemeRes.dialogTheme);
			dialog.setContentView(LayoutIds.dialog_status);
			((TextView) dialog.findViewById(IdRes.title)).setText(CommonStrings.offlineTitle);
			((TextView) dialog.findViewById(ViewIds.dialogMessage)).setText(CommonStrings.offlineMessage);
			Button mCancelButton = dialog.findViewById(ViewIds.dialogCancel);
			mCancelButton.setVisibility(View.GONE);
			Button mOkButton = dialog.findViewById(ViewIds.dialogOk);
			mOkButton.setText(getString(StringRes.ok));
			dialog.setCancelable(false);
			mCancelButton.setOnClickListener(view -> dismissDialogForCancel(dialog, view));
			mOkButton.setOnClickListener(v -> dismissDialogForOk(dialog, v));
			dialog.show();
		} else {
			// Online branch: the done menu is built with an empty item list and the EditorDone
			// type.
			BottomMenuDialogFragment bottomMenu = new BottomMenuDialogFragment(
					activity.getSupportFragmentManager(),
					new ArrayList<>(),
					getString(StringIds.menuTitle),
					null,
					0,
					getString(StringIds.menuButton),
					null,
					BottomMenuDialogFragment.BottomMenuType.EditorDone
			);

			bottomMenu.showSheet();
		}
	}

	@Override
	public void setOnline(boolean online) {
		// Only real changes are logged. Going true→false logs offline_start, false→true logs
		// offline_finish, and a repeated value logs nothing.
		if (this.online && !online) {
			AnalyticsTracker.getInstance(this).logEvent("offline_start");
		}
		if (!this.online && online) {
			AnalyticsTracker.getInstance(this).logEvent("offline_finish");
			// Back online: the events kept while offline go out now.
			clickStream.flush();
		}
		this.online = online;
	}

	@Override
	public String getSessionToken() {
		return SessionUtils.getSessionToken(this);
	}

	@SuppressWarnings("unchecked")
	public <P extends BasePresenter<V>, V extends BaseView> P getPresenter(Class presenterClass) {
		// On a cache miss, the class's no-arg constructor is called reflectively. If that fails,
		// the error is logged, null is returned and nothing is cached, so the next call tries
		// again.
		P presenter = (P) presenters.get(presenterClass);
		if (presenter == null) {
			try {
				presenter = (P) presenterClass.newInstance();
				presenters.put(presenterClass, presenter);
			} catch (InstantiationException | IllegalAccessException e) {
				ToolUtils.logException(e);
			}
		}
		return presenter;
	}

	@Override
	public AuthBundle getAuthBundle() {
		// Built from the stored login response plus the auth client string resource.
		LoginResponse loginResponse = AppServices.getDatabase().getLoginResponse();
		return new AuthBundle(loginResponse.userId, loginResponse.token, getString(StringIds.authClient));
	}

	@Override
	public String getProjectKey() {
		return "etaxfiller";
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public void onCreate() {
		// Assigned first so that getAppContext and isDebug work for code run during the rest of
		// onCreate.
		appContext = getApplicationContext();
		AppServices.getInstance(this);
		clickStream = ClickStreamSDK.start(this, getString(StringIds.authClient));
		// The session holder and crash collection are started only on release builds; debug builds
		// skip both.
		if (ToolUtils.isReleaseBuild(this)) {
			SessionHolder.init(appContext);
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
		}
		super.onCreate();
	}
}
