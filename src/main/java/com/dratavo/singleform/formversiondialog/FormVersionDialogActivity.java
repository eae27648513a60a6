/*
 * Shows the form revisions stored as a JSON array under "form_config" in the default shared
 * preferences and returns the one the user picks. The caller passes the current form id under
 * "FORM_ID_KEY", and the adapter receives it. A click sends the launching intent back with
 * RESULT_OK and the clicked row's id under the same key. With no stored config, the activity
 * cancels and closes at once.
 */
package com.dratavo.singleform.formversiondialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.RevisionAdapter;
import app.core.DimenIds;
import app.core.IdRes;
import app.core.LayoutIds;

import com.google.gson.Gson;
import com.dratavo.common_uses.data.entity.Revision;
import com.dratavo.singleform.SingleFormApplication;

import java.util.Arrays;
import java.util.List;

public class FormVersionDialogActivity extends FragmentActivity {

    /**
     * Fallback when the intent has no form id. MainActivity ignores any returned id equal to this
     * value.
     */
    public static int defaultFormId = -1;

    private long formId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.l);

        getWindow().setStatusBarColor(Color.parseColor("#80000000"));

        formId = getIntent().getLongExtra("FORM_ID_KEY", defaultFormId);

        String config = PreferenceManager.getDefaultSharedPreferences(SingleFormApplication.getAppContext())
                .getString("form_config", null);
        // A null or empty preference means there is nothing to list, so the caller gets
        // RESULT_CANCELED.
        if (TextUtils.isEmpty(config)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Gson parses the whole string as an array of Revision, and Arrays.asList wraps it in a
        // fixed-size list.
        List<Revision> versions = Arrays.asList(new Gson().fromJson(config, Revision[].class));

        ListView formVersions = (ListView) findViewById(IdRes.i0);

        // Empty spacer at the top of the list
        View headerView = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, (int) getResources().getDimension(DimenIds.a));
        headerView.setLayoutParams(params);
        // The header takes list position 0. The ListView wraps the adapter in a header-aware
        // adapter, which reports id -1 for header rows, the same value as defaultFormId.
        formVersions.addHeaderView(headerView);

        formVersions.setAdapter(new RevisionAdapter(versions, formId));

        formVersions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reusing the launching intent sends its other extras back along with the result.
                Intent intent = getIntent();
                intent.putExtra("FORM_ID_KEY", id);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * No result is set here, so the caller sees the default RESULT_CANCELED. The exit animation is
     * suppressed.
     */
    public void closeDialog(View view) {
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the default close animation that finishing after a back press would otherwise
        // play.
        this.overridePendingTransition(0, 0);
    }
}
