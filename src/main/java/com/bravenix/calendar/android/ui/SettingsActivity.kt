/*
 * Binds the settings layout to a SettingsPresenter and acts as its SettingsView. The presenter
 * gets the io scheduler for sync work and the main thread for results. It reports back through
 * showCheckingProgress, showError, clearError and close, which toggle the progress bar, the error
 * text and the connect button. Each edit of the address tells the presenter the server changed,
 * and the connect button passes the account name with the typed address.
 */
package com.bravenix.calendar.android.ui

import android.accounts.Account
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravenix.calendar.android.R
import com.bravenix.calendar.android.notification.ACCOUNT_EXTRA
import com.bravenix.calendar.android.sync.InteractorProvider
import com.bravenix.calendar.api.rx.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * CalDAV server settings of the account in the intent: the user enters the server address and the
 * app checks it with the account's credentials, then restarts the sync.
 */
class SettingsActivity : AppCompatActivity(), SettingsView {

    private lateinit var presenter: SettingsPresenter
    private lateinit var address: EditText
    private lateinit var error: TextView
    private lateinit var progress: ProgressBar
    private lateinit var connect: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_calendar)
        // The !! makes a missing view fail at once in onCreate rather than at first use.
        address = findViewById<EditText>(R.id.calendar_server_address)!!
        error = findViewById<TextView>(R.id.calendar_server_error)!!
        progress = findViewById<ProgressBar>(R.id.calendar_server_progress)!!
        connect = findViewById<Button>(R.id.calendar_server_connect)!!
        // This may be null, and the click handler then sends an empty account name.
        val account = intent.getParcelableExtra<Account>(ACCOUNT_EXTRA)
        // The cast requires the application class to implement InteractorProvider.
        presenter = SettingsPresenter(this, (application as InteractorProvider).provideInteractor(), object : Scheduler {
            override val calendarSync: io.reactivex.Scheduler = Schedulers.io()
            override val main: io.reactivex.Scheduler = AndroidSchedulers.mainThread()
        })
        address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = presenter.serverChanged()
        })
        // The address is read when the button is clicked, not captured earlier.
        connect.setOnClickListener { presenter.connectToServer(account?.name ?: "", address.text.toString()) }
    }

    override fun onDestroy() {
        // Closes the presenter before the activity is torn down.
        presenter.close()
        super.onDestroy()
    }

    /**
     * Re-enables the button so the user can correct the address and retry.
     */
    override fun showError() {
        progress.visibility = View.GONE
        connect.isEnabled = true
        error.visibility = View.VISIBLE
    }

    override fun showCheckingProgress() {
        error.visibility = View.GONE
        // Keeps the button disabled while a check runs, so the same address is not submitted
        // twice.
        connect.isEnabled = false
        progress.visibility = View.VISIBLE
    }

    override fun clearError() {
        error.visibility = View.GONE
    }

    override fun close() {
        finish()
    }
}
