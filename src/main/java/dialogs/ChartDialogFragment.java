/*
 * The static show method packs the URL into the fragment arguments and shows the dialog.
 * onCreateDialog reads it back and has Picasso load the image into an image view inside an alert
 * dialog with an OK button. Because the URL is kept in the arguments, a recreated dialog loads the
 * same image again.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Picasso;

/**
 * Shows a chart image that a web page links to (a chart service URL renders the picture) in a
 * dialog over the page, instead of navigating away from it.
 */
public class ChartDialogFragment extends DialogFragment {

    private static final String TAG = "ChartDialogFragment";
    private static final String URL_KEY = "chart_url";

    public static void show(Activity activity, FragmentManager fragmentManager, String url) {
        // Showing after state is saved would throw IllegalStateException, so in that case, or
        // while the activity is finishing, the call does nothing.
        if (activity.isFinishing() || fragmentManager.isStateSaved()) {
            return;
        }
        ChartDialogFragment fragment = new ChartDialogFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        fragment.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageView chart = new ImageView(requireContext());
        // Lets the view size itself to keep the image's aspect ratio.
        chart.setAdjustViewBounds(true);
        String url = requireArguments().getString(URL_KEY);
        // A null or empty URL leaves the view blank instead of being passed to Picasso.
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(chart);
        }
        return new AlertDialog.Builder(requireContext())
                .setView(chart)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
