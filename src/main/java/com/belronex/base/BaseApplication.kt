package com.belronex.base

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import c.f.a.a_2
import c.f.a.j_2
import com.belronex.injection.components.ApplicationComponent
import com.belronex.injection.components.DaggerApplicationComponent
import com.belronex.injection.modules.NetworkModule

class BaseApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // component is lazy, so this first access builds the Dagger graph with NetworkModule bound
        // to this application before the next startup call runs.
        component.inject(this)
        j_2.a(a_2())
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded once startup code reaches them.
        MultiDex.install(this)
    }

    val component: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
            .networkModule(NetworkModule(this))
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
