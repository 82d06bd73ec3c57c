package com.belronex.base

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import app.core.di.module.ApplicationModule
import app.di.component.AppComponent as ApplicationComponent
import app.di.component.DaggerAppComponent as DaggerApplicationComponent

class BaseApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // component is lazy, so this first access builds the Dagger graph with ApplicationModule bound
        // to this application before the next startup call runs.
        component.inject(this)
        Logger.addLogAdapter(AndroidLogAdapter())
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded once startup code reaches them.
        MultiDex.install(this)
    }

    val component: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
    }

    companion object {
        fun from(context: Context): BaseApplication {
            // Throws ClassCastException if the manifest's application class is not
            // BaseApplication.
            return context.applicationContext as BaseApplication
        }
    }
}
