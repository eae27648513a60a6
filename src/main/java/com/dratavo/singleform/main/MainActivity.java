/*
 * Main screen that passes user actions to a MainPresenter and carries out its MainView callbacks.
 * onCreate resets the counter and progress, gets the presenter from the application, and sets it
 * up with the image service and the default preferences. setupContent then builds the views,
 * attaches this view and asks for the forms. Choosing a version launches FormVersionDialogActivity
 * with request code 103, and the id it returns goes back to the presenter.
 */
package com.dratavo.singleform.main;

import app.base.DialogUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import app.core.DrawableRes;
import app.main.MainPresenter;
import app.main.MainView;
import app.provider.AppServices;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.ExternalAppLauncher;
import com.dratavo.common_uses.ImageContent;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.editor.activity.EditorActivityV2;
import com.dratavo.singleform.SingleFormApplication;
import com.dratavo.singleform.databinding.ActivityMainBinding;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import com.dratavo.singleform.forminfo.FormInfoActivity;
import com.dratavo.singleform.formversiondialog.FormVersionDialogActivity;
import com.dratavo.singleform.terms.TermsActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

public class MainActivity extends BaseMvpActivity implements MainView {

    private ActivityMainBinding binding;
    private MainPresenter presenter;

    /**
     * Runs before the presenter is assigned, so it touches only the counter and the progress
     * indicator.
     */
    private void resetState() {
        saveCounter(0);
        dismissLoading();
    }

    /**
     * Also runs on every configuration change, which inflates a new binding and repeats attachView
     * and loadForms.
     */
    private void setupContent() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        final View view = binding.getRoot();
        setContentView(view);

        binding.terms.setOnClickListener(this::onTermsClick);

        // The view is attached before loadForms is called at the end of this method.
        presenter.attachView(this);

        binding.corner.setColorFilter(Color.WHITE, PorterDuff.Mode.DST_ATOP);

        String previewUrl = "https://preview.example/preview/419/474/419474668.png";

        // Picasso loads the image asynchronously and shows the placeholder until it arrives.
        Picasso.get()
                .load(previewUrl)
                .placeholder(DrawableRes.f)
                .into(binding.previewFrame);
        presenter.loadForms();
    }

    private void onTermsClick(View v) {
        TermsActivity.launch(MainActivity.this);
    }

    @Override
    public void openEditor(String filePath, String fileId, int requestCode) {
        Intent intent = new Intent(MainActivity.this, SingleFormEditorActivity.class);
        // Every editor launch writes to the same temp file name in the temp directory.
        File outputFile = new File(DensityUtils.getTempDir(this), ".tmp_rt.pdf");
        EditorActivityV2.setCommonArgumentsForEditorIntent(intent, filePath, fileId, outputFile);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void openFormVersionDialog(long formId) {
        Intent intent = new Intent(this, FormVersionDialogActivity.class);
        intent.putExtra("FORM_ID_KEY", formId);
        // This request code must match the check in onActivityResult.
        startActivityForResult(intent, 103);
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void refresh() {
        super.refresh();
        presenter.loadForms();
    }

    @Override
    public void showFormName(String formName) {
        binding.tvNameForm.setText(formName);
    }

    @Override
    public void openFormInfo(String url) {
        Intent intent = DensityUtils.createIntent(this, FormInfoActivity.class);
        intent.putExtra("url_key", url);
        startActivity(intent);
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void showCustomDialog(int resId) {
        showCustomDialog(getString(resId));
    }

    @Override
    public void showCustomDialog(String message) {
        // When ImageContent reports the activity invalid, no dialog is shown.
        if (ImageContent.isActivityInvalid(this)) {
            return;
        }
        DialogUtils.showErrorMessage(getSupportFragmentManager(), this, message);
    }

    public void chooseFormVersion(View v) {
        final View view = v;
        // Block repeated taps for a short time
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
        presenter.onChooseVersion();
    }

    @Override
    public void dismissLoading() {
        hideProgress();
    }

    public void fillForm(View view) {
        presenter.onFillForm();
    }

    public void launchDrataVo(View view) {
        ExternalAppLauncher.launch(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                long formId = data.getLongExtra("FORM_ID_KEY", FormVersionDialogActivity.defaultFormId);
                // The sentinel is skipped. This covers a missing extra and the list's header row,
                // which reports -1.
                if (formId != FormVersionDialogActivity.defaultFormId) {
                    presenter.onFormVersionSelected(formId);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the whole layout instead of relying on the old views.
        setupContent();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetState();

        presenter = ((SingleFormApplication) getApplication()).getPresenter(MainPresenter.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SingleFormApplication.getAppContext());
        presenter.setup(AppServices.getInstance(this).getImageService(), prefs);

        setupContent();
    }

    @Override
    protected void onDestroy() {
        // Detached before the superclass teardown, so the presenter stops calling back into this
        // activity.
        presenter.detachView();
        super.onDestroy();
    }

    public void onInfoBtnClick(View view) {
        presenter.onInfoClick();
    }

    @Override
    public void showLoading() {
        showProgress(null);
    }
}
