package com.evratix.thinksnsplus.modules.wallet.sticktop;

import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import app.wallet.sticktop.StickTopErrorFunc;
import app.wallet.sticktop.StickTopInitFunc;
import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Action0;

/**
 * Tops a post for some days, paying an amount of points, or takes its top down. Each request is
 * prepared (StickTopInitFunc: a logged-in user is needed); a failure is told on the view and
 * ends the request with no value (StickTopErrorFunc); a success marks the post and is told.
 */
public class StickTopPresenter {
    private final IBaseView mView;
    private final BaseDynamicRepository mRepository = new BaseDynamicRepository(AppApplication.getAppComponent().serviceManager());

    public StickTopPresenter(IBaseView view) {
        mView = view;
    }

    public void stickTop(DynamicDetailBean dynamic, int days, long amount, Action0 onDone) {
        send(mRepository.stickTop(dynamic.getId(), days, amount), dynamic, true, onDone);
    }

    public void cancelStickTop(DynamicDetailBean dynamic, Action0 onDone) {
        send(mRepository.cancelStickTop(dynamic.getId()), dynamic, false, onDone);
    }

    @SuppressWarnings("unchecked")
    private void send(Observable<Object> request, DynamicDetailBean dynamic, boolean pinned, Action0 onDone) {
        request.doOnSubscribe(StickTopInitFunc.INSTANCE::call)
                .onErrorReturn(new StickTopErrorFunc(this))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        if (result == null) {
                            return;
                        }
                        dynamic.setHasPinned(pinned);
                        mView.showSnackSuccessMessage(AppApplication.getContext().getString(pinned ? R.string.dynamic_top_success : R.string.dynamic_un_top_success));
                        onDone.call();
                    }
                });
    }

    /**
     * Before a request: only a logged-in user tops posts.
     */
    public static void prepareStickTop() {
        if (AppApplication.getCurrentLoginAuth() == null) {
            throw new IllegalStateException(AppApplication.getContext().getString(R.string.ts_please_login));
        }
    }

    /**
     * A request failed: the server's message, or the failure's own, goes to the view.
     */
    public void handleStickTopError(Throwable throwable) {
        String message = throwable instanceof HttpException ? BaseSubscribeForV2.getErrorMessage((HttpException) throwable) : null;
        mView.showSnackErrorMessage(message != null ? message : AppApplication.getContext().getString(R.string.ts_err_net_not_work));
    }
}
