/*
 * Starts the app through the launcher and checks the first screen it lands on. The application's
 * injection must have run and registered the application as the shared instance. The login fields
 * must show their hints and the sign-in label, and the activity's factory and view model must come
 * from Hilt.
 */
package com.fennovel.agent_pos

import android.widget.EditText
import android.widget.TextView
import app.injection.ViewModelComponent
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.ui.login.LoginViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: Android creates HitApplication, whose injection builds the singleton component,
 * then the launcher activity LoginActivity with its view model from ViewModelComponent's map.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsTheLoginScreen() {
        // The cast fails the test at once if the launcher's first activity is not LoginActivity.
        val activity = Launcher.start() as LoginActivity
        val application = activity.application as HitApplication
        assertTrue(application.injected)
        assertSame(application, app.AppInstance.instance)

        assertEquals("Enter your email", activity.findViewById<EditText>(R.id.etLoginEmail).hint)
        assertEquals("Your password", activity.findViewById<EditText>(R.id.etLoginPassword).hint)
        assertEquals("Sign in", activity.findViewById<TextView>(R.id.tvSignIn).text)
        // Only the ending is compared, so any prefix before the version number in that text still
        // passes.
        assertTrue(activity.findViewById<TextView>(R.id.tvversion).text.endsWith("1.1.7"))

        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        assertTrue(activity.viewModel is LoginViewModel)
    }
}
