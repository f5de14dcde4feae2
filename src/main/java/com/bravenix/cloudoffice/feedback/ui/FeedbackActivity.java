/*
 * Runs a feedback form screen that gathers message text plus optional system logs, device info, a
 * screenshot and attached documents, and leaves the sending to a FeedbackActivityPresenter.
 * onCreate reads the launch extras, builds the presenter with this activity as its view, and wires
 * the checkboxes and buttons to presenter callbacks. The extras read include the title, work
 * directory, target e-mail, a default-checked bit mask, attachment URIs or file infos, and a
 * screenshot path. The presenter calls back through the FeedbackActivityView methods to add
 * attachment rows, switch panels, show progress, dialogs and the screenshot, and close. On send,
 * the typed text and a bit mask of the checked options go to the presenter. The screenshot editor
 * dialog lets the user draw over the image and saves the result back to the same file.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bravenix.cloudoffice.feedback.FeedbackProvider;
import com.bravenix.cloudoffice.feedback.R;
import com.bravenix.cloudoffice.feedback.data.DeviceInfo;
import com.bravenix.cloudoffice.feedback.data.FeedbackData;
import com.bravenix.cloudoffice.feedback.util.LogcatUtils;
import com.bravenix.cloudoffice.feedback.util.ModulelUtils;
import com.bravenix.cloudoffice.feedback.util.TextValidatorImpl;
import com.bravenix.cloudoffice.feedback.util.ViewUtils;
import com.bravenix.cloudoffice.resources.MediaIcons;
import com.bravenix.cloudoffice.resources.MediaIconsImpl;

import java.io.File;
import java.util.UUID;

import me.panavtec.drawableview.DrawableView;
import me.panavtec.drawableview.DrawableViewConfig;

public class FeedbackActivity extends AppCompatActivity implements FeedbackActivityView {
    /**
     * Filled with feedbackUniqueId to build the e-mail subject given to EmailInteractorImpl, so
     * the subject carries the same ID the presenter gets.
     */
    private static final String SUBJECT_FORMAT = "Feedback ID: %s";
    /**
     * Used when EXTRA_TARGET_EMAIL_ADDRESS is missing or empty.
     */
    private static final String DEFAULT_TARGET_EMAIL = "feedback@mail.example";
    /**
     * Full opacity for Drawable.setAlpha; onPrepareOptionsMenu multiplies a 0..1 fraction by it.
     */
    public static final int MAX_ALPHA = 255;
    public static final int MIN_ALPHA = 0;
    public static final float STROKE_WIDTH = 57;
    /**
     * Since MIN_ZOOM has the same value, the drawing canvas in the screenshot editor stays at
     * scale 1.
     */
    public static final float MAX_ZOOM = 1.0f;
    public static final float MIN_ZOOM = 1.0f;

    private FeedbackActivityPresenter presenter;
    private TextView textContentView;
    private ImageButton imageButton;
    private ProgressBar progressBar;
    private CheckBox systemLogsCheckBox;
    private CheckBox deviceInfoCheckBox;
    private CheckBox attachDocumentCheckBox;
    private CheckBox attachScreenshotCheckBox;
    /**
     * Generated once per activity instance; the same value goes to the presenter and into the
     * e-mail subject.
     */
    private String feedbackUniqueId = UUID.randomUUID().toString();
    private ViewGroup attachContainer;
    private View attachDocumentLayout;
    /**
     * Starts as EMPTY so the field is non-null until onCreate replaces it with MediaIconsImpl.
     */
    private MediaIcons mediaIcons = MediaIcons.EMPTY;

    /**
     * Builds the caller's app description from launch extras. The caller name falls back to this
     * class's simple name, the version code to -1 and the version name to "" when absent, while
     * package name, flavor and build type stay null if missing.
     */
    private FeedbackData.AppInfo getAppInfo() {
        Intent intent = getIntent();
        CharSequence callerName = intent.getCharSequenceExtra("EXTRA_CALLER_ACTIVITY");
        return new FeedbackData.AppInfo(
                (callerName == null) ? FeedbackActivity.class.getSimpleName() : callerName,
                intent.getStringExtra("EXTRA_APP_INFO_PACKAGE_NAME"),
                intent.getIntExtra("EXTRA_APP_INFO_VERSION_CODE", -1),
                intent.getStringExtra("EXTRA_APP_INFO_BUILD_CONFIG_FLAVOR"),
                intent.getStringExtra("EXTRA_APP_INFO_BUILD_CONFIG_BUILD_TYPE"),
                intent.hasExtra("EXTRA_APP_INFO_VERSION_NAME") ?
                        intent.getStringExtra("EXTRA_APP_INFO_VERSION_NAME") : ""
        );
    }

    // Bit flags: 1 system logs, 2 device info, 4 screenshot, 8 attached document
    private int getMessageIncludes() {
        // Each checkbox adds its bit on its own; for example, logs and screenshot checked give 1 |
        // 4 = 5. An unbound (null) checkbox adds nothing.
        int messageIncludesInt = 0;

        if (systemLogsCheckBox != null && systemLogsCheckBox.isChecked()) {
            // Plain assignment gives the same result as |= here because the mask is still 0.
            messageIncludesInt = 1;
        }

        if (deviceInfoCheckBox != null && deviceInfoCheckBox.isChecked()) {
            messageIncludesInt |= 2;
        }

        if (attachScreenshotCheckBox != null && attachScreenshotCheckBox.isChecked()) {
            messageIncludesInt |= 4;
        }

        if (attachDocumentCheckBox != null && attachDocumentCheckBox.isChecked()) {
            messageIncludesInt |= 8;
        }

        return messageIncludesInt;
    }

    @Override
    public void attachDocumentView(FeedbackFileInfo feedbackFileInfo) {

        // attachToRoot is false, so the row takes the container's layout params but is added only
        // by the explicit addView below, and only when the container exists.
        View view = LayoutInflater.from(this).
                inflate(R.layout.attach_panel, attachContainer, false);

        // Without a file name the row keeps the layout's default name text and icon; the size is
        // still filled in.
        if (feedbackFileInfo.getFileName() != null) {
            ((TextView) view.findViewById(R.id.attach_filename)).setText(feedbackFileInfo.getFileName());
            ImageView imageView = view.findViewById(R.id.attach_fileicon);
            // The icon is picked by the extension taken from the file name, through the mediaIcons
            // set in onCreate.
            String extension = ModulelUtils.getExtensionByFileName(feedbackFileInfo.getFileName());
            imageView.setImageDrawable(mediaIcons.icon(MediaIcons.MediaIconFormatType.EXTENSION, extension));
        }
        ((TextView) view.findViewById(R.id.attach_filesize)).
                setText(ModulelUtils.formatFileSize(feedbackFileInfo.getFileSize()));

        if (attachContainer != null) {
            attachContainer.addView(view);
        }
    }

    @Override
    public void closeView() {
        // The presenter is told before finish() is called.
        if (presenter != null) {
            presenter.onFinish();
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Set before the presenter exists, so any attachDocumentView callback during onCreate
        // already uses real icons.
        mediaIcons = new MediaIconsImpl(this);

        setContentView(R.layout.feedback_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        setSupportActionBar(toolbar);
        // Only the left padding is replaced by the dimension; the other three sides keep their
        // current values.
        toolbar.setPadding(getResources().getDimensionPixelOffset(R.dimen.toolbar_left_padding),
                           toolbar.getPaddingTop(),
                           toolbar.getPaddingRight(),
                           toolbar.getPaddingBottom());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // -1 serves as the "no title" marker, so a title extra equal to -1 is never applied.
        if (intent.hasExtra("EXTRA_ACTIVITY_TITLE")) {
            int title = intent.getIntExtra("EXTRA_ACTIVITY_TITLE", -1);
            if (title != -1) {
                setTitle(title);
                toolbar.setTitle(title);
            }
        }

        final String workDir = intent.getStringExtra("EXTRA_WORK_DIR");
        final String targetEmail = intent.getStringExtra("EXTRA_TARGET_EMAIL_ADDRESS");

        FeedbackFilePathProvider defaultPathProvider = FeedbackFilePathProvider.EMPTY;

        // The application can supply file paths and analytics by implementing these interfaces;
        // otherwise the EMPTY implementations are used, so the presenter never receives null for
        // them.
        FeedbackFilePathProvider interactor =
                (getApplicationContext() instanceof FeedbackFilePathProvider) ?
                        (FeedbackFilePathProvider) getApplicationContext() :
                        defaultPathProvider;

        FeedbackProvider defaultProvider = FeedbackProvider.EMPTY;
        FeedbackProvider provider = (getApplication() instanceof FeedbackProvider) ?
                (FeedbackProvider) getApplication() :
                defaultProvider;

        // The presenter is built before any checkbox is bound, because the checkbox setup below
        // calls it directly. The e-mail falls back to DEFAULT_TARGET_EMAIL when the extra is null
        // or empty, and the URI provider gets the launching component's package name, or "" when
        // the intent has no component.
        presenter = new FeedbackActivityPresenter(this,
                                                  feedbackUniqueId,
                                                  TextUtils.isEmpty(targetEmail) ?
                                                          DEFAULT_TARGET_EMAIL : targetEmail,
                                                  new DeviceInfo(this),
                                                  getAppInfo(),
                                                  new UriProviderInteractorImpl(
                                                          this,
                                                          (intent.getComponent() == null) ?
                                                                  "" :
                                                                  intent.getComponent().getPackageName(),
                                                          intent.getStringExtra(
                                                                  "EXTRA_FILE_PROVIDER_AUTHORITY")),
                                                  interactor,
                                                  provider.provideFeedbackAnalytics(),
                                                  new EmailInteractorImpl(this,
                                                                          String.format(
                                                                                  SUBJECT_FORMAT,
                                                                                  feedbackUniqueId)),
                                                  new TextValidatorImpl(),
                                                  new AndroidStorageRepository(this));

        final View screenshotContentView = findViewById(R.id.screenshot_content);
        final ImageView penButton = findViewById(R.id.pen_button);
        final TypedValue tv = new TypedValue();
        // The pen icon comes from the theme's editDrawable attribute, so it follows the active
        // theme.
        getTheme().resolveAttribute(R.attr.editDrawable, tv, true);
        penButton.setImageResource(tv.resourceId);
        imageButton = findViewById(R.id.screenshot_image);
        textContentView = findViewById(R.id.text_content);
        attachContainer = findViewById(R.id.attach_container);
        attachDocumentLayout = findViewById(R.id.attach_document_checkbox_layout);

        // Tapping a whole row toggles its checkbox, which fires that checkbox's change listener if
        // it has one. The lambdas read the fields at click time, so binding the checkboxes further
        // down is enough.
        findViewById(R.id.attach_logs_checkbox_layout).setOnClickListener((v -> {
            if (systemLogsCheckBox != null) {
                systemLogsCheckBox.setChecked(!systemLogsCheckBox.isChecked());
            }
        }));
        findViewById(R.id.device_info_checkbox_layout).setOnClickListener((v -> {
            if (deviceInfoCheckBox != null) {
                deviceInfoCheckBox.setChecked(!deviceInfoCheckBox.isChecked());
            }
        }));
        findViewById(R.id.attach_document_checkbox_layout).setOnClickListener((v -> {
            if (attachDocumentCheckBox != null) {
                attachDocumentCheckBox.setChecked(!attachDocumentCheckBox.isChecked());
            }
        }));
        findViewById(R.id.screenshot_checkbox_layout).setOnClickListener((v -> {
            if (attachScreenshotCheckBox != null) {
                attachScreenshotCheckBox.setChecked(!attachScreenshotCheckBox.isChecked());
            }
        }));

        // Bit mask of initially checked options, 0 when absent. Here system logs read bit 2,
        // device info bit 1, attached document bit 8 and screenshot bit 4; for example, 6 checks
        // system logs and screenshot.
        int defaultChecked = intent.getIntExtra("EXTRA_DEFAULT_CHECKED", 0);

        systemLogsCheckBox = findViewById(R.id.checkbox_system_logs);

        if (systemLogsCheckBox != null) {
            systemLogsCheckBox.setChecked(checkFlag(defaultChecked, 2));
        }

        deviceInfoCheckBox = findViewById(R.id.checkbox_device_info);

        if (deviceInfoCheckBox != null) {
            deviceInfoCheckBox.setChecked(checkFlag(defaultChecked, 1));
        }

        attachDocumentCheckBox = findViewById(R.id.checkbox_attach_document);

        if (attachDocumentCheckBox != null) {
            // Registered before setChecked so that a change caused by the default mask reaches the
            // presenter.
            attachDocumentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (presenter != null) {
                    presenter.onAttachCheckboxClicked(isChecked);
                }
            });
            attachDocumentCheckBox.setChecked(checkFlag(defaultChecked, 8));
            // setChecked fires the listener only when the state changes, so this call makes sure
            // the presenter learns the initial state even when the box stays unchecked. When the
            // default mask checks it, the presenter is told true twice.
            presenter.onAttachCheckboxClicked(attachDocumentCheckBox.isChecked());
        }

        attachScreenshotCheckBox = findViewById(R.id.checkbox_attach_screenshot);

        if (attachScreenshotCheckBox != null) {
            attachScreenshotCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (presenter != null) {
                    presenter.onAttachScreenshotChecked(isChecked);
                }
            });
            // No explicit call follows, so the presenter hears about the screenshot box here only
            // if the default mask turns it on.
            attachScreenshotCheckBox.setChecked(checkFlag(defaultChecked, 4));
        }

        TextView topMessageView = findViewById(R.id.feedback_top_message);
        topMessageView.setVisibility(View.VISIBLE);
        topMessageView.setText(R.string.top_message);

        // URIs are used only when both extras are present; otherwise the parcelable file-info
        // array, if any, seeds the attachments.
        boolean haveUris = intent.hasExtra("EXTRA_ATTACH_URIS") && intent.hasExtra("EXTRA_LOGS_URIS");

        if (haveUris && presenter != null) {

            String[] filesUriParam = intent.getStringArrayExtra("EXTRA_ATTACH_URIS");
            String[] logsUriParam = intent.getStringArrayExtra("EXTRA_LOGS_URIS");
            if (filesUriParam != null && logsUriParam != null) {
                // Attachments are handed over before logs, and only when both arrays are non-null.
                presenter.onProvideAttachments(filesUriParam);
                presenter.onProvideLogs(logsUriParam);
            }
        } else if (intent.hasExtra("EXTRA_FILE_INFO")) {

            if (presenter != null) {

                Parcelable[] parcelableFileInfos = intent.getParcelableArrayExtra("EXTRA_FILE_INFO");

                if (parcelableFileInfos != null) {
                    presenter.onInitAttachments(parcelableFileInfos);
                }
            }
        }

        if (intent.hasExtra("EXTRA_SCREENSHOT_FILE_PATH")) {
            String screenshotFilePath =
                    intent.getStringExtra("EXTRA_SCREENSHOT_FILE_PATH");
            if (!TextUtils.isEmpty(screenshotFilePath) && presenter != null) {
                File screenshotFile = new File(screenshotFilePath);

                // The preview area starts visible only when bit 4 of the default mask is set, the
                // same bit that initially checks the screenshot box.
                screenshotContentView.setVisibility(checkFlag(defaultChecked, 4) ?
                                                            View.VISIBLE :
                                                            View.GONE);

                if (imageButton != null) {
                    // The image and the pen button share one handler: both call
                    // presenter.onScreenshotClicked.
                    imageButton.setOnClickListener((v -> presenter.onScreenshotClicked()));
                }
                penButton.setOnClickListener((v) -> presenter.onScreenshotClicked());
                if (presenter != null) {
                    presenter.onScreenshotFileReady(screenshotFile);
                }
            }
        }

        // Logcat output is written to log.txt in the work directory before the presenter is told
        // the file is ready. If EXTRA_WORK_DIR is absent, the null parent leaves the path as just
        // log.txt.
        File logsFile = new File(workDir, "log.txt");
        LogcatUtils.getLogsToFile(logsFile);
        presenter.onLogsFileReady(logsFile);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow goes to the presenter instead of finishing the activity here.
        if (itemId == android.R.id.home) {
            if (presenter != null) {
                presenter.onBackPressed();
            }
        } else if (itemId == R.id.send_feedback) {
            if (presenter != null) {
                // Sends "" when the text view is missing, together with the checkbox mask read at
                // the moment of the press.
                String text = (textContentView != null) ?
                        textContentView.getText().toString() : "";

                presenter.onSendButtonPressed(text, getMessageIncludes());
            }
        }
        // Every item, including ones not handled above, is reported as consumed.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem item = menu.findItem(R.id.send_feedback);

        if (item != null) {
            final TypedValue tv = new TypedValue();
            getResources().getValue(R.dimen.vds_deep_opacity, tv, true);
            // The cast truncates: a dimension value of 0.5 gives (int) 127.5 = 127.
            final int alpha = (int) (tv.getFloat() * MAX_ALPHA);
            item.getIcon().setAlpha(alpha);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setFocusOnTextField() {
        if (textContentView != null) {
            textContentView.requestFocus();
        }
    }

    @Override
    public void showAttachLayout(boolean isDocumentAttached) {
        // The divider is shown or hidden together with the row, and only when the row exists.
        if (attachDocumentLayout != null) {
            attachDocumentLayout.setVisibility(isDocumentAttached ? View.VISIBLE : View.GONE);
            findViewById(R.id.attach_document_top_divider).
                    setVisibility(isDocumentAttached ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showAttachPanel(boolean show) {
        if (attachContainer != null) {
            attachContainer.setVisibility((show) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * OK has no listener, so it only closes the dialog.
     */
    @Override
    public void showNoMailClientMessage() {
        (new AlertDialog.Builder(this)).
                setMessage(R.string.send_feedback_no_mail_app_error).
                setPositiveButton(android.R.string.ok, null).
                show();
    }

    @Override
    public void showNoMessageAlertDialog() {
        (new AlertDialog.Builder(this)).
                setMessage(R.string.message_is_empty).
                setNegativeButton(R.string.back_btn, (dialog, which) -> {
                    // Back lets the presenter react before the dialog is dismissed.
                    if (presenter != null) {
                        presenter.onNoContentDialogBackPressed();
                    }

                    dialog.dismiss();
                }).
                setPositiveButton(R.string.send_btn, (dialog, which) -> {
                    // Send dismisses first, then hands the presenter a checkbox mask read at this
                    // moment.
                    dialog.dismiss();
                    if (presenter != null) {
                        presenter.onSendAnywayAlertDialogPressed(getMessageIncludes());
                    }
                }).
                show();
    }

    @Override
    public void showPreviewScreenshot(boolean show) {
        // Looked up on each call rather than cached; it is the same view onCreate holds as
        // screenshotContentView.
        findViewById(R.id.screenshot_content).
                setVisibility((show) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(boolean isVisible) {
        if (progressBar != null) {
            progressBar.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showScreenshot(Bitmap bitmap) {
        if (imageButton != null) {
            imageButton.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showScreenshotPreviewDialog(final File screenshotFile) {
        final int highlightColor = androidx.core.content.ContextCompat.getColor(this, R.color.highlight_color);
        final int blackoutColor = androidx.core.content.ContextCompat.getColor(this, R.color.blackout_color);
        final Dialog dialog = new Dialog(this, R.style.Feedback_Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent background with 50% dimming keeps the activity visible behind the editor.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(0.5f);
        }

        dialog.setOnDismissListener(dialog1 -> { });

        dialog.setContentView(R.layout.screenshot_preview);

        // The undo, save and close icons are tinted with the accent color.
        ViewUtils.setTint(((ImageButton) dialog.findViewById(R.id.screenshot_preview_undo)).
                getDrawable(), getResources().getColor(R.color.accent));
        ViewUtils.setTint(((ImageButton) dialog.findViewById(R.id.screenshot_preview_save)).
                getDrawable(), getResources().getColor(R.color.accent));
        ViewUtils.setTint(((ImageButton) dialog.findViewById(R.id.screenshot_preview_close)).
                getDrawable(), getResources().getColor(R.color.accent));

        // Close only dismisses, so drawing is discarded and the screenshot file is left as it was.
        View.OnClickListener onClickListener = view -> dialog.dismiss();

        ((ImageView) dialog.findViewById(R.id.screenshot_preview_image)).
                setImageURI(Uri.fromFile(screenshotFile));

        // The drawing layer sits over the screenshot image and starts with the highlight color.
        final DrawableView drawableView = dialog.
                findViewById(R.id.screenshot_preview_image_drawable_view);
        final DrawableViewConfig config = new DrawableViewConfig();
        config.setStrokeWidth(STROKE_WIDTH);
        config.setMinZoom(MIN_ZOOM);
        config.setMaxZoom(MAX_ZOOM);
        config.setStrokeColor(highlightColor);

        final View windowView = getWindow().getDecorView();

        final int width = getResources().getDimensionPixelSize(R.dimen.screenshot_width);

        config.setCanvasWidth(width);
        // The canvas is as wide as the screenshot_width dimension and as tall as the activity
        // window at the moment the dialog opens.
        config.setCanvasHeight(windowView.getHeight());

        drawableView.setConfig(config);
        // Raised above its siblings so it is drawn on top of the image.
        drawableView.bringToFront();

        // The two color buttons set the stroke color on the config object given to the drawing
        // view.
        dialog.findViewById(R.id.screenshot_preview_pick_highlight_color).
                setOnClickListener(view -> config.setStrokeColor(highlightColor));
        dialog.findViewById(R.id.screenshot_preview_pick_blackout_color).
                setOnClickListener(view -> config.setStrokeColor(blackoutColor));
        dialog.findViewById(R.id.screenshot_preview_close).
                setOnClickListener(onClickListener);
        dialog.findViewById(R.id.screenshot_preview_undo).setOnClickListener(
                view -> drawableView.undo());
        dialog.findViewById(R.id.screenshot_preview_save).
                setOnClickListener(view -> {
                    // Save renders the updated image view into the original screenshot path,
                    // overwriting it, then tells the presenter the file changed before closing.
                    View image = dialog.findViewById(R.id.screenshot_preview_image_view_updated);

                    ViewUtils.exportViewToFile(image, new File(screenshotFile.getAbsolutePath()));
                    if (presenter != null) {
                        presenter.onScreenshotFileChanged();
                    }
                    dialog.dismiss();
                });

        // Back closes the dialog, but a touch outside does not, so a stray tap cannot throw away
        // the drawing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * True only when every bit of flagValue is set in flags; for example, flags 5 with flagValue 4
     * gives 5 & 4 = 4, true, while flagValue 2 gives 0, false.
     */
    private boolean checkFlag(int flags, int flagValue) {
        return (flags & flagValue) == flagValue;
    }
}
