/*
 * A minimal builder: signModule may be called any number of times, and the last module set wins.
 * build checks only that a module was set, and each call makes a new component.
 */
package injection;

/**
 * Builds a SignComponent: SignComponentFactory.builder().signModule(module).build().
 */
public final class SignComponentFactory {

    private SignComponentFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private SignModule signModule;

        private Builder() {
        }

        public Builder signModule(SignModule signModule) {
            this.signModule = signModule;
            return this;
        }

        /**
         * Throws IllegalStateException when no module was set.
         */
        public SignComponent build() {
            if (signModule == null) {
                throw new IllegalStateException("SignModule must be set");
            }
            return new SignComponent(signModule);
        }
    }
}
