/*
 * The editor reaches back into its host through this contract: help and status screens, network
 * requests as Rx Observables, analytics events, links, the online flag and the signer screens.
 * SessionUtils offers static bodies matching requestData, sendEvent and openLink. addRole and
 * getBuildType have default bodies.
 */
package com.dratavo.common_uses;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Implemented by the application: what the editor module asks of the app that hosts it.
 */
public interface EditorInterface {
    void openHelp(FragmentActivity activity);

    Observable requestData(String url, String body, String type);

    void sendEvent(Context context, String action, Map data);

    void openLink(Context context, String link);

    void showStatusDialog(FragmentActivity activity);

    void setOnline(boolean online);

    boolean isOnline();

    /**
     * Adds a signer role (recipient) to the document and hands back its id. This app has no
     * signers' server, so the id is made here; the role itself is saved with the project's roles.
     */
    default Observable<String> addRole(String uid, String name, String color) {
        // fromCallable runs only on subscription, so each subscriber gets a fresh random id, and
        // nothing happens without a subscriber.
        return Observable.fromCallable(() -> java.util.UUID.randomUUID().toString());
    }

    /**
     * The editor is done for a guest (blank) user: the host offers what a guest can do next.
     */
    void handleBlankUser(FragmentActivity activity);

    /**
     * Opens the host's review-and-send screen for the project.
     */
    void openReviewAndSend(FragmentActivity activity, String projectJson);

    /**
     * Opens the host's screen for managing the project's signers, given how many fields each
     * role (by id) has.
     */
    void openManageSigners(FragmentActivity activity, String projectJson, Map<String, Integer> roleFieldCounts);

    /**
     * "debug" for a debuggable build, else "release".
     */
    default String getBuildType() {
        // The implementing object must itself be a Context, such as the Application, because this
        // is cast to one.
        return DensityUtils.isDebuggable((Context) this) ? "debug" : "release";
    }
}
