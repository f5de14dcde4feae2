/*
 * Walks the onboarding flow with Robolectric. OnBoardingImpl decides from the configured versions
 * whether to start OnBoardingActivity for a result. The test builds that activity from the
 * captured intent and presses its buttons, and checkResult turns the activity's result code and
 * data into accepted, passed and cancelled flags. The choices must persist in onBoardingSettings,
 * so an unchanged configuration starts nothing. Raising the agreement version starts the flow
 * again.
 */
package com.bravenix.cloudoffice.onboarding

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun screensShowInOrderChoicesAreStoredAndTheFlowIsNotShownAgain() {
        // The versions the app's module configures.
        val config = OnBoardingConfig.Builder()
            .withConfigVersion(ConfigField.AGREEMENT, 4)
            .withConfigVersion(ConfigField.ANALYTICS, 1)
            .withConfigVersion(ConfigField.CRASHLYTICS, 3)
            .build()
        val onBoarding: OnBoarding = OnBoardingImpl(app, config)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertTrue(onBoarding.startIfOnboardingRequired(host, true))
        // The request code recorded here is the one later handed back to checkResult.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(OnBoarding.ONBOARDING_REQUEST_CODE, started.requestCode)
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, started.intent).setup().get()
        fun title() = activity.findViewById<TextView>(R.id.title).text.toString()
        // Idles the main looper after each click, so the screen change it causes is applied before
        // the title is read.
        fun press(button: Int) {
            activity.findViewById<Button>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Welcome to Mail", title())

        // The licence link opens the terms page.
        val text = activity.findViewById<TextView>(R.id.text)
        val spanned = text.text as Spanned
        // Takes the spans over the first character of eula_substring inside the body, and single()
        // requires exactly one ClickableSpan there.
        val start = spanned.toString().indexOf(activity.getString(R.string.eula_substring))
        spanned.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(text)
        shadowOf(Looper.getMainLooper()).idle()
        // The terms page is expected as an HtmlViewFragment under html_dialog_tag, and the WebView
        // shadow keeps the HTML last given to loadDataWithBaseURL.
        val page = activity.supportFragmentManager.findFragmentByTag("html_dialog_tag") as HtmlViewFragment
        val html = shadowOf(page.requireView().findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<h2>Terms of Use</h2>"))
        page.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // Primary on the welcome screen moves on, and primary on the analytics screen accepts.
        // Secondary on the crash-report screen declines it and ends the flow, matching the flags
        // asserted below.
        press(R.id.primary_btn)
        assertEquals("Help improve Mail", title())
        press(R.id.primary_btn)
        assertEquals(activity.getString(R.string.title_crashlytics), title())
        press(R.id.secondary_btn)

        assertTrue(activity.isFinishing)
        // The result code and data the finished activity set are passed on as onActivityResult
        // would receive them.
        val result = onBoarding.checkResult(OnBoarding.ONBOARDING_REQUEST_CODE, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue(result.isAnalyticsAccepted)
        assertFalse(result.isCrashlyticsAccepted)
        // Declining still counts the crash-report screen as passed, while its acceptance flag
        // stays false.
        assertTrue(result.isCrashlyticsPassed)
        assertTrue(onBoarding.onBoardingSettings.isAnalyticsAccepted)
        assertFalse(onBoarding.onBoardingSettings.isCrashlyticsAccepted)

        // With the choices stored, the same host gets false and no activity is started.
        assertFalse(onBoarding.startIfOnboardingRequired(host, true))
        assertNull(shadowOf(host).nextStartedActivityForResult)
    }

    @Test
    fun agreementScreenShowsUntilAcceptedAndAgainWhenItsVersionRises() {
        // Only the agreement screen is enabled, so its version is the one input that differs
        // between config(1) and config(2).
        fun config(agreement: Int) = OnBoardingConfig.Builder()
            .withConfigVersion(ConfigField.AGREEMENT, agreement)
            .withScreenAvailability(ConfigField.ANALYTICS, false)
            .withScreenAvailability(ConfigField.CRASHLYTICS, false)
            .build()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val onBoarding = OnBoardingImpl(app, config(1))
        fun launch(): OnBoardingActivity {
            assertTrue(onBoarding.startIfOnboardingRequired(host, false))
            return Robolectric.buildActivity(OnBoardingActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent)
                .setup().get()
        }

        // Backing out of the agreement screen without accepting must be reported as cancelled,
        // which leaves the flow still required.
        val cancelled = launch()
        assertEquals(cancelled.getString(R.string.title_update), cancelled.findViewById<TextView>(R.id.title).text.toString())
        cancelled.onBackPressed()
        val result = onBoarding.checkResult(OnBoarding.ONBOARDING_REQUEST_CODE, shadowOf(cancelled).resultCode, shadowOf(cancelled).resultIntent)
        assertTrue(result.isCancelled)

        val accepted = launch()
        accepted.findViewById<Button>(R.id.primary_btn).performClick()
        assertTrue(accepted.isFinishing)
        assertFalse(onBoarding.startIfOnboardingRequired(host, false))
        // A new OnBoardingImpl reads the same stored choice, yet version 2 must bring the flow
        // back after version 1 was accepted.
        assertTrue(OnBoardingImpl(app, config(2)).startIfOnboardingRequired(host, false))
    }
}
