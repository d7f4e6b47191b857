package com.evratix.common.mvp.i;

/**
 * What every screen offers its presenter: the presenter itself, short prompts and a loading state.
 */
public interface IBaseView<P> {

    /**
     * Called by the presenter once it is built (BasePresenter.setupListeners), so the view talks
     * back to the same instance.
     */
    void setPresenter(P presenter);

    void showSnackSuccessMessage(String message);

    void showSnackErrorMessage(String message);

    void showSnackWarningMessage(String message);

    /**
     * Stays on screen until dismissSnackBar or another message replaces it.
     */
    void showSnackLoadingMessage(String message);

    void dismissSnackBar();

    void showMessage(String message);

    /**
     * A blocking loading indicator over the screen with the given text.
     */
    void showCenterLoading(String message);

    void hideCenterLoading();

    /**
     * Removes the placeholder that covers the body until the first data arrives.
     */
    void closeLoadingView();
}
