/*
 * The constructor builds one tool repository and one GalleryPresenter over it, so every inject
 * call and every getDependencies caller share those two instances. inject builds a new presenter
 * on each call and hands it, along with the lifecycle observer, to the activity through
 * SignActivityBinder.
 */
package injection;

import app.sign.screens.SignActivityBinder;
import app.sign.screens.SignBaseActivity;
import gallery.GalleryPresenter;
import com.dratavo.editor.gallery.rest.GalleryRepositoryImpl;

/**
 * The objects of one sign screen, built once from its SignModule. inject gives the activity its
 * presenter and the lifecycle observer; getDependencies is what the screen's fragments are built
 * from (see screen.ScreenModule).
 */
public class SignComponent {

    private final SignModule module;
    private final GalleryRepositoryImpl toolsRepository;
    private final GalleryPresenter dependencies;

    /**
     * Package-private, so code outside the injection package gets a component through
     * SignComponentFactory.Builder.
     */
    SignComponent(SignModule module) {
        this.module = module;
        this.toolsRepository = module.provideToolsRepository();
        this.dependencies = module.provideDependencies(toolsRepository);
    }

    public void inject(SignBaseActivity activity) {
        SignActivityBinder.setPresenter(activity, module.providePresenter(dependencies));
        SignActivityBinder.setLifecycleObserver(activity, module.provideLifecycleObserver(toolsRepository));
    }

    public GalleryPresenter getDependencies() {
        return dependencies;
    }
}
