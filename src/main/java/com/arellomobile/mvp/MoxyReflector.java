package com.arellomobile.mvp;

import com.quaroto.usa.energy.ktln.StartLogin;
import com.quaroto.usa.energy.ktln.StartLoginPresentersBinder;
import com.quaroto.usa.energy.main_mode.MainMenuPresenter;
import com.quaroto.usa.energy.main_mode.MainMenuPresenter$$ViewStateProvider;
import com.quaroto.usa.energy.mod_login.LoginPresenter;
import com.quaroto.usa.energy.mod_login.LoginPresenter$$ViewStateProvider;
import com.quaroto.usa.energy.mod_welcome.IntroActivity;
import com.quaroto.usa.energy.mod_welcome.IntroActivityPresentersBinder;
import com.quaroto.usa.energy.mod_welcome.IntroPresenter;
import com.quaroto.usa.energy.mod_welcome.IntroPresenter$$ViewStateProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry that Moxy's annotation processor generates into an app (it does not run in this build): it hands
 * Moxy the app's presenter binders and view-state providers, which the tree holds under its own names.
 */
public final class MoxyReflector {
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    private static final Map<Class<?>, ViewStateProvider> sViewStateProviders = new HashMap<>();

    static {
        sPresenterBinders.put(IntroActivity.class, Collections.<Object>singletonList(new IntroActivityPresentersBinder()));
        sViewStateProviders.put(IntroPresenter.class, new IntroPresenter$$ViewStateProvider());
        sViewStateProviders.put(MainMenuPresenter.class, new MainMenuPresenter$$ViewStateProvider());
        sPresenterBinders.put(StartLogin.class, Collections.<Object>singletonList(new StartLoginPresentersBinder()));
        sViewStateProviders.put(LoginPresenter.class, new LoginPresenter$$ViewStateProvider());
    }

    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = sViewStateProviders.get(presenterClass);
        return provider == null ? null : provider.getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    /** No shared strategy instances are kept: Moxy then makes one per strategy class itself. */
    public static Object getStrategy(Class<?> strategyClass) {
        return null;
    }
}
