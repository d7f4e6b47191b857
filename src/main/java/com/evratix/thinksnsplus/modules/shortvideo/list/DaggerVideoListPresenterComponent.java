/*
 * Builds the component from a VideoListPresenterModule and the AppComponent, both required by the
 * Builder. inject constructs a VideoListPresenter around the module's view, sets its context and
 * base dynamic repository from the AppComponent, and stores it in the DynamicVideoListActivity. No
 * shop repository is set on this presenter.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.dynamic.list.video.DynamicVideoListActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Gives a DynamicVideoListActivity a fresh VideoListPresenter on every inject call; the presenter
 * hands itself to the list fragment (BasePresenter.setupListeners).
 */
@DaggerGenerated
public final class DaggerVideoListPresenterComponent implements VideoListPresenterComponent {
  /**
   * Gives the view the presenter is constructed with.
   */
  private final VideoListPresenterModule videoListPresenterModule;

  /**
   * Supplies the application and the serviceManager.
   */
  private final AppComponent appComponent;

  private DaggerVideoListPresenterComponent(VideoListPresenterModule videoListPresenterModuleParam,
      AppComponent appComponentParam) {
    this.videoListPresenterModule = videoListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private VideoListPresenter createVideoListPresenter() {
    // checkNotNullFromProvides throws NullPointerException if provideView returns null.
    VideoListPresenter instance = new VideoListPresenter(Preconditions.checkNotNullFromProvides(videoListPresenterModule.provideView()));
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // Comes after the context is set, following Dagger's field-before-method order.
    BasePresenter_MembersInjector.injectMethods(instance);
    // The repository is new for each presenter and built over the AppComponent's serviceManager.
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @Override
  public void inject(DynamicVideoListActivity injectData) {
    // Writes the new presenter into the activity's presenter field.
    BaseActivity_MembersInjector.injectPresenter(injectData, createVideoListPresenter());
  }

  public static final class Builder {
    private VideoListPresenterModule videoListPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder videoListPresenterModule(VideoListPresenterModule videoListPresenterModule) {
      // Rejects null at once.
      this.videoListPresenterModule = Preconditions.checkNotNull(videoListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VideoListPresenterComponent build() {
      // build throws IllegalStateException unless both setters were called.
      Preconditions.checkBuilderRequirement(videoListPresenterModule, VideoListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVideoListPresenterComponent(videoListPresenterModule, appComponent);
    }
  }
}
