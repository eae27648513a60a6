/*
 * Abstract activity that hosts the signing flow in one FrameLayout built in code and acts as the
 * view its presenter drives. onCreate builds the components, registers the observer, attaches the
 * view and asks the presenter to load tools. The presenter then calls back with showSignScreen,
 * showError or finishWithResult. Lifecycle and connection events go straight to the presenter, and
 * subclasses only choose the SignKind.
 */
package app.sign.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import com.google.gson.Gson;
import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.StringResourceIds;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;

import app.base.DialogUtils;
import ids.ViewIds;
import injection.SignComponent;
import injection.SignComponentFactory;
import injection.SignModule;
import app.parcel.DocumentMetadata;
import app.parcel.ParcelIntents;
import provider.ScreenComponentProvider;
import app.editor.remote.EditorRemoteRepository;
import screen.ScreenComponent;
import screen.ScreenComponentFactory;
import screen.ScreenModule;
import app.signature.SignatureToolsFragment;
import signing.SignKind;
import app.base.Result;

public abstract class SignBaseActivity extends BaseMvpActivity implements SignView, ScreenComponentProvider {

    SignPresenter presenter;

    LifecycleObserver lifecycleObserver;

    protected FrameLayout contentFrame;

    private SignComponent component;
    private ScreenComponent screenComponent;

    /**
     * The sign component is built first because the screen component takes its dependencies;
     * getScreenComponent returns null until this has run in onCreate.
     */
    private void initComponents() {
        component = SignComponentFactory.builder()
                .signModule(new SignModule(this, this))
                .build();

        component.inject(this);

        screenComponent = ScreenComponentFactory.builder()
                .screenModule(new ScreenModule(
                        component.getDependencies(),
                        this,
                        EditorRemoteRepository.getInstance(this)))
                .build();
    }

    private void showFallbackDialog() {
        DialogUtils.showLoading(this, getSupportFragmentManager());
    }

    /**
     * Any loading dialog is dismissed before the offline dialog is shown, so the two are not
     * stacked.
     */
    @Override
    public void showError() {
        DialogUtils.dismissLoading(getSupportFragmentManager());

        String errorText = getString(StringResourceIds.noConnectionMessage);
        DialogUtils.showOfflineGalleryDialog(getSupportFragmentManager(), this, errorText);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Either condition empties the whole back stack first, so the new fragment becomes the
        // only entry. Every transaction is still added to the back stack under the class's simple
        // name, which onBackPressed depends on.
        if (addToBackStack || fragment instanceof SignatureToolsFragment) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentManager.beginTransaction().replace(contentFrame.getId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissOfflineGallery(getSupportFragmentManager());
        DialogUtils.dismissLoading(getSupportFragmentManager());
    }

    @Override
    public ScreenComponent getScreenComponent() {
        return screenComponent;
    }

    @Override
    public void showSignScreen(boolean isSignature, Context context) {
        // Passes false, yet a SignatureToolsFragment still clears the back stack in
        // replaceFragment.
        replaceFragment(SignatureToolsFragment.newInstance(isSignature), false);
    }

    @Override
    public void onBackPressed() {
        // Every fragment sits on the back stack, so popping the last one would leave an empty
        // container; the count is checked after super.
        super.onBackPressed();

        // Exit from the activity if last fragment was removed from the backstack
        if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
            finish();
        }
    }

    @Override
    public void onClickPositive(Object callbackMessage, int dialogId) {
        // The positive button of dialog 132 returns the launching intent with OFFLINE_EXTRA_KEY
        // set to true as an OK result. Dialog 117 opens the intent built from this package name,
        // and other ids go to the base class.
        if (dialogId == 132) {
            getIntent().putExtra("OFFLINE_EXTRA_KEY", true);
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (dialogId == 117) {
            startActivity(DensityUtils.createPackageIntent(getPackageName()));
        } else {
            super.onClickPositive(callbackMessage, dialogId);
        }
    }

    @Override
    protected void onConnectionLost() {
        super.onConnectionLost();
        // A lost connection reuses showError, which dismisses loading and shows the offline
        // dialog.
        showError();
    }

    @Override
    protected void onConnectionSuccess() {
        super.onConnectionSuccess();
        presenter.reloadAfterConnection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The container gets a fixed id because replaceFragment targets contentFrame's id.
        contentFrame = new FrameLayout(this);
        contentFrame.setId(ViewIds.signContainer);
        setContentView(contentFrame);

        initComponents();

        getLifecycle().addObserver(lifecycleObserver);
        presenter.attachView(this);
        // Existing fragments mean the screen was restored; with a saved state and the app online,
        // the presenter then skips refetching tools.
        boolean restored = getSupportFragmentManager().getFragments().size() > 0;
        presenter.initialize(
                createSignDataSource(),
                ParcelIntents.getParcelableData(getIntent()),
                savedInstanceState,
                restored,
                this
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearSubscriptions();
    }

    @Override
    public void onNegativeClick(int dialogId) {
        if (dialogId == 132) {
            // The negative button of dialog 132 starts a delayed connection check and shows the
            // loading dialog while it waits.
            presenter.checkConnection();
            showFallbackDialog();
        } else {
            super.onNegativeClick(dialogId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: each pause cancels the signature load and each resume starts a new
        // one.
        presenter.cancelLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.reload();
    }

    @Override
    public String[] getPageIds() {
        final DocumentMetadata data = ParcelIntents.getParcelableData(getIntent());
        return data.getTags();
    }

    @Override
    public void finishWithResult(Result result) {
        // A fresh intent is built instead of reusing the launching one. sign_type is added only
        // when non-empty, while the tool content is always serialised with Gson under json.
        Intent intent = new Intent();

        if (!TextUtils.isEmpty(result.getSignType())) {
            intent.putExtra("sign_type", result.getSignType());
        }
        intent.putExtra("json", new Gson().toJson(result.getTool()
                .getProperties().getContent()));
        intent.putExtra("local_id", result.getLocalId());
        intent.putExtra("page_id", result.getPageId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public SignKind getSignDataSource() {
        return createSignDataSource();
    }

    public abstract SignKind createSignDataSource();
}
