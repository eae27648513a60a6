/*
 * Presenter contract driven by SignBaseActivity: initialize in onCreate after attaching the view,
 * reload on resume, cancelLoading on pause, clearSubscriptions on destroy, and the connection
 * methods for offline handling.
 */
package app.sign.screens;

import android.content.Context;
import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.MvpView;

import app.parcel.DocumentMetadata;
import signing.SignKind;

public interface SignPresenter extends MvpView {
    void reload();

    void checkConnection();

    void initialize(SignKind dataSource,
                    DocumentMetadata documentMetadata,
                    Bundle savedInstanceState,
                    boolean restored,
                    Context context);

    void cancelLoading();

    void clearSubscriptions();

    void reloadAfterConnection();
}
