/*
 * Every action reads the revision list back from preferences. loadForms fetches it on an io thread
 * and stores it as JSON under form_config, and selectedRevision decodes it and picks the saved id.
 * The other handlers act only once a revision exists, so before the first load they do nothing.
 * Results arrive on the main thread, and errors go through handleError, which ends loading and
 * shows the message.
 */
package app.main;

import android.content.SharedPreferences;

import com.dratavo.common_uses.data.entity.Revision;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.google.gson.Gson;

import java.util.Map;

import api.FormApi;
import app.provider.AppServices;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The single-form home: loads the form's revisions (kept in the form_config pref for the version
 * picker), keeps the chosen revision, and opens its info page or the editor on a guest account.
 */
public class MainPresenter extends BasePresenter<MainView> {

    static final String FORM_CONFIG_KEY = "form_config";
    static final String SELECTED_FORM_KEY = "selected_form_id";
    static final int EDITOR_REQUEST_CODE = 200;

    private FormApi api;
    private SharedPreferences prefs;

    /**
     * Must run before any other method, since each of them reads api or prefs.
     */
    public void setup(FormApi api, SharedPreferences prefs) {
        this.api = api;
        this.prefs = prefs;
    }

    public void loadForms() {
        view.showLoading();
        disposables.add(api.getFormConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    prefs.edit().putString(FORM_CONFIG_KEY, new Gson().toJson(response.revisions)).apply();
                    showSelectedForm();
                }, this::handleError));
    }

    public void onChooseVersion() {
        Revision revision = selectedRevision();
        if (revision != null) {
            view.openFormVersionDialog(revision.form_id);
        }
    }

    public void onFormVersionSelected(long formId) {
        // Storing the id is enough to switch, because selectedRevision looks it up on every later
        // call.
        prefs.edit().putLong(SELECTED_FORM_KEY, formId).apply();
        showSelectedForm();
    }

    public void onInfoClick() {
        Revision revision = selectedRevision();
        if (revision != null && revision.help != null && !revision.help.isEmpty()) {
            // Only the first help entry is used; a missing "url" value is passed on as null.
            Map<String, String> help = revision.help.get(0);
            view.openFormInfo(help.get("url"));
        }
    }

    public void onFillForm() {
        Revision revision = selectedRevision();
        if (revision == null) {
            return;
        }
        view.showLoading();
        disposables.add(api.createBlankUser(String.valueOf(revision.form_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(login -> {
                    // The guest login is stored before the editor opens, so it is already in the
                    // database when the editor starts.
                    AppServices.getDatabase().storeLoginResponse(login);
                    view.dismissLoading();
                    view.openEditor(login.project_id, login.userId, EDITOR_REQUEST_CODE);
                }, this::handleError));
    }

    @Override
    public void handleError(Throwable throwable) {
        super.handleError(throwable);
        // The view may be null when an error arrives, so only the base handling runs then.
        if (view != null) {
            view.dismissLoading();
            view.showCustomDialog(String.valueOf(throwable.getMessage()));
        }
    }

    private void showSelectedForm() {
        Revision revision = selectedRevision();
        if (view != null) {
            view.dismissLoading();
            if (revision != null) {
                view.showFormName(revision.title);
            }
        }
    }

    /**
     * The revision picked last, else the first one; null before the config has loaded.
     */
    private Revision selectedRevision() {
        // Decoded afresh on each call; with no config stored, Gson returns null for the null
        // string and no revision is chosen.
        Revision[] revisions = new Gson().fromJson(prefs.getString(FORM_CONFIG_KEY, null), Revision[].class);
        if (revisions == null || revisions.length == 0) {
            return null;
        }
        // With revisions 10 and 11: no saved id picks 10, a saved 11 picks 11, and a saved 7 that
        // is no longer listed falls back to 10 below.
        long selected = prefs.getLong(SELECTED_FORM_KEY, revisions[0].form_id);
        for (Revision revision : revisions) {
            if (revision.form_id == selected) {
                return revision;
            }
        }
        return revisions[0];
    }
}
