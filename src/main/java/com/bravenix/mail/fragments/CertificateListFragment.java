/*
 * Shows the certificates available for one account in a RecyclerView, lets the user pick one, and
 * switches between progress, list, empty and error states as the presenter asks. onViewCreated
 * reads the account id from the arguments, finds the views and loads the account email; onStart
 * attaches the presenter and loads the list, and onStop detaches it, so the list is reloaded
 * whenever the screen starts again. A tap goes through setSelection: the empty entry is selected
 * at once, while a real certificate is handed to the presenter to check and is selected only when
 * certificateValid is called.
 */
package com.bravenix.mail.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravenix.components.VDSEmptyStateView;
import com.bravenix.components.dialog.VDSAlertDialogBuilder;
import com.bravenix.mail.R;
import com.bravenix.mail.adapter.CertificatesRecyclerViewAdapter;
import com.bravenix.mail.di.accounts.CertificateListFrComponent;
import com.bravenix.mail.di.accounts.DaggerCertificateListFrComponent;
import com.bravenix.mail.model.account.CertificateItemUI;
import com.bravenix.mail.presenters.account.CertificateListPresenter;
import com.bravenix.mail.presenters.account.CertificateListView;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class CertificateListFragment extends DiReadyFragment implements CertificateListView {

    /**
     * Created with the fragment, not per view, so its list and selection outlive a recreated view;
     * the click callback returns Unit.INSTANCE because it is a Kotlin function type.
     */
    private final CertificatesRecyclerViewAdapter adapter =
            new CertificatesRecyclerViewAdapter((item, position) -> {
                setSelection(position);
                return Unit.INSTANCE;
            });

    @Inject
    CertificateListPresenter certificateListPresenter;
    private TextView chooseCertificate;

    private ProgressBar progressBar;

    private VDSEmptyStateView vdsEmptyStateView;

    /**
     * Set by showSelectionProgress and dismissed by hideSelectionProgress, so those calls must
     * come in that order.
     */
    private ProgressDialog dialog;
    private RecyclerView recyclerView;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private long accountId;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    @Override
    protected void initDiComponent() {
        CertificateListFrComponent.Needs actComponent = getActComponent(CertificateListFrComponent.Needs.class);
        // The component is used only for this injection and is not kept.
        DaggerCertificateListFrComponent.builder().needs(actComponent).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up in onViewCreated rather than here.
        return inflater.inflate(R.layout.fr_certificate_list, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached before loading so the presenter has a view to report the result to; accountId
        // was already read in onViewCreated.
        certificateListPresenter.attach(this);
        certificateListPresenter.loadCertificateList(accountId);
    }

    @Override
    public void onStop() {
        super.onStop();
        certificateListPresenter.detach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar belongs to the host activity's layout, so it is reached through getActivity.
        if (getActivity() != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.security_settings_toolbar);
            toolbar.setTitle(R.string.select_certificate);
        }
        if (getArguments() != null) {
            // The key must match the one used when this fragment's arguments are built.
            accountId = getArguments().getLong("SECURITY_PARAM");
        }

        recyclerView = view.findViewById(R.id.certificates_recycler);
        chooseCertificate = view.findViewById(R.id.choose_certificate_text);
        progressBar = view.findViewById(R.id.certificate_search_progress);
        vdsEmptyStateView = view.findViewById(R.id.certificates_empty_view);

        // The empty state's button runs the same full load as onStart.
        vdsEmptyStateView.findViewById(R.id.empty_state_primary_button)
                .setOnClickListener(each -> certificateListPresenter.loadCertificateList(accountId));
        swipeRefreshLayout = view.findViewById(R.id.certificate_list_swipe_to_refresh);
        // Pull-to-refresh uses refresh instead of loadCertificateList, and its spinner is turned
        // off through stopRefresh.
        swipeRefreshLayout.setOnRefreshListener(() -> certificateListPresenter.refresh(accountId));

        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        recyclerView.setAdapter(adapter);
        // The email is loaded once per view, while the list is loaded on each onStart.
        certificateListPresenter.loadAccountEmail(accountId);
    }

    @Override
    public void setSelection(int position) {
        // a real certificate is checked first, the empty entry is selected at once
        if (adapter.getItem(position) != CertificateItemUI.Companion.getEMPTY()) {
            // The adapter's selection is not moved here; certificateValid moves it.
            certificateListPresenter.checkCertificateAvailable(position, adapter.getItem(position));
        } else {
            // The check is by reference, so only the EMPTY instance itself takes this branch.
            adapter.setSelection(position);
            certificateListPresenter.emptyCertificateClicked();
        }
    }

    @Override
    public void certificateValid(int position) {
        // The row is marked first, then the presenter gets the account id and the chosen
        // certificate.
        adapter.setSelection(position);
        certificateListPresenter.certificateItemClicked(accountId, adapter.getItem(position));
    }

    @Override
    public void showCertificateNotValid() {
        new VDSAlertDialogBuilder(getContext())
                .withTitle(getString(R.string.certificate_unable_to_use_title))
                .withMessage(getString(R.string.certificate_unable_to_use_description))
                .withPositiveButton(getString(R.string.close))
                .create()
                .show();
    }

    @Override
    public void showCertificateNotAvailable() {
        // Same text as showCertificateNotValid, but closing this dialog also reloads the list.
        new VDSAlertDialogBuilder(getContext())
                .withTitle(getString(R.string.certificate_unable_to_use_title))
                .withMessage(getString(R.string.certificate_unable_to_use_description))
                .withPositiveButton(getString(R.string.close), dialog -> {
                    dialog.close();
                    certificateListPresenter.loadCertificateList(accountId);
                    return Unit.INSTANCE;
                })
                .create()
                .show();
    }

    @Override
    public void showEmptyState() {
        // The progress bar is left alone; hideProgress is what hides it.
        chooseCertificate.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        vdsEmptyStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList(List<CertificateItemUI> list) {
        // The empty view is not hidden here; showProgress hides it before a load.
        recyclerView.setVisibility(View.VISIBLE);
        chooseCertificate.setVisibility(View.VISIBLE);
        adapter.setList(list);
    }

    @Override
    public void showProgress() {
        // Hides every other part so only the spinner shows while loading.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        chooseCertificate.setVisibility(View.GONE);
        vdsEmptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSelectionProgress() {
        // Each call makes a new dialog and overwrites the field.
        dialog = ProgressDialog.show(getContext(), null, getString(R.string.download));
    }

    @Override
    public void hideSelectionProgress() {
        dialog.dismiss();
    }

    @Override
    public void showUserEmail(String userEmail) {
        // getContext is null once the fragment is detached, and the text is then left unchanged.
        if (getContext() != null) {
            chooseCertificate.setText(getContext().getString(R.string.select_certificate_description, userEmail));
        }
    }

    @Override
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
