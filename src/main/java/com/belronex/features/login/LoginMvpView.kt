package com.belronex.features.login

/** The activities' name for the login view contract. */
typealias LoginMvpView = LoginView
