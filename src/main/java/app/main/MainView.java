/*
 * Callbacks the home presenter makes to its screen: loading state, the chosen form's title, error
 * dialogs, and navigation to the version picker, the info page and the editor.
 */
package app.main;

import com.dratavo.common_uses.mvp_base.BaseView;

/**
 * The single-form home (com.dratavo.singleform.main.MainActivity) as MainPresenter drives it.
 */
public interface MainView extends BaseView {
    void showLoading();

    void dismissLoading();

    void showFormName(String formName);

    void showCustomDialog(int resId);

    void showCustomDialog(String message);

    void openFormVersionDialog(long formId);

    void openFormInfo(String url);

    void openEditor(String filePath, String fileId, int requestCode);
}
