package com.belronex.features.profile.customer

/**
 * A name only the fragment graph (app/di/component) uses for a profile screen; nothing opens it.
 * The profile dashboard's password card opens ChangePasswordFragment.
 */
class ProfileScreen : ProfileFragment()
