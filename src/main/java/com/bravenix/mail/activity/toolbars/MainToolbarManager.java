/*
 * Drives the main screen's toolbar through a small set of modes. Each mode decides which menu
 * items show, what title appears and what the navigation icon does. The constructor installs the
 * toolbar as the support action bar and starts in list mode. initToggle must run before mode
 * changes can touch the drawer toggle, because every handled mode stops short of its toggle work
 * while the toggle is null. onCreateOptionsMenu inflates the base menu and replays the current
 * mode, and setTitle and setSelectCount supply the title text that mode changes show.
 */
package com.bravenix.mail.activity.toolbars;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.MainActivity;
import com.bravenix.mail.utils.Log;

import java.lang.reflect.Field;

public class MainToolbarManager {

    private Toolbar toolbar;
    /**
     * Mode last passed to changeToolbarMode; onCreateOptionsMenu and setTitle re-apply it.
     */
    private ToolbarMode currentToolbarState;
    /**
     * Title shown in list mode and by hideNavigationIcon; it is null until setTitle is called.
     */
    private String title;
    /**
     * Number of selected messages, which is shown as the title while in selection mode.
     */
    private int count;
    private ActionBarDrawerToggle toggle;
    private OnToolbarInteractionCallback callback;
    /**
     * Menu index where the selection-mode items begin, or -1 when they are not inflated. Example:
     * with a base menu of 3 items, entering selection mode sets this to 3 and inflates after them.
     * Leaving removes items from the end until the size is back to 3.
     */
    private int selectionMenuStart = -1;

    /**
     * Requires the activity's layout, holding ac_main_toolbar, to be set already. The menu is not
     * touched here.
     */
    public MainToolbarManager(AppCompatActivity activity) {
        toolbar = activity.findViewById(R.id.ac_main_toolbar);
        activity.setSupportActionBar(toolbar);
        currentToolbarState = ToolbarMode.LIST_MODE;
    }

    /**
     * Static and stateless, so it can style any SearchView: white 20sp query text on transparent
     * backgrounds, a hint colour that follows focus, the search IME action, and a magnifier icon
     * shrunk to nothing.
     */
    public static void prepareSearchView(Context context, SearchView searchViewModel) {
        Log.d("prepareSearchView view:%s", searchViewModel);
        EditText autoComplete = searchViewModel.findViewById(R.id.search_src_text);
        autoComplete.setBackground(null);
        autoComplete.setTextColor(Color.WHITE);
        autoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // A focused field gets the transparent_white hint colour and an unfocused one gets plain
        // white.
        autoComplete.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                autoComplete.setHintTextColor(ContextCompat.getColor(context, R.color.transparent_white));
            } else {
                autoComplete.setHintTextColor(ContextCompat.getColor(context, R.color.white));
            }
        });

        // Reflection points the private cursor drawable field at sv_cursor. Any failure is
        // swallowed, so the rest of the styling still runs.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(autoComplete, R.drawable.sv_cursor);
        } catch (Exception e) {
        }

        searchViewModel.setIconifiedByDefault(true);
        searchViewModel.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        setTransparentBackground(searchViewModel, R.id.search_plate);
        setTransparentBackground(searchViewModel, R.id.search_edit_frame);

        // Zero-size layout params hide the magnifier icon while leaving it in the hierarchy; a
        // missing icon is skipped.
        ImageView coloredBackImageView = searchViewModel.findViewById(R.id.search_mag_icon);
        if (coloredBackImageView != null) {
            coloredBackImageView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Clears the background of the child with this id, and does nothing if the SearchView has no
     * such child.
     */
    private static void setTransparentBackground(View parent, @IdRes int id) {
        View view = parent.findViewById(id);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Applies a mode in three steps. First it strips the selection-only items when leaving
     * selection mode. Next it hides previous/next, and search too outside search mode. Last, the
     * chosen case re-shows what it needs and sets the title and navigation.
     */
    public void changeToolbarMode(ToolbarMode toolbarMode) {
        currentToolbarState = toolbarMode;

        final Menu menu = toolbar.getMenu();
        // Removes the last item repeatedly until the menu shrinks back to the size it had before
        // the selection items were inflated.
        if (!ToolbarMode.SELECTION_MESSAGE_MODE.equals(toolbarMode) && selectionMenuStart >= 0) {
            while (menu.size() > selectionMenuStart) {
                menu.removeItem(menu.getItem(menu.size() - 1).getItemId());
            }
            selectionMenuStart = -1;
        }
        // findItem returns null before the base menu exists, so these calls can throw. The catch
        // lets a mode change made before onCreateOptionsMenu still set titles and navigation.
        try {
            menu.findItem(R.id.main_action_previous).setVisible(false);
            menu.findItem(R.id.main_action_next).setVisible(false);
            if (!ToolbarMode.SEARCH_MODE.equals(toolbarMode)) {
                menu.findItem(R.id.main_action_search).setVisible(false);
            }
        } catch (Exception ignored) {
        }

        switch (toolbarMode) {
            case LIST_MODE:
                try {
                    menu.findItem(R.id.main_action_search).setVisible(true);
                } catch (Exception ignored) {
                }
                // List mode shows the stored title, brings back the drawer indicator and clears
                // the back handler installed by the other modes.
                toolbar.setTitle(title);
                if (toggle == null)
                    return;

                toggle.setDrawerIndicatorEnabled(true);
                toggle.setToolbarNavigationClickListener((View.OnClickListener) null);
                break;
            case SELECTION_MESSAGE_MODE:
                if (toggle == null)
                    return;
                toggle.setDrawerIndicatorEnabled(false);
                // Inflates the selection items only when they are absent. Re-entering selection
                // mode, for example through setTitle, therefore adds no duplicates.
                if (selectionMenuStart < 0 || menu.size() <= selectionMenuStart) {
                    selectionMenuStart = menu.size();
                    toolbar.inflateMenu(R.menu.menu_main_selection_mode);
                }
                toolbar.setNavigationIcon(App.getContext().getResources().getDrawable(R.drawable.ic_abar_cancel));
                toggle.setToolbarNavigationClickListener((v) -> {
                    if (callback != null)
                        callback.onBackPressed();
                });
                // The title becomes the count as text; for example, a count of 5 shows "5".
                toolbar.setTitle(count + "");
                break;
            case SEARCH_MODE:
                if (toggle == null)
                    return;
                toggle.setDrawerIndicatorEnabled(false);
                toolbar.setNavigationIcon(App.getContext().getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
                toggle.setToolbarNavigationClickListener((v) -> {
                    if (callback != null)
                        callback.onBackPressed();
                });
                try {
                    menu.findItem(R.id.main_action_search).setVisible(true);
                } catch (Exception igonred) {
                }
                break;
            // Previous/next are shown before the toggle check, so they appear even if initToggle
            // has not run.
            case VIEWER_MODE:
                try {
                    menu.findItem(R.id.main_action_previous).setVisible(true);
                    menu.findItem(R.id.main_action_next).setVisible(true);
                } catch (Exception igonred) {
                }
                if (toggle == null)
                    return;
                toggle.setDrawerIndicatorEnabled(false);
                toolbar.setNavigationIcon(App.getContext().getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
                toggle.setToolbarNavigationClickListener((v) -> {
                    if (callback != null)
                        callback.onBackPressed();
                });
                // A single space leaves no visible title text.
                toolbar.setTitle(" ");
                break;
        }
        Log.i("set : %s", toolbarMode.toString());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Removes the navigation icon and restores the stored title without changing the mode.
     */
    public void hideNavigationIcon() {
        toolbar.setNavigationIcon(null);
        toolbar.setTitle(title);
    }


    /**
     * Builds the drawer toggle tied to the toolbar and drawer, enables the home button and syncs
     * the indicator. Until this runs, changeToolbarMode skips every toggle-dependent step.
     */
    public void initToggle(AppCompatActivity activity, DrawerLayout drawerLayout) {
        toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(toggle);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        toggle.syncState();
    }

    /**
     * Inflates the base menu, then replays the current mode so item visibility matches any mode
     * set before the menu existed. Returning true lets the menu show.
     */
    public boolean onCreateOptionsMenu(AppCompatActivity activity, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.menu_temp_main, menu);
        changeToolbarMode(currentToolbarState);
        return true;
    }

    /**
     * Sets the toolbar's own navigation listener, which forwards clicks to the activity's back
     * handling.
     */
    public void setBackButton(Activity activity) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> {
            activity.onBackPressed();
        });
    }

    /**
     * Casts the activity to MainActivity. A click cancels selection there, returns the toolbar to
     * list mode, and then drops the navigation icon.
     */
    public void setBackButtonForSelection(Activity activity) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> {
            ((MainActivity) activity).cancelSelectionMode();
            changeToolbarMode(ToolbarMode.LIST_MODE);
            toolbar.setNavigationIcon(null);
        });
    }

    public void setCallback(OnToolbarInteractionCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the count, and updates the visible title at once only in selection mode; otherwise
     * the count shows on the next entry to that mode.
     */
    public void setSelectCount(int count) {
        this.count = count;
        if (ToolbarMode.SELECTION_MESSAGE_MODE.equals(currentToolbarState))
            toolbar.setTitle(count + "");
    }

    /**
     * Re-runs the whole current mode, so a title change also re-applies menu visibility and
     * navigation.
     */
    public void setTitle(String title) {
        this.title = title;
        changeToolbarMode(currentToolbarState);
    }

    /**
     * Fired by navigation clicks in selection, search and viewer modes, if a callback has been
     * set.
     */
    public interface OnToolbarInteractionCallback {
        void onBackPressed();
    }

    /**
     * SEARCH_MODE_VIEW has no case in changeToolbarMode, so selecting it applies only the common
     * stripping and hiding steps.
     */
    public enum ToolbarMode {
        LIST_MODE,
        VIEWER_MODE,
        SELECTION_MESSAGE_MODE,
        SEARCH_MODE,
        SEARCH_MODE_VIEW
    }

}
