package com.belronex.features.signUp

/**
 * The sign-up host, as the sign-up screens reach it (SignUpMvpView.getRouter).
 */
interface SignUpView
