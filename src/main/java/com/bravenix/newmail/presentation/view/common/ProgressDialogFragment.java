/*
 * Dialog fragment that serves as the progress view. Its arguments carry the title, message and
 * attachment id, and onAttach fills the presenter from the app component. onStart and onStop
 * attach and detach the presenter, so the download is followed only while the dialog is started.
 * The presenter then drives showProgress, openAttachment and close.
 */
package com.bravenix.newmail.presentation.view.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bravenix.mail.di.AppComponentRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.newmail.models.attachment.AttachmentIntent;
import com.bravenix.newmail.presentation.presenter.common.ProgressPresenter;

import javax.inject.Inject;

/**
 * Shows the download progress of an attachment that is being opened, then starts the app that
 * opens it. When no installed app handles it, the listener is told and the dialog closes.
 */
public class ProgressDialogFragment extends DialogFragment implements ProgressPresenter.ProgressView {

    /**
     * Argument keys; the values live in the arguments bundle, so they are restored when the system
     * recreates the fragment.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_ATTACHMENT_ID = "attachment_id";

    public interface OnNoApplicationsFoundListener {
        void onNoApplicationsFound();
    }

    /**
     * Package-private for the members injector; stays null when the application does not provide
     * the component.
     */
    @Inject
    ProgressPresenter progressPresenter;

    private ProgressBar progressBar;
    /**
     * Optional; without it, a missing app only closes the dialog.
     */
    private OnNoApplicationsFoundListener noApplicationsFoundListener;

    /**
     * Builds the fragment through arguments rather than a constructor, since the platform
     * recreates fragments with the no-argument constructor.
     */
    public static ProgressDialogFragment getInstance(String title, String message, int attachmentId) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_ATTACHMENT_ID, attachmentId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setNoApplicationsFoundListener(OnNoApplicationsFoundListener listener) {
        this.noApplicationsFoundListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Skips injection when a presenter is already set. When the application context is not an
        // AppComponentRepository, the presenter stays null and the dialog shows no progress.
        if (progressPresenter == null && context.getApplicationContext() instanceof AppComponentRepository) {
            ((AppComponentRepository) context.getApplicationContext()).getAppComponent().inject(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Converts 24dp to pixels: at density 2.0 that gives 48px on the sides and 24px above and
        // below.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding / 2, padding, padding / 2);
        // Cancel only dismisses the dialog; the presenter is detached in onStop as the dialog goes
        // away.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setView(progressBar)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> close())
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (progressPresenter != null) {
            // Because attaching happens in onStart, a restarted dialog subscribes again.
            progressPresenter.attachView(this, requireArguments().getInt(ARG_ATTACHMENT_ID));
        }
    }

    @Override
    public void onStop() {
        if (progressPresenter != null) {
            // Ends the presenter's subscriptions whenever the dialog stops.
            progressPresenter.detachView();
        }
        super.onStop();
    }

    @Override
    public void showProgress(int progress) {
        // Null before onCreateDialog has run.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void openAttachment(AttachmentIntent attachmentIntent) {
        Intent intent = attachmentIntent.getApplicationIntent();
        Context context = getContext();
        // resolveActivity checks that some installed activity can handle the intent before it is
        // started.
        if (context != null && intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                startActivity(intent);
            } catch (RuntimeException e) {
                Log.e(e);
            }
        } else if (noApplicationsFoundListener != null) {
            // Reached when the context or the intent is null, or when nothing resolves the intent.
            noApplicationsFoundListener.onNoApplicationsFound();
        }
        // The dialog is closed on every path after an open attempt.
        close();
    }

    @Override
    public void close() {
        // Without a fragment manager the fragment is not added and there is nothing to dismiss.
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after state is
        // saved.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
