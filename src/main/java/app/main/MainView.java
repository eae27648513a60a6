package app.main;

/**
 * The single-form home (com.dratavo.singleform.main.MainActivity) as MainPresenter drives it.
 */
public interface MainView {
    void showLoading();

    void dismissLoading();

    void showFormName(String formName);

    void showCustomDialog(int resId);

    void showCustomDialog(String message);

    void openFormVersionDialog(long formId);

    void openFormInfo(String url);

    void openEditor(String filePath, String fileId, int requestCode);
}
