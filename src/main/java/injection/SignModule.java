/*
 * Supplies the provide methods that SignComponent calls. Each builds new objects on every call,
 * except provideLifecycleObserver, which returns what the given repository reports. The repository
 * and the GalleryPresenter are passed in rather than rebuilt, so the component decides how many of
 * them exist.
 */
package injection;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.dratavo.editor.gallery.rest.GalleryRepositoryImpl;

import app.editor.remote.EditorRemoteRepository;
import app.photo.PhotoImageLoader;
import app.sign.screens.SignPresenter;
import app.sign.screens.SignPresenterImpl;
import gallery.GalleryPresenter;
import gallery.NetworkChecker;
import gallery.SharedPrefsContainerStorage;
import storage.ToolStorage;

/**
 * Builds what one sign screen (a SignBaseActivity) shares: the tool repository over the editor's
 * remote repository with its local copy, and the GalleryPresenter that all of the screen's
 * presenters work through. context gives the application-wide parts, activity the screen's own.
 */
public class SignModule {

    private final Context context;
    private final Activity activity;

    public SignModule(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * ToolStorage is created anew on each call, so each repository gets its own local copy.
     */
    GalleryRepositoryImpl provideToolsRepository() {
        return new GalleryRepositoryImpl(EditorRemoteRepository.getInstance(context), new ToolStorage());
    }

    GalleryPresenter provideDependencies(GalleryRepositoryImpl toolsRepository) {
        // Container storage gets the application context, so it holds no reference to the
        // activity; the presenter itself does receive the activity.
        return new GalleryPresenter(
                new SharedPrefsContainerStorage(context.getApplicationContext()),
                toolsRepository,
                new PhotoImageLoader(EditorRemoteRepository.getInstance(context), context),
                activity);
    }

    SignPresenter providePresenter(GalleryPresenter dependencies) {
        return new SignPresenterImpl(dependencies, new NetworkChecker(activity));
    }

    LifecycleObserver provideLifecycleObserver(GalleryRepositoryImpl toolsRepository) {
        return toolsRepository.getLifecycleOwner();
    }
}
