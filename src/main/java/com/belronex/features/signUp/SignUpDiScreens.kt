/*
 * Three empty SignUpBaseFragment subclasses. Made directly, each would fall to the else branch of
 * SignUpBaseFragment.onCreate and build a presenter from the factory.
 */
package com.belronex.features.signUp

/*
 * Names that only the fragment graph (app/di/component) uses for sign-up screens; nothing opens
 * them. The sign-up steps are InputAccountOrCardNumberFragment, SignUpAccountDetailsFragment,
 * SignUpCardPinFragment, InputUserNameFragment, InputCardOtpFragment and SignUpCompleteFragment.
 */

class SignUpFragment : SignUpBaseFragment()

class SignUpOtpFragment : SignUpBaseFragment()

class SignUpBasePresenter : SignUpBaseFragment()
