/*
 * Fills a list with one row per TermsItem constant in declaration order, so a row's position is an
 * index into values(). Binding sets each row's title from the item's titleRes and a click listener
 * that calls the item's open. The default open shows the item's URL in WebSiteActivity, and only
 * when the string matches the web URL pattern. HOW_TO_DELETE overrides open to start
 * DeleteDataActivity instead and does not use its URL.
 */
package com.dratavo.singleform.terms;

import android.content.Intent;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.StringResourceIds;
import com.dratavo.common_uses.ViewResourceIds;
import com.dratavo.editor.activity.WebSiteActivity;

import base.StringIds;

import ui.DrawableRes;

public class TermsAdapter extends RecyclerView.Adapter<TermsAdapter.TermsViewHolder> {

    private AppCompatActivity activity;
    static class TermsViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView titleView;

        public TermsViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(ViewResourceIds.termsItemContainer);
            titleView = (TextView) itemView.findViewById(ViewResourceIds.termsItemTitle);
        }
    }

    private void onItemClicked(int position, View view) {
        // Positions map to constants in order: 0 terms of service, 1 privacy policy, 2 how to
        // delete.
        TermsItem item = TermsItem.values()[position];
        item.open(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull TermsViewHolder holder, int position) {
        holder.titleView.setText(activity.getString(TermsItem.values()[position].titleRes));
        // The position is captured when the row is bound; rebinding replaces the listener, so a
        // recycled row opens its current item.
        holder.container.setOnClickListener(v -> onItemClicked(position, v));
    }

    @NonNull
    @Override
    public TermsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because the RecyclerView adds it to the parent
        // itself.
        View keyValueView = LayoutInflater.from(activity)
                .inflate(LayoutResourceIds.termsItem, parent, false);
        return new TermsViewHolder(keyValueView);
    }

    public enum TermsItem {
        TERMS_OF_SERVICE(StringIds.termsTitle, StringResourceIds.termsOfServiceUrl),
        PRIVACY_POLICY(StringResourceIds.privacyPolicyTitle, StringResourceIds.privacyPolicyUrl),
        HOW_TO_DELETE(StringResourceIds.deleteDataTitle, StringResourceIds.deleteDataUrl) {
            @Override
            void open(View view, AppCompatActivity activity) {
                Intent activityIntent = DensityUtils.createIntent(activity, DeleteDataActivity.class);
                activity.startActivity(activityIntent);
            }
        },
        /**
         * Ends the constant list so the fields and constructor can follow.
         */
        ;

        public int titleRes;
        public int urlRes;

        TermsItem(int titleRes, int urlRes) {
            this.titleRes = titleRes;
            this.urlRes = urlRes;
        }

        void open(View view, AppCompatActivity activity) {
            String privacyPolicyUrl = activity.getString(urlRes);
            if (Patterns.WEB_URL.matcher(privacyPolicyUrl).matches()) {
                Intent websiteIntent = WebSiteActivity.createIntentWithOptions(
                        activity,
                        privacyPolicyUrl,
                        activity.getString(titleRes),
                        DrawableRes.backIcon,
                        false
                );
                activity.startActivity(websiteIntent);
            }
        }
    }

    public TermsAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The count equals the number of constants, three, matching the values() indexing used in
        // binding and clicks.
        return TermsItem.values().length;
    }
}
