/*
 * Lets sign-screen fragments reach their host activity for injection, navigation, results and the
 * loading indicator. The helpers cast requireActivity(), so the host must be a
 * ScreenComponentProvider, and also a BaseMvpActivity for replaceFragment. Calling any of them
 * while the fragment is detached throws IllegalStateException.
 */
package app.base;

import androidx.fragment.app.Fragment;

import app.analytics.AmplitudeTracker;

import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.mvp_base.MvpViewProvider;

import provider.ScreenComponentProvider;
import screen.ScreenComponent;

/**
 * Base of the fragments shown inside the sign screens. The host activity supplies the injection
 * component, swaps the fragments and receives the result; loading is shown by the host too.
 */
public abstract class BaseFragment extends Fragment implements MvpViewProvider {

    private ScreenComponentProvider screenHost() {
        return (ScreenComponentProvider) requireActivity();
    }

    /**
     * The host's component, which injects this fragment's presenter.
     */
    protected ScreenComponent getScreenComponent() {
        return screenHost().getScreenComponent();
    }

    /**
     * The product-analytics log the sign screens report their events to.
     */
    protected AmplitudeTracker getAnalytics() {
        // The tracker is shared by the whole process, and the context reaches its factory only on
        // the first call.
        return AmplitudeTracker.getInstance(requireContext());
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        ((BaseMvpActivity) requireActivity()).replaceFragment(fragment, addToBackStack);
    }

    /**
     * Hands the result to the host, which closes the sign screen with it.
     */
    protected void sendResult(Result result) {
        screenHost().finishWithResult(result);
    }

    @Override
    public void showLoading() {
        // The loading calls are skipped, and do not throw, when the fragment is detached or the
        // host shows no loading.
        if (getActivity() instanceof MvpViewProvider) {
            ((MvpViewProvider) getActivity()).showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() instanceof MvpViewProvider) {
            ((MvpViewProvider) getActivity()).dismissLoading();
        }
    }
}
