/*
 * Fragment-scoped Dagger component, built from LoginPresenterModule and AppComponent, that injects
 * a LoginActivity; DaggerLoginPresenterComponent implements it.
 */
package com.evratix.thinksnsplus.modules.login

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [LoginPresenterModule::class], dependencies = [AppComponent::class])
interface LoginPresenterComponent : InjectComponent<LoginActivity>
