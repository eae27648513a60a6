/*
 * Shows the saved signature, initials or image tools as a list and lets the user add, pick or
 * delete them. Loading, selection and deletion go to the presenter, which answers through the view
 * methods here (showTools, onToolRemoved, openPhotoEditor, finishWithResult, onResult). Adding a
 * tool goes through a type dialog, then either replaces this fragment with a draw or text editor
 * or starts the camera or gallery, whose results come back in onActivityResult and go to the
 * presenter. When the launch metadata is flagged, close and back end the activity with RESULT_OK
 * instead of plain navigation. The camera output Uri lives in a field and is saved with instance
 * state, because the camera result can arrive after the fragment is recreated.
 */
package app.signature

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.DialogUtils
import app.base.Result
import app.editor.PhotoEditorFragment
import app.editor.choice.PopupPosition
import app.editor.choice.trackTouchPosition
import app.editor.choice.TextSettingsDialogs
import app.fontpicker.SignatureTextFragment
import app.parcel.DocumentMetadata
import app.parcel.ParcelIntents
import app.sign.screens.SignBaseActivity
import app.signature.tools.SignatureToolsPresenter
import app.signature.tools.SignatureToolsView
import app.strings.StringIds
import com.dratavo.common_uses.BoolResourceIds
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.PermissionHelper
import com.dratavo.common_uses.StringResourceIds
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor_signature.databinding.FragmentToolListRedesignBinding
import drawsign.DrawSignFragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import provider.ScreenComponentProvider
import signature.ui.SignatureToolAdapter
import signature.ui.ToolPickerAdapter
import signing.SignKind

class SignatureToolsFragment : BaseFragment(), SignatureToolsView {

    /**
     * Holds whichever dialog was shown last: the tool menu, the add-type picker or the delete
     * confirmation. Each show overwrites it, so dismissDialog and the dialog callbacks can only
     * dismiss the most recent one.
     */
    private var dialog: DialogFragment? = null

    /**
     * Assigned by screenComponent.inject in onCreateView. Reading it or mvpPresenter before then
     * throws.
     */
    lateinit var presenterRedesign: SignatureToolsPresenter

    /**
     * Content Uri of the file the camera app writes to. It is set just before the capture starts
     * and read back for request code 2.
     */
    private var imageUri: Uri? = null

    /**
     * Stays null until onCreateView, so calls on it before then are skipped.
     */
    private var toolsAdapter: SignatureToolAdapter? = null

    override val mvpPresenter: SignatureToolsPresenter
        get() = presenterRedesign

    /**
     * Assigned in onCreateView before attachView. Presenter callbacks that touch the layout
     * therefore have to arrive after view creation.
     */
    private lateinit var binding: FragmentToolListRedesignBinding

    /**
     * Built on first use, after the fragment exists.
     */
    private val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant result to the helper so it can run the granted or denied lambda given
        // to requestPermission.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("URI_KEY", imageUri)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // API 33 added the class-taking getParcelable. Older versions use the deprecated untyped
        // form.
        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable("URI_KEY", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState?.getParcelable("URI_KEY")
        }
        // Also runs on first creation with a null bundle, which leaves imageUri null.
        imageUri = uri
    }

    /**
     * The presenter answers by calling showTools.
     */
    override fun getTools() {
        presenterRedesign.loadTools(launchType, isEditorMode())
    }

    /**
     * Example: an empty list for a SIGN launch takes the else branch and passes listOf(null), so
     * the adapter still gets one entry. An empty list for an IMAGE launch shows the placeholder
     * instead. The title switches to initials texts but is never switched back by this method.
     */
    override fun showTools(tools: List<BaseTool?>) {
        if (tools.isEmpty() && launchType == SignKind.IMAGE) {
            binding.emptyImagesContainer.visibility = View.VISIBLE
            binding.toolsList.visibility = View.GONE
        } else {
            binding.emptyImagesContainer.visibility = View.GONE
            binding.toolsList.visibility = View.VISIBLE
            // Only the first tool decides whether the screen shows initials texts.
            if (tools.firstOrNull()?.type == "initials") {
                binding.title.setText(StringIds.initialsTitle)
                binding.addNewSign.setText(StringIds.addInitials)
            }
            toolsAdapter?.replaceTools(if (tools.isEmpty()) listOf(null) else tools.toList())
        }
        // In flagged mode the first tool marked default in the list writes its selection extras
        // into the activity intent. The close button later returns those extras.
        if (launchDataOf().isFlagged) {
            tools.firstOrNull {
                it?.properties?.content?.isDefaultInList ?: false
            }
                ?.let { setDefaultSignatureSelected(it.type == "initials") }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run first, because presenterRedesign is used further down in this method.
        screenComponent.inject(this)

        binding = FragmentToolListRedesignBinding.inflate(inflater, container, false)
        val view: View = binding.root
        binding.apply {
            close.setOnClickListener {
                // Returns the activity's own intent, which may already carry the extras written by
                // setDefaultSignatureSelected.
                if (launchDataOf().isFlagged) {
                    requireActivity().setResult(AppCompatActivity.RESULT_OK, requireActivity().intent)
                    requireActivity().finish()
                } else {
                    requireActivity().onBackPressed()
                }
            }
            // The SIGNATURE argument comes from newInstance. A missing argument reads as false,
            // which gives the image texts.
            title.setText(if (requireArguments().getBoolean("SIGNATURE")) StringIds.signatureTitle else StringIds.imageTitle)
            addNewSign.setText(if (requireArguments().getBoolean("SIGNATURE")) StringIds.addSignature else StringIds.addImage)
            // The touch position goes to the presenter, which can pass it back to showAddDialog to
            // place the popup.
            addNewSign.trackTouchPosition { mvpPresenter.onAddSignatureClick(it) }
            // Columns: tablet images 3, tablet signatures 2, phone images 2, and phone signatures
            // a single vertical list.
            toolsList.layoutManager =
                if (resources.getBoolean(BoolResourceIds.isTablet)) {
                    if (!requireArguments().getBoolean("SIGNATURE"))
                        GridLayoutManager(activity, 3)
                    else
                        GridLayoutManager(activity, 2)
                } else {
                    if (!requireArguments().getBoolean("SIGNATURE"))
                        GridLayoutManager(activity, 2)
                    else
                        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                }
        }
        toolsAdapter = SignatureToolAdapter().apply {
            listener = object : SignatureToolAdapter.ToolActionListener {
                override fun onAddClick() {
                    // The text-tool flag is true only for SIGN launches. No touch point is passed,
                    // so the dialog gets a null position.
                    showAddDialog(launchType == SignKind.SIGN, null)
                }

                override fun onToolClick(tool: BaseTool) {
                    // In flagged mode a tap selects the tool through selectTool with true;
                    // otherwise the presenter's normal click handling runs.
                    if (launchDataOf().isFlagged) {
                        presenterRedesign.selectTool(tool, true)
                    } else {
                        presenterRedesign.onToolClick(tool)
                    }
                }

                override fun onToolDelete(tool: BaseTool) {
                    presenterRedesign.deleteTool(tool)
                }

                override fun onToolMenu(tool: BaseTool, view: View) {
                    // The confirm dialog acts as the per-tool menu: accept leads to the delete
                    // confirmation, decline selects the tool or runs the menu action. Its position
                    // is x = screen width − view window x − 40dp and y = view window y + 8dp,
                    // anchored top-right. Example: width 1080, view x 900 and 40dp = 120px give x
                    // = 60.
                    dialog = ConfirmDialog.FACTORY.newInstance(object : ConfirmDialog.ConfirmListener {
                        override fun onAccept() {
                            // Dismisses the menu before showDeleteDialog replaces the dialog
                            // field.
                            dialog?.dismissAllowingStateLoss()
                            showDeleteDialog(tool)
                        }

                        override fun onDecline() {
                            if (launchDataOf().isFlagged) {
                                presenterRedesign.selectTool(tool, false)
                            } else {
                                presenterRedesign.onToolMenuClick(tool)
                            }
                        }
                    },
                        PopupPosition(
                            DensityUtils.screenWidth(context) -
                                    TextSettingsDialogs.getWindowLocation(view).x -
                                    DensityUtils.dpToPx(40, activity),
                            TextSettingsDialogs.getWindowLocation(view).y +
                                    DensityUtils.dpToPx(8, activity),
                            Gravity.TOP or Gravity.RIGHT
                        ))
                    (dialog as ConfirmDialog).show(
                        activity!!.supportFragmentManager,
                        "MORE_DIALOG_TAG"
                    )
                }
            }
        }
        binding.toolsList.adapter = toolsAdapter

        // Attaching before getTools lets the presenter call back into showTools.
        presenterRedesign.attachView(this)
        getTools()

        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Flagged launches always finish with initials set to false. Otherwise the
                    // callback disables itself once, and it stays disabled for the rest of this
                    // view's life, so later back presses skip it.
                    if (launchDataOf().isFlagged) {
                        finishWithResult(false)
                    } else if (isEnabled) {
                        // Disable this callback so the activity handles the back press itself
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })
        return view
    }

    override fun onResult(container: Result) {
        sendResult(container)
    }

    override fun dismissDialog() {
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * Only position 0 in an IMAGE launch switches to the empty placeholder. The adapter's
     * remaining count is not checked.
     */
    override fun onToolRemoved(t: BaseTool, position: Int) {
        toolsAdapter?.removeTool(t)

        if (position == 0 && launchType == SignKind.IMAGE) {
            binding.emptyImagesContainer.visibility = View.VISIBLE
            binding.toolsList.visibility = View.GONE
        }
    }

    /**
     * DRAW and TEXT replace this fragment with an editor. Both camera types request the camera
     * permission, and every other type opens the gallery. A touch point becomes
     * PopupPosition(screen width − x, 80dp): with width 1080 and x 1000 that is 80. A null touch
     * gives a null position.
     */
    override fun showAddDialog(isTextTool: Boolean, touch: Point?) {
        dialog = SignatureTypeDialog.FACTORY.newInstance(
            object : SignatureTypeDialog.SubtypeListener {
                override fun onItemSelected(item: ToolPickerAdapter.ToolType) {
                    dialog?.dismissAllowingStateLoss()
                    val fragment: BaseFragment
                    when (item) {
                        ToolPickerAdapter.ToolType.DRAW -> fragment = DrawSignFragment.newInstance(null)
                        ToolPickerAdapter.ToolType.TEXT -> fragment = SignatureTextFragment.FACTORY.newInstance(null)
                        ToolPickerAdapter.ToolType.CAMERA, ToolPickerAdapter.ToolType.CAMERA_IMAGE -> {
                            requestCameraPermissionAndCapture()
                            return
                        }
                        else -> {
                            requestStoragePermissionAndOpenGallery()
                            return
                        }
                    }
                    replaceFragment(fragment, false)
                }
            },
            isTextTool,
            isEditorMode(),
            touch?.run {
                PopupPosition(DensityUtils.screenWidth(context) - x, DensityUtils.dpToPx(80, context))
            }
        )
        (dialog as SignatureTypeDialog).show(requireActivity().supportFragmentManager, "ADD_DIALOG_TAG")
    }

    /**
     * Writes into the activity's intent without finishing the activity.
     */
    fun setDefaultSignatureSelected(initials: Boolean?) {
        with(requireActivity().intent) {
            putExtra("SELECT_DEFAULT_SIGNATURE_KEY", true)
            putExtra("IS_INITIALS_KEY", initials)
        }
    }

    /**
     * Writes the same extras as setDefaultSignatureSelected, then returns that intent as RESULT_OK
     * and finishes.
     */
    override fun finishWithResult(initials: Boolean) {
        requireActivity().intent.apply {
            putExtra("SELECT_DEFAULT_SIGNATURE_KEY", true)
            putExtra("IS_INITIALS_KEY", initials)
        }.also {
            requireActivity().setResult(
                AppCompatActivity.RESULT_OK,
                it
            )
        }
        requireActivity().finish()
    }

    /**
     * The third argument is true only for SIGN launches.
     */
    override fun openPhotoEditor(data: Uri, isSignature: Boolean) {
        replaceFragment(
            PhotoEditorFragment.newInstance(
                data,
                isSignature,
                launchType == SignKind.SIGN
            ), false
        )
    }

    /**
     * Confirming dismisses the dialog and then asks the presenter to delete the tool.
     */
    private fun showDeleteDialog(tool: BaseTool) {
        dialog = ActionDialog.FACTORY.newInstance {
            dialog?.dismissAllowingStateLoss()
            presenterRedesign.deleteTool(tool)
        }
        (dialog as ActionDialog).show(
            requireActivity().supportFragmentManager,
            "DELETE_DIALOG_TAG"
        )
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The timestamp has one-second resolution and uses the default locale. createTempFile adds
        // its own unique part, so two captures in the same second still get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir can return null, in which case createTempFile falls back to the
        // default temp directory.
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * On API 33 and later no storage permission is requested; the gallery opens directly. A denial
     * shows the go-to-settings dialog.
     */
    fun requestStoragePermissionAndOpenGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openGallery()
            return
        }
        permissionHelper.requestPermission(
            {
                DialogUtils.showGoToSettings(
                    childFragmentManager,
                    activity,
                    getString(StringResourceIds.storagePermissionMessage)
                )
            },
            { openGallery() },
            "android.permission.READ_EXTERNAL_STORAGE"
        )
    }

    /**
     * The picked image comes back in onActivityResult under request code 1.
     */
    private fun openGallery() {
        // Request code 1: image picked from the gallery
        startActivityForResult(DensityUtils.createGalleryIntent(), 1)
    }

    /**
     * return@launch leaves the whole granted lambda. If no app handles the capture intent, or the
     * file cannot be created (the IOException is logged), nothing is launched and imageUri keeps
     * its old value.
     */
    fun requestCameraPermissionAndCapture() {
        permissionHelper.requestPermission(
            {
                DialogUtils.showGoToSettings(
                    childFragmentManager,
                    activity,
                    getString(StringResourceIds.cameraPermissionMessage)
                )
            },
            launch@{
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                    takePictureIntent.resolveActivity(requireActivity().packageManager)
                        ?: return@launch

                    val photoFile: File? = try {
                        createImageFile()
                    } catch (ex: IOException) {
                        DensityUtils.logWarning(ex)
                        null
                    }
                    // The FileProvider authority is the package name plus ".fileprovider", so the
                    // manifest provider must use that authority.
                    val photoURI: Uri =
                        FileProvider.getUriForFile(
                            requireActivity(),
                            requireActivity().packageName + ".fileprovider",
                            photoFile ?: return@launch
                        )
                    // Stored before launch, because code 2 in onActivityResult reads this field
                    // and not the result intent.
                    imageUri = photoURI
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                }
                // Request code 2: photo taken with the camera
                startActivityForResult(takePictureIntent, 2)
            },
            "android.permission.CAMERA"
        )
    }

    /**
     * Results other than RESULT_OK are ignored. Code 1 takes the Uri from the returned intent, and
     * code 2 takes the stored imageUri. A null Uri in either case is dropped without a call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != AppCompatActivity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> data?.data?.let {
                presenterRedesign.onGalleryImageSelected(it)
            }
            2 -> imageUri?.let {
                presenterRedesign.onCameraImageCaptured(it)
            }
        }
    }

    /**
     * What the host screen signs with: SIGN for signatures and initials, IMAGE for images.
     */
    private val launchType: SignKind
        get() = (requireActivity() as ScreenComponentProvider).signDataSource

    /**
     * The subtypes the launching tool restricts the list and the add dialog to, or null.
     */
    private fun isEditorMode(): Array<String>? =
        (requireActivity() as ScreenComponentProvider).pageIds

    /**
     * The host activity must be a SignBaseActivity. The metadata is parsed from its intent again
     * on every call.
     */
    private fun launchDataOf(): DocumentMetadata {
        val launchData =
            ParcelIntents.getParcelableData((activity as SignBaseActivity).intent)
        return launchData
    }

    companion object {
        /**
         * The SIGNATURE flag set here is read in onCreateView to choose the texts and the list
         * layout.
         */
        @JvmStatic
        fun newInstance(isSignature: Boolean): SignatureToolsFragment {
            val fragment = SignatureToolsFragment()
            val bundle = Bundle()
            bundle.putBoolean("SIGNATURE", isSignature)
            fragment.arguments = bundle
            return fragment
        }
    }
}
