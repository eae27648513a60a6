/*
 * Shows a list of name and address pairs and returns the tapped address to the caller. onCreate
 * builds an EmailPresenter from the image service and default shared preferences, attaches this
 * activity as its EmailsView and starts it. showEmails then either finishes at once on an empty
 * list or fills the RecyclerView through EmailsAdapter. A row click sets RESULT_OK with the chosen
 * address and the caller's request code, then finishes.
 */
package com.dratavo.singleform.email

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.provider.AppServices
import com.dratavo.singleform.SingleFormApplication
import com.dratavo.singleform.databinding.ActivityEmailsBinding
import com.dratavo.common_uses.mvp_base.BaseActivity
import common.IdRes
import common.LayoutIds
import common.StringIds
import views.EmailsView

class EmailsActivity : BaseActivity(), EmailsView {

    private lateinit var presenter: EmailPresenter

    private lateinit var binding: ActivityEmailsBinding

    override fun onRetry() {}

    override fun showEmails(emails: List<Pair<String, String>>) {
        // With no entries, the activity finishes without calling setResult, so the caller receives
        // the default RESULT_CANCELED.
        if (emails.isEmpty()) {
            Toast.makeText(applicationContext, StringIds.no_emails, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            binding.emailsList.adapter = EmailsAdapter(emails) { email ->
                val data = Intent()
                // The request code from the launching intent is echoed back, as -1 when it is
                // absent, so the result can be matched to its request.
                data.putExtra(
                    "EMAILS_REQUEST_CODE",
                    intent.getIntExtra("EMAILS_REQUEST_CODE", -1)
                )
                // The adapter passes the pair's second element, which is the same text shown in
                // emailView.
                data.putExtra("SELECTED_EMAIL", email)
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        binding = ActivityEmailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.close.setOnClickListener { onBackPressed() }

        presenter =
            EmailPresenter(
                AppServices.getInstance(this).imageService,
                PreferenceManager.getDefaultSharedPreferences(SingleFormApplication.getAppContext())
            )

        presenter.attachView(this)
        presenter.start(this)
    }

    /**
     * Binds each pair's first element to the name view and its second to the email view. A row
     * click passes that second element to clickListener.
     */
    class EmailsAdapter(
        private val items: List<Pair<String, String>>,
        private val clickListener: (email: String) -> Unit
    ) :
        RecyclerView.Adapter<EmailsAdapter.EmailViewHolder>() {
        inner class EmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(IdRes.name)
            val emailView: TextView = itemView.findViewById(IdRes.email)
        }

        override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
            holder.run {
                nameView.text = items[position].first
                emailView.text = items[position].second
                // The listener is reset on each bind because holders are recycled, so a reused row
                // never keeps a previous item's click target.
                itemView.setOnClickListener {
                    clickListener.invoke(items[position].second)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder =
            EmailViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(LayoutIds.item_email, parent, false)
            )

        override fun getItemCount(): Int {
            return items.size
        }

    }

}
