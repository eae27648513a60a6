/*
 * Turns a ScreenModule into a ScreenComponent through a one-field builder, and the component then
 * fills each sign-screen fragment from that module on every inject call. Three fragments get their
 * presenter assigned straight into a field, while SignatureToolsFragment's presenter goes to
 * ClientCalls.dispatch together with the fragment.
 */
package screen;

import app.editor.PhotoEditorFragment;
import app.fontpicker.SignatureTextFragment;
import app.signature.ClientCalls;
import app.signature.SignatureToolsFragment;
import drawsign.DrawSignFragment;

/**
 * Builds a ScreenComponent: ScreenComponentFactory.builder().screenModule(module).build(). Every
 * inject gives the fragment a new presenter from the module.
 */
public final class ScreenComponentFactory {

    /**
     * Private, so the static builder() is the only way in.
     */
    private ScreenComponentFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private ScreenModule screenModule;

        private Builder() {
        }

        /**
         * Returns this for chaining; a second call replaces the module, and null is accepted here
         * but rejected by build.
         */
        public Builder screenModule(ScreenModule screenModule) {
            this.screenModule = screenModule;
            return this;
        }

        /**
         * Throws IllegalStateException when no module was set.
         */
        public ScreenComponent build() {
            if (screenModule == null) {
                throw new IllegalStateException("ScreenModule must be set");
            }
            return new ModuleScreenComponent(screenModule);
        }
    }

    private static final class ModuleScreenComponent implements ScreenComponent {

        /**
         * Held for the component's lifetime; the module builds a new presenter on every provide
         * call, so injecting a fragment twice gives it a second, different presenter.
         */
        private final ScreenModule module;

        ModuleScreenComponent(ScreenModule module) {
            this.module = module;
        }

        @Override
        public void inject(SignatureToolsFragment fragment) {
            ClientCalls.dispatch(fragment, module.provideSignatureToolsPresenter());
        }

        @Override
        public void inject(SignatureTextFragment fragment) {
            fragment.presenter = module.provideSignaturePresenter();
        }

        @Override
        public void inject(DrawSignFragment fragment) {
            fragment.presenterRedesign = module.provideDrawSignPresenter();
        }

        @Override
        public void inject(PhotoEditorFragment fragment) {
            fragment.presenter = module.provideEditorPresenter();
        }
    }
}
