/*
 * Hosts the folder management screen for one account, with a single FolderMngFragment and a
 * toolbar that switches between a normal mode and a selection mode. The account id travels in the
 * intent extra from startMe to the fragment. The fragment and the toolbar talk through EventBus
 * events: a check-mode change swaps the toolbar state, and a count change retitles it. These
 * events arrive only while the activity is registered, between onStart and onStop.
 */
package com.bravenix.mail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenix.mail.R;
import com.bravenix.mail.bus.events.folder_mng.ChangeCheckModeEvent;
import com.bravenix.mail.bus.events.folder_mng.ChangeSelectCountEvent;
import com.bravenix.mail.bus.events.folder_mng.ShowItemsEvent;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.folder_mng.FolderMngActComponent;
import com.bravenix.mail.fragments.dialogs.CreateFolderDialog;
import com.bravenix.mail.presentation.folders.view.FolderMngFragment;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FolderMngActivity extends DiReadyActivity implements HasComponent<FolderMngActComponent> {
    private FolderMngActComponent component;
    private FolderMngFragment fragment;

    @BindView(R.id.ac_folder_mng_toolbar)
    Toolbar toolbar;

    @Inject
    RxScheduler rx2Scheduler;

    @Inject
    ICurrentMailboxInfoRepository currentMailboxInfoRepository;

    @Inject
    IDBFolderRepository dbFolderRepository;

    /**
     * Same key for writing in startMe and reading in onCreate. Changing one side alone makes
     * onCreate fall back to account id 0.
     */
    private static final String ACCOUNT_ID_KEY = "accountId";
    private static final String FOLDER_MNG_TAG = "ManageFolder";

    public static void startMe(Context context, long accountId) {
        Intent intent = new Intent(context, FolderMngActivity.class);
        intent.putExtra(ACCOUNT_ID_KEY, accountId);
        context.startActivity(intent);
    }

    @Override
    protected void initDiComponent() {
        // Called from DiReadyActivity.onCreate before the base onCreate, so the @Inject fields and
        // getComponent are ready during setup.
        component = getAppComponent().plusFolderMng();
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        // In check mode, Back only leaves selection mode. The activity finishes only when the
        // fragment is not checking.
        if(fragment.isCheckMode()) {
            fragment.selectModeSwitch();
        }
        else super.onBackPressed();
    }

    @Subscribe
    public void onCheckModeChange(ChangeCheckModeEvent event) {
        // For example, isToCheck true selects CHECK, which titles the toolbar "0" and clears the
        // menu.
        changeToolbarState( (event.isToCheck()) ? ToolbarState.CHECK : ToolbarState.NORMAL );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_folder_mng);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // After recreation, the fragment manager restores the fragment under this tag. Checking
        // for it first keeps a second copy from being added.
        FolderMngFragment fragment = (FolderMngFragment) getSupportFragmentManager().findFragmentByTag(FOLDER_MNG_TAG);
        // Defaults to 0 when the activity was started without the extra.
        long accountId = getIntent().getLongExtra(ACCOUNT_ID_KEY, 0L);

        if(fragment == null) {
            FolderMngFragment fr = FolderMngFragment.create(accountId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fr_folder_mng, fr, FOLDER_MNG_TAG)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater()
                .inflate(R.menu.menu_temp_folder_manager, menu);

        return true;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Runs for every view the layout inflater creates, so the fragment field is refreshed
        // repeatedly once the fragment exists.
        fragment = (FolderMngFragment) getSupportFragmentManager().findFragmentById(R.id.fr_folder_mng);
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Looks the fragment up again by its container id, so the dialog always targets the
        // fragment currently attached.
        fragment = (FolderMngFragment) getSupportFragmentManager().findFragmentById(R.id.fr_folder_mng);

        if(id == R.id.create_folder) {
            CreateFolderDialog dialog = CreateFolderDialog.show(getSupportFragmentManager(), fragment);
            // If the folder is not created, the dialog's message is shown in a snackbar instead of
            // being dropped.
            dialog.setFolderNotCreatedListener(
                    msg -> snackbar(msg).show()
            );
            // Returning true consumes the item, so the base class never sees create_folder.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onSelectCountChange(ChangeSelectCountEvent event) {
        // Concatenating with "" turns the count into the title text, for example 3 becomes "3".
        toolbar.setTitle("" + event.getCount());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop. Keep both in onStart and onStop so they stay
        // balanced across visible periods.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop, so no event handler runs while the activity is
        // stopping.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void showItems(ShowItemsEvent event) {
        // Clearing first keeps the menu items from being inflated a second time on top of the
        // existing ones.
        toolbar.getMenu().clear();

        getMenuInflater().inflate(R.menu.menu_temp_folder_manager, toolbar.getMenu());
        toolbar.setTitle(getString(R.string.imap_folders));
    }

    /**
     * NORMAL shows the folders title and menu. CHECK shows a selected count and no menu actions.
     */
    public enum ToolbarState {
        NORMAL,
        CHECK
    }

    private void changeToolbarState(ToolbarState state) {
        switch (state) {
            case NORMAL:
                toolbar.setTitle( getString(R.string.imap_folders) );
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.menu_temp_folder_manager);
                break;
            case CHECK:
                // Starts at "0"; later ChangeSelectCountEvent posts replace it with the current
                // count.
                toolbar.setTitle("0");
                toolbar.getMenu().clear();
                break;
        }
    }

    @Override
    public FolderMngActComponent getComponent() {
        // Returns null until initDiComponent has run.
        return component;
    }

    @Override
    protected int getSnackbarLayoutId() {
        return R.id.snackbar_layout;
    }
}
