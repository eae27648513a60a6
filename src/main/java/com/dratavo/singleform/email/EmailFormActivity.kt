/*
 * Runs a form that collects sender, recipient, copy, subject and message, and hands them to
 * EmailPresenter for sending along with a project id taken from the launching intent. Every text
 * change re-checks the three address fields to enable the send button, and leaving a field that
 * holds a malformed address opens a blocking dialog. An address field can be filled from contacts:
 * a tap asks for the contacts permission, then opens either the system email picker, whose result
 * arrives in onActivityResult, or EmailsActivity, whose result arrives through
 * emailPickerLauncher. A contacts loader started at the same time supplies autocomplete
 * suggestions, and it is destroyed once the presenter shows the sent screen.
 */
package com.dratavo.singleform.email

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.base.DialogUtils
import app.fragment.ExitFragment
import app.provider.AppServices
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.ExternalAppLauncher
import com.dratavo.common_uses.PermissionHelper
import com.dratavo.common_uses.StringResourceIds
import com.dratavo.singleform.SingleFormApplication
import com.dratavo.singleform.databinding.ActivityEmailFormBinding
import shared.ContainerIds
import com.dratavo.common_uses.mvp_base.BaseActivity
import base.DialogIds
import base.IdRes
import views.EmailsView
import contacts.ContactEmailUtils
import kotlin.Pair
import res.LayoutIds
import res.StringRes
import res.ThemeIds
import res.ViewIds
import analytics.AnalyticsTracker

/**
 * Serves as the presenter's view, as the text watcher for all three address fields, and as the
 * callback target for the contacts loader with id 0.
 */
class EmailFormActivity : BaseActivity(), EmailsView, TextWatcher, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Read from the PROJECT_ID_EXTRA extra in onCreate and passed unchanged to presenter.send;
     * stays null when the extra is absent.
     */
    private var projectId: String? = null
    private lateinit var presenter: EmailPresenter
    private lateinit var toInput: AutoCompleteTextView
    private lateinit var ccInput: AutoCompleteTextView
    private var subjectInput: EditText? = null
    private var messageInput: EditText? = null
    private var permissionHelper: PermissionHelper? = null
    private lateinit var binding: ActivityEmailFormBinding

    /**
     * One shared listener instance, so showInvalidEmailDialog can detach it from the three address
     * fields and onInvalidEmailDialogOk can put the same instance back.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        onEmailFocusChanged(view, hasFocus)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onAddFragmentClicked(view: View) {
        showOverlayFragment()
    }

    /**
     * Adds a new ExitFragment to the container on each call, without a back-stack entry.
     */
    private fun showOverlayFragment() {
        val fragmentManager = supportFragmentManager
        val exitFragment = ExitFragment()
        fragmentManager.beginTransaction().add(ContainerIds.fragment_container, exitFragment).commit()
    }

    /**
     * Closes the keyboard using the window token of the tapped send button, then reads the form
     * values and sends them.
     */
    private fun hideKeyboardAndSend(view: View) {
        val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        sendEmail()
    }

    /**
     * Receives results only from EmailsActivity; because this launcher has no request code of its
     * own, the code travels back inside the result intent.
     */
    private val emailPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onEmailPicked(it)
    }

    private fun onEmailPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing data intent or extra yields null or -1, and both fall to the else branch,
            // which fills the copy field. For example, code 3 fills the sender field and code 1
            // fills the recipient field.
            val requestCode = data?.getIntExtra("EMAILS_REQUEST_CODE", -1)
            val include = when (requestCode) {
                3 -> binding.fromEmail
                1 -> binding.dropDownAnchor
                else -> binding.ccIncludeEmail
            }
            val textView = include.root.findViewById<AutoCompleteTextView>(IdRes.to_et)
            textView.setText(data?.getStringExtra("SELECTED_EMAIL"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper = PermissionHelper(this)
        binding = ActivityEmailFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            SingleFormApplication.getAppContext()
        )
        presenter = EmailPresenter(
            AppServices.getInstance(this).imageService,
            defaultSharedPreferences
        )
        presenter.attachView(this)

        if (intent != null) {
            projectId = intent.getStringExtra("PROJECT_ID_EXTRA")
        }

        // Starts disabled, and afterTextChanged enables it once the addresses validate. The
        // watcher is attached to the sender field before that field is pre-filled below, so the
        // pre-fill already runs the check. The button still stays off while the recipient field is
        // empty.
        binding.buttonAction.isEnabled = false
        binding.buttonAction.setOnClickListener { view -> onSendClicked(view) }
        binding.dropDownAnchor.root
            .findViewById<ImageView>(IdRes.pick_contact)
            .setOnClickListener { view -> onDropDownPickClicked(view) }
        binding.fromEmail.root
            .findViewById<ImageView>(IdRes.pick_contact)
            .setOnClickListener { view -> onFromPickClicked(view) }
        binding.ccIncludeEmail.root
            .findViewById<ImageView>(IdRes.pick_contact)
            .setOnClickListener { view -> onCcPickClicked(view) }
        binding.fromEmail.root
            .findViewById<AutoCompleteTextView>(IdRes.to_et)
            .addTextChangedListener(this)
        toInput = binding.dropDownAnchor.root.findViewById<AutoCompleteTextView>(IdRes.to_et)
        binding.fromEmail.root
            .findViewById<AutoCompleteTextView>(IdRes.to_et).onFocusChangeListener = focusChangeListener
        // Makes the recipient suggestions drop-down as wide as the screen in pixels.
        toInput.dropDownWidth = resources.displayMetrics.widthPixels
        toInput.addTextChangedListener(this)
        toInput.onFocusChangeListener = focusChangeListener
        ccInput = binding.ccIncludeEmail.root.findViewById<AutoCompleteTextView>(IdRes.to_et)
        ccInput.addTextChangedListener(this)
        // Opens the copy field's suggestions under the view with id drop_down_anchor instead of
        // under the field itself.
        ccInput.setDropDownAnchor(IdRes.drop_down_anchor)
        ccInput.onFocusChangeListener = focusChangeListener
        binding.ccIncludeEmail.root.findViewById<TextView>(IdRes.to)
            .setText(StringRes.cc)
        binding.fromEmail.root
            .findViewById<TextView>(IdRes.to)
            .setText(StringRes.from)

        subjectInput = findViewById<EditText>(IdRes.subject_et)
        messageInput = findViewById<EditText>(IdRes.message_et)

        // Falls back to the label "File" when the launching intent carries no file name.
        var str = "File"
        binding.textViewFileName.text = (intent.getStringExtra("FILE_NAME_EXTRA")
            ?: str)
        // Pre-fills the sender with the address stored under "saved_email" in the default shared
        // preferences, or leaves it empty when none is stored.
        binding.fromEmail.root
            .findViewById<TextView>(IdRes.to_et)
            .setText(
                PreferenceManager.getDefaultSharedPreferences(applicationContext).getString(
                    "saved_email", ""
                )
            )
        binding.close.setOnClickListener { view -> onCloseClicked(view) }
        // Wires the exit button only when the layout contains a view with that id.
        if (binding.root.findViewById<View>(ViewIds.exit_button) != null) {
            binding.root.findViewById<View>(ViewIds.exit_button).setOnClickListener { view ->
                onAddFragmentClicked(
                    view
                )
            }
        }
    }

    private val TAG = EmailFormActivity::class.java.simpleName

    /**
     * Reads all five fields at tap time, logs the click event, then leaves sending to the
     * presenter. The button state reflects only the address checks made in afterTextChanged.
     */
    private fun sendEmail() {
        val fromEmail =
            binding.fromEmail.root.findViewById<AutoCompleteTextView>(IdRes.to_et).text.toString()
        val toEmail = toInput.text.toString()
        val ccEmail = ccInput.text.toString()
        val subjectText = subjectInput?.text.toString()
        val messageText = messageInput?.text.toString()

        AnalyticsTracker.getInstance(this).logEvent("tax_send_email_clicks")

        presenter.send(fromEmail, toEmail, ccEmail, subjectText, messageText, projectId)
    }

    // Request codes: 1 = "to" field, 2 = "cc" field, 3 = "from" field.
    private fun pickContact(requestCode: Int) {
        requestContactsPermission(requestCode)
    }

    /**
     * Maps the request code to an address field the same way onEmailPicked does. It then reads the
     * DATA1 column, which holds the address, from the first row of the picked email entry. A null
     * intent or URI leaves the field unchanged, query errors are only logged, and the finally
     * block closes the cursor whenever one was opened.
     */
    private fun readContactEmail(data: Intent?, requestCode: Int) {
        val include = when (requestCode) {
            1 -> binding.dropDownAnchor
            3 -> binding.fromEmail
            else -> binding.ccIncludeEmail
        }
        val textView = include.root.findViewById<AutoCompleteTextView>(IdRes.to_et)
        if (data != null) {
            var cursor: Cursor? = null
            try {
                val uri = data.data ?: return
                cursor = contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    cursor.moveToFirst()
                    textView.setText(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)))
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: e.toString())
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * The first lambda runs when the permission needs explaining and the second once it is
     * granted. Both depend on onRequestPermissionsResult forwarding the results to the helper.
     */
    private fun requestContactsPermission(requestCode: Int) {
        permissionHelper!!.requestPermission({
            showPermissionRationale()
        }, {
            launchContactPicker(requestCode)
        }, android.Manifest.permission.READ_CONTACTS)
    }

    /**
     * Starting the loader here means suggestions appear only after the first pick request; on
     * later calls initLoader reuses loader 0 instead of creating another. For example, with a
     * contacts app installed, request code 2 comes back through onActivityResult and fills the
     * copy field; without one, EmailsActivity is launched with EMAILS_REQUEST_CODE set to 2.
     */
    private fun launchContactPicker(requestCode: Int) {
        LoaderManager.getInstance(this).initLoader(0, Bundle(), this)
        val intent =
            Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI)
        if (ExternalAppLauncher.isIntentResolvable(this, intent)) {
            try {
                startActivityForResult(intent, requestCode)
            } catch (e: ActivityNotFoundException) {
                SingleFormApplication.logError(TAG, e)
                showCustomDialog(DialogIds.no_contacts_app)
            }
        } else {
            val intentForResult = Intent(this, EmailsActivity::class.java)
            intentForResult.putExtra("EMAILS_REQUEST_CODE", requestCode)
            emailPickerLauncher.launch(intentForResult)
        }
    }

    private fun showPermissionRationale() {
        DialogUtils.showGoToSettings(
            supportFragmentManager,
            this,
            getString(StringResourceIds.contacts_permission_required)
        )
    }

    /**
     * Puts the bad address into the message and blocks cancellation, so the user must press OK. It
     * also detaches the focus listener from all three address fields, so focus moving while the
     * dialog is up cannot open a second dialog.
     */
    private fun showInvalidEmailDialog(editText: EditText?, str: String?) {
        val dialog = Dialog(this, ThemeIds.DialogTheme)
        dialog.setContentView(LayoutIds.dialog_incorrect_email)
        (dialog.findViewById<View>(ViewIds.dialog_message) as TextView).text =
            String.format(
                getString(StringRes.email_incorrect_message),
                str
            )
        val button = dialog.findViewById<View>(ViewIds.dialog_button) as Button
        button.setText(StringRes.ok)
        dialog.setCancelable(false)
        button.setOnClickListener { view -> onInvalidEmailDialogOk(dialog, editText, view) }
        dialog.show()
        binding.fromEmail.root
            .findViewById<AutoCompleteTextView>(IdRes.to_et).onFocusChangeListener = null
        toInput.onFocusChangeListener = null
        ccInput.onFocusChangeListener = null
    }

    /**
     * Refocuses the offending field for correction before reattaching the shared listener to all
     * three fields.
     */
    private fun onInvalidEmailDialogOk(dialog: Dialog, editText: EditText?, view: View?) {
        dialog.dismiss()
        editText?.requestFocus()
        binding.fromEmail.root
            .findViewById<AutoCompleteTextView>(IdRes.to_et).onFocusChangeListener = focusChangeListener
        toInput.onFocusChangeListener = focusChangeListener
        ccInput.onFocusChangeListener = focusChangeListener
    }

    /**
     * Only losing focus on a non-empty field triggers the check, so leaving a blank field is
     * allowed. For example, "bob@" fails the platform address pattern and opens the dialog, while
     * "" does not.
     */
    private fun onEmailFocusChanged(view: View?, hasFocus: Boolean) {
        val view = view as EditText
        val emailText = view.text.toString()
        if (!hasFocus && !TextUtils.isEmpty(emailText) && !Patterns.EMAIL_ADDRESS.matcher(emailText)
                .matches()
        ) {
            showInvalidEmailDialog(view, emailText)
        }
    }

    private fun onSendClicked(view: View?) {
        hideKeyboardAndSend(view!!)
    }

    private fun onDropDownPickClicked(view: View?) {
        pickContact(1)
    }

    private fun onFromPickClicked(view: View?) {
        pickContact(3)
    }

    private fun onCcPickClicked(view: View?) {
        pickContact(2)
    }

    /**
     * Adds the confirmation fragment on top of the activity's root view and destroys loader 0, so
     * contact suggestions stop updating.
     */
    override fun showEmailSentScreen() {
        supportFragmentManager
            .beginTransaction()
            .add(
                binding.getRoot().id, EmailSentFragment.create(),
                "EmailSentFragment"
            )
            .commit()
        LoaderManager.getInstance(this).destroyLoader(0)
    }

    /**
     * Wraps the same parsed list in a separate adapter for each of the three address fields.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        val email = ContactEmailUtils.parseEmails(data)
        toInput.setAdapter(ContactEmailUtils.EmailAdapter(this, 0, email))
        binding.fromEmail.root
            .findViewById<AutoCompleteTextView>(IdRes.to_et)
            .setAdapter(ContactEmailUtils.EmailAdapter(this, 0, email))
        ccInput.setAdapter(ContactEmailUtils.EmailAdapter(this, 0, email))
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return ContactEmailUtils.createLoader(this) as Loader<Cursor>
    }

    override fun showEmails(emails: List<Pair<String, String>>) {}

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    override fun showCustomDialog(resId: Int) {
        val string = getString(resId)
        showCustomDialog(string)
    }

    override fun showCustomDialog(message: String) {
        DialogUtils.showErrorMessage(supportFragmentManager, this, message)
    }

    override fun afterTextChanged(s: Editable) {
        val patternFrom = Patterns.EMAIL_ADDRESS.matcher(
            binding.fromEmail.root.findViewById<AutoCompleteTextView>(IdRes.to_et).getText()
        ).matches()
        val patternTo = Patterns.EMAIL_ADDRESS.matcher(toInput.text).matches()
        var emptyCc = TextUtils.isEmpty(ccInput.text)
        if (!emptyCc) {
            emptyCc = Patterns.EMAIL_ADDRESS.matcher(ccInput.text).matches()
        }
        binding.buttonAction.isEnabled = patternFrom && patternTo && emptyCc
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun dismissLoading() {
        hideLoadingDialog()
    }

    /**
     * Handles only the system picker started with startActivityForResult. Here -1 equals
     * Activity.RESULT_OK, and the request code names the field to fill.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            readContactEmail(data, requestCode)
        }
    }

    override fun onClickPositive(data: Any?, requestCode: Int) {
        // Only request code 117 opens the app's settings screen; any other positive click does
        // nothing.
        if (requestCode == 117) {
            startActivity(DensityUtils.appSettingsIntent(packageName))
        }
    }

    override fun onNegativeClick(requestCode: Int) {
    }

    /**
     * Forwarding to the helper is what runs the granted or rationale callback that
     * requestContactsPermission set up.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun showLoading() {
        showLoadingDialog(null)
    }

    companion object {

        /**
         * Puts the two extras that onCreate reads, so a null file name makes the screen show
         * "File" and a null project id reaches the presenter as null.
         */
        fun start(context: Context, projectId: String?, fileName: String?) {
            val startIntent = DensityUtils.intentFor(context, EmailFormActivity::class.java)
            startIntent.putExtra("PROJECT_ID_EXTRA", projectId)
            startIntent.putExtra("FILE_NAME_EXTRA", fileName)
            context.startActivity(startIntent)
        }
    }
}
