/*
 * Presenter that loads the tool list at start-up to open the sign screen, and runs a separate
 * signature fetch whose results are discarded but whose errors show the offline dialog. The tool
 * load and the connection checks are kept in the shared disposables set. The signature load lives
 * only in loadDisposable, so cancelLoading stops it and clearSubscriptions does not. A 20-second
 * delayed network check that finds a connection reruns the signature fetch with forceFetch true.
 */
package app.sign.screens;

import android.content.Context;
import android.os.Bundle;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.EditorInterface;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import gallery.NetworkChecker;
import app.parcel.DocumentMetadata;
import signing.SignKind;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignPresenterImpl extends BasePresenter<SignView> implements SignPresenter {

    private NetworkChecker signSource;
    private SignDataSource repository;
    private io.reactivex.disposables.Disposable loadDisposable;
    private io.reactivex.disposables.Disposable connectionDisposable;

    public SignPresenterImpl(SignDataSource repository, NetworkChecker signSource) {
        this.repository = repository;
        this.signSource = signSource;
    }

    private void loadSignData(boolean offlineMode) {
        // Disposing the previous load first keeps at most one signature fetch running; offlineMode
        // is passed on as fetchSignatures' forceFetch flag.
        if (loadDisposable != null) loadDisposable.dispose();
        loadDisposable = repository.fetchSignatures(offlineMode)
                .subscribe(SignPresenterImpl::ignore, this::onLoadError);
    }

    private static void ignore(Object o) {
        // No op
    }

    private void onLoadError(Throwable throwable) {
        getView().showError();
    }

    private void onLoadStart(io.reactivex.disposables.Disposable disposable) {
        getView().showLoading();
    }

    /**
     * The loaded list is not used here; only the page type picks the screen, and SIGN gives
     * isSignature true.
     */
    private void onSignItemsLoaded(SignKind pageType, Context context, List<BaseTool> list) {
        getView().dismissLoading();
        boolean isSignature = pageType == SignKind.SIGN;
        getView().showSignScreen(isSignature, context);
    }

    private void onSignError(Throwable throwable) {
        handleError(throwable);
        getView().dismissLoading();
    }

    private void onConnectionChecked(Boolean connected) {
        if (connected) {
            reloadAfterConnection();
        } else {
            getView().showError();
        }
    }

    @Override
    public void handleError(Throwable throwable) {
        DensityUtils.logError(throwable);
        super.handleError(throwable);
    }

    @Override
    public void reload() {
        loadSignData(false);
    }

    @Override
    public void checkConnection() {
        // Each call overwrites connectionDisposable, while an earlier check keeps running from
        // disposables. After the delay the network is checked off the main thread, and the answer
        // is delivered on the main thread.
        connectionDisposable = io.reactivex.Observable.just(this.signSource)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .delay(20L, TimeUnit.SECONDS)
                .map(NetworkChecker::isNetworkConnected)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionChecked);
        disposables.add(connectionDisposable);
    }

    @Override
    public void initialize(SignKind dataSource,
                           DocumentMetadata documentMetadata,
                           Bundle savedInstanceState,
                           boolean restored,
                           Context context) {
        // Fetching is skipped only when all three hold: a saved state, fragments already restored
        // and the application reporting itself online.
        if (savedInstanceState != null && restored
                && ((EditorInterface) context.getApplicationContext()).isOnline()) return;

        io.reactivex.disposables.Disposable disposable = repository.fetchTools(documentMetadata, dataSource, context)
                .doOnSubscribe(this::onLoadStart)
                .doOnTerminate(getView()::dismissLoading)
                .subscribe(list -> onSignItemsLoaded(dataSource, context, list), this::onSignError);
        disposables.add(disposable);
    }

    @Override
    public void cancelLoading() {
        if (loadDisposable != null) loadDisposable.dispose();
    }

    @Override
    public void clearSubscriptions() {
        disposables.clear();
    }

    @Override
    public void reloadAfterConnection() {
        // Fetches signatures with forceFetch true, then hides the dialogs and drops the pending
        // connection check so it cannot fire again.
        loadSignData(true);
        getView().hideLoading();

        if (connectionDisposable != null) {
            connectionDisposable.dispose();
            connectionDisposable = null;
        }
    }
}
