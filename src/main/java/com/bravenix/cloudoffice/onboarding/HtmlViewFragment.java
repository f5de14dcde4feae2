/*
 * Full-width dialog that shows an HTML document under a titled toolbar. newInstance stores the
 * markup and the title as arguments, and onCreateView reads them back. It then styles the toolbar
 * from the theme's brand pattern and loads the markup into a WebView. Clicked links are sent to
 * other apps through ACTION_VIEW instead of navigating inside the dialog.
 */
package com.bravenix.cloudoffice.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.bravenix.cloudoffice.onboarding.utils.Utils;

public class HtmlViewFragment extends DialogFragment {
    private static final String TEXT_HTML_MIME_TYPE = "text/html";

    private static final String ARG_HTML_CONTENT = "html_content";
    private static final String ARG_TITLE_TEXT = "title_text";

    private static final int TERMS_TEXT_ZOOM = 90;

    /**
     * Use this factory rather than the constructor, because onCreateView reads both strings from
     * the arguments Bundle that only this method fills.
     */
    public static HtmlViewFragment newInstance(String htmlText, String titleText) {
        HtmlViewFragment fragment = new HtmlViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HTML_CONTENT, htmlText);
        args.putString(ARG_TITLE_TEXT, titleText);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.OnboardingToolbar);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.html_webview_fragment, container, false);

        String htmlText = getArguments().getString(ARG_HTML_CONTENT);
        String titleText = getArguments().getString(ARG_TITLE_TEXT);

        Toolbar toolbar = v.findViewById(R.id.toolbar);
        if (toolbar != null) {
            TypedValue brandPatternPath = new TypedValue();
            // The background drawable is built from the pattern resource this theme attribute
            // resolves to and is sized to the toolbar's layout height.
            getActivity().getTheme().resolveAttribute(R.attr.onBoardingBrandPattern, brandPatternPath, true);
            toolbar.setBackground(Utils.createToolbarVectorDrawable(getActivity(), brandPatternPath.resourceId,
                    toolbar.getLayoutParams().height));

            toolbar.setNavigationIcon(R.drawable.ic_app_bar_back);
            Utils.setTint(toolbar.getNavigationIcon(), getResources().getColor(R.color.vds_white_full));
            toolbar.setTitle(titleText);
            toolbar.setNavigationOnClickListener(view -> dismiss());
        }

        WebView webView = v.findViewById(R.id.webview);
        webView.getSettings().setTextZoom(TERMS_TEXT_ZOOM);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
        });
        // With a null base URL the page loads as about:blank, so relative links in the markup have
        // no base to resolve against.
        webView.loadDataWithBaseURL(null, htmlText, TEXT_HTML_MIME_TYPE, Xml.Encoding.UTF_8.toString(), null);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the dialog window to the full screen width while its height follows the content.
        getDialog().getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }
}
