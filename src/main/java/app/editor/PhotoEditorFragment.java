/*
 * Runs the photo edit screen in a fixed order: onCreateView injects the presenter and builds the
 * views, then onViewCreated attaches the presenter and hands it the argument URI. Answers come
 * back through the EditorView calls: setImageUri loads the bitmap off the main thread,
 * setSaveInProgress locks saving, and onSignatureSaved pops the screen. The bottom bar container
 * holds one bar at a time, and its tag tells a tool bar from the main bar, which the back handler
 * relies on.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavo.editor.editor_signature.view.PhotoEditor;
import com.dratavo.editor2.databinding.AbMobilePhotoBinding;
import com.dratavo.editor2.databinding.FragmentEditImageBinding;
import com.dratavo.editor_signature.databinding.BottombarPhotoEditorAdjustBinding;
import com.dratavo.editor_signature.databinding.BottombarPhotoEditorCropBinding;
import com.dratavo.editor_signature.databinding.BottombarPhotoEditorDefaultBinding;
import com.dratavo.editor_signature.databinding.BottombarPhotoEditorEraseBinding;
import com.dratavo.editor_signature.databinding.BottombarPhotoEditorRotationBinding;

import app.base.BaseFragment;
import app.photo.BitmapFromUriKt;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import provider.ScreenComponentProvider;

/**
 * The sign screen's photo editor: shows a picked or captured picture, lets the user crop, rotate,
 * erase and adjust it, and stores the result through its presenter as an image signature or
 * initials (or as a picture when not signing). When stored, the screen goes back to the tool list.
 */
public class PhotoEditorFragment extends BaseFragment implements EditorView {

    private static final String ARG_URI = "URI";
    private static final String ARG_IS_SIGN = "IS_SIGN";

    /** Set by the screen component on inject. */
    public EditorPresenter presenter;

    private FragmentEditImageBinding binding;
    private AbMobilePhotoBinding toolbar;
    /**
     * Set only through setSaveInProgress, and save() starts nothing while it is true.
     */
    private boolean saveInProgress;
    /**
     * Holds the image loads and is cleared in onDestroyView, so a bitmap that arrives late is not
     * set on a view that is gone.
     */
    private final CompositeDisposable loads = new CompositeDisposable();

    /**
     * @param uri        the picture to edit
     * @param fromCamera whether it was just captured with the camera (else picked from the gallery);
 *                   both are edited alike
     * @param isSign     whether the screen stores signatures or initials (else pictures)
     */
    public static PhotoEditorFragment newInstance(Uri uri, boolean fromCamera, boolean isSign) {
        // Arguments, unlike fields, survive the fragment being recreated, so the URI and the flag
        // are kept there.
        PhotoEditorFragment fragment = new PhotoEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_URI, uri);
        bundle.putBoolean(ARG_IS_SIGN, isSign);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection comes first, so presenter is set before onViewCreated uses it.
        getScreenComponent().inject(this);
        binding = FragmentEditImageBinding.inflate(inflater, container, false);
        // The attach flag is true, so the toolbar goes straight into its container.
        toolbar = AbMobilePhotoBinding.inflate(inflater, binding.toolbarContainer, true);
        toolbar.back.setOnClickListener(v -> close());
        toolbar.editorSignatureButtonMakePhoto.setOnClickListener(v -> save());
        showDefaultBar();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is bound to the view's lifecycle, so it goes away with its view and each
        // new view gets its own.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    // The rotation and adjust bars leave the mode at NONE, so the non-null tag is
                    // what marks them as tool bars.
                    @Override
                    public void handleOnBackPressed() {
                        // A tool bar goes back to the main bar first; from the main bar back
                        // leaves the editor.
                        if (binding.photoEditor.getMode() != PhotoEditor.Mode.NONE
                                || binding.bottombarContainer.getTag() != null) {
                            // Leaving crop or erase mode before the main bar returns stops the
                            // picture taking more crop or erase touches.
                            binding.photoEditor.setMode(PhotoEditor.Mode.NONE);
                            showDefaultBar();
                        } else {
                            close();
                        }
                    }
                });
        // Attached before the calls below, so the presenter has its view when they run.
        presenter.attachView(this);
        Uri uri = requireArguments().getParcelable(ARG_URI);
        // The title is the URI's last path segment, or null without a URI. The sign kind comes
        // from the host, which must be a ScreenComponentProvider or the cast throws.
        presenter.setToolTitle(uri == null ? null : uri.getLastPathSegment(),
                ((ScreenComponentProvider) requireActivity()).getSignDataSource());
        if (uri != null) {
            presenter.onImagePicked(Single.just(uri));
        }
    }

    @Override
    public void onDestroyView() {
        loads.clear();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void setImageUri(Uri uri) {
        // The bitmap is decoded on the io scheduler and set on the main thread. doFinally hides
        // the loading indicator after success, error or disposal, and an error logs and closes the
        // screen.
        loads.add(BitmapFromUriKt.getBitmapFromUri(requireContext(), uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(bitmap -> binding.photoEditor.setImageBitmap(bitmap), this::onLoadFailed));
    }

    @Override
    public void setSaveInProgress(boolean inProgress) {
        saveInProgress = inProgress;
        // The toolbar is null before onCreateView, but the flag above is stored either way, so
        // save() still honours it.
        if (toolbar != null) {
            toolbar.editorSignatureButtonMakePhoto.setEnabled(!inProgress);
        }
    }

    @Override
    public void onSignatureSaved() {
        close();
    }

    private void onLoadFailed(Throwable error) {
        com.dratavo.common_uses.DensityUtils.logError(error);
        // A picture that cannot be loaded closes the editor rather than leaving it empty.
        close();
    }

    private void save() {
        Bitmap result = binding.photoEditor.getResultBitmap();
        // A click does nothing when there is no bitmap or a save is still running.
        if (saveInProgress || result == null) {
            return;
        }
        // A new picture: nothing is replaced, so no id goes with it. Signature screens store it as
        // an image signature (or initials), the others as a picture.
        presenter.saveImage(result, null, false, requireArguments().getBoolean(ARG_IS_SIGN));
    }

    private void close() {
        // A save or load that finishes after the fragment has left its activity would make
        // requireActivity throw, so the pop is skipped then.
        if (isAdded()) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void showBar(View bar, Object tag) {
        // Only one bar shows at a time; the tag records which one, and the back handler reads it.
        binding.bottombarContainer.removeAllViews();
        binding.bottombarContainer.addView(bar);
        binding.bottombarContainer.setTag(tag);
    }

    private void showDefaultBar() {
        LayoutInflater inflater = getLayoutInflater();
        BottombarPhotoEditorDefaultBinding bar = BottombarPhotoEditorDefaultBinding.inflate(inflater, binding.bottombarContainer, false);
        bar.adjust.setOnClickListener(v -> showAdjustBar());
        bar.crop.setOnClickListener(v -> showCropBar());
        bar.erase.setOnClickListener(v -> showEraseBar());
        bar.rotation.setOnClickListener(v -> showRotationBar());
        showBar(bar.getRoot(), null);
    }

    private void showCropBar() {
        BottombarPhotoEditorCropBinding bar = BottombarPhotoEditorCropBinding.inflate(getLayoutInflater(), binding.bottombarContainer, false);
        binding.photoEditor.setMode(PhotoEditor.Mode.CROP);
        bar.bottombarPhotoEditorCropButton.setOnClickListener(v -> {
            binding.photoEditor.applyCrop();
            showDefaultBar();
        });
        showBar(bar.getRoot(), PhotoEditor.Mode.CROP);
    }

    private void showRotationBar() {
        BottombarPhotoEditorRotationBinding bar = BottombarPhotoEditorRotationBinding.inflate(getLayoutInflater(), binding.bottombarContainer, false);
        binding.photoEditor.setMode(PhotoEditor.Mode.NONE);
        // Quarter turns, -90 to the left and 90 to the right; flip(true) mirrors left to right and
        // flip(false) top to bottom.
        bar.rotateLeft.setOnClickListener(v -> binding.photoEditor.rotate(-90));
        bar.rotateRight.setOnClickListener(v -> binding.photoEditor.rotate(90));
        bar.flipHorizontal.setOnClickListener(v -> binding.photoEditor.flip(true));
        bar.flipVertical.setOnClickListener(v -> binding.photoEditor.flip(false));
        showBar(bar.getRoot(), "rotation");
    }

    private void showEraseBar() {
        BottombarPhotoEditorEraseBinding bar = BottombarPhotoEditorEraseBinding.inflate(getLayoutInflater(), binding.bottombarContainer, false);
        PhotoEditor editor = binding.photoEditor;
        editor.setMode(PhotoEditor.Mode.ERASE);
        // The stroke width runs from 0 to 100. The bar starts at 24 and the editor is set to 24
        // too, so both agree before the first drag.
        bar.strokeWidth.setMax(100);
        bar.strokeWidth.setProgress(24);
        editor.setStrokeWidth(24);
        // Only the user's drags reach the editor, and each progress value is used as the width
        // unchanged.
        bar.strokeWidth.setOnSeekBarChangeListener(new SeekListener(progress -> editor.setStrokeWidth(progress)));
        bar.undo.setOnClickListener(v -> editor.undo());
        bar.reundo.setOnClickListener(v -> editor.redo());
        showBar(bar.getRoot(), PhotoEditor.Mode.ERASE);
    }

    /** The seek bar edits the chosen one of brightness, contrast and noise; brightness first. */
    private void showAdjustBar() {
        BottombarPhotoEditorAdjustBinding bar = BottombarPhotoEditorAdjustBinding.inflate(getLayoutInflater(), binding.bottombarContainer, false);
        PhotoEditor editor = binding.photoEditor;
        editor.setMode(PhotoEditor.Mode.NONE);
        // A one-element array, so the lambdas below can change the choice: 0 is brightness, 1
        // contrast and 2 noise.
        int[] selected = {0};
        Runnable sync = () -> {
            bar.brightness.setSelected(selected[0] == 0);
            bar.contrast.setSelected(selected[0] == 1);
            bar.noise.setSelected(selected[0] == 2);
            // Noise maps straight onto 0..100. Brightness and contrast run from -100 to 100 and
            // are shown shifted by 100 on a 0..200 bar, so brightness -30 sits at 70.
            if (selected[0] == 2) {
                bar.adjustSeek.setMax(100);
                bar.adjustSeek.setProgress(editor.getNoise());
            } else {
                bar.adjustSeek.setMax(200);
                bar.adjustSeek.setProgress((selected[0] == 0 ? editor.getBrightness() : editor.getContrast()) + 100);
            }
        };
        bar.brightness.setOnClickListener(v -> { selected[0] = 0; sync.run(); });
        bar.contrast.setOnClickListener(v -> { selected[0] = 1; sync.run(); });
        bar.noise.setOnClickListener(v -> { selected[0] = 2; sync.run(); });
        bar.adjustSeek.setOnSeekBarChangeListener(new SeekListener(progress -> {
            if (selected[0] == 0) {
                // The inverse shift: progress 150 sets brightness or contrast to 50.
                editor.setBrightness(progress - 100);
            } else if (selected[0] == 1) {
                editor.setContrast(progress - 100);
            } else {
                editor.setNoise(progress);
            }
        }));
        // Runs once before the bar shows, so the seek bar starts at the editor's current value.
        // SeekListener ignores this change, so nothing is written back.
        sync.run();
        showBar(bar.getRoot(), "adjust");
    }

    /** Hands the progress of a user's drag to one action. */
    private static final class SeekListener implements SeekBar.OnSeekBarChangeListener {
        interface OnProgress {
            void onProgress(int progress);
        }

        private final OnProgress action;

        SeekListener(OnProgress action) {
            this.action = action;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic setProgress calls, such as the adjust bar's sync, arrive with fromUser
            // false and are dropped.
            if (fromUser) {
                action.onProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
