/*
 * Drives LetterEditorView under Robolectric. A letter applied to the view is reported back through
 * the changes callback. Its plain part fills the EditText child at index 0, and its HTML part
 * loads into the WebView child at index 1 with cid: images rewritten to content URIs and a
 * viewport meta tag added. Typing into the editor then reports a new letter.
 */
package com.bravenix.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LetterEditorViewTest {
  @Test
  public void takesAndReturnsTheLetterAndReportsEdits() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LetterEditorView view = new LetterEditorView(activity);
    List<LetterContent> reported = new ArrayList<>();
    view.setLetterContentChangesCallback(reported::add);

    HtmlContent html = new HtmlContent("<p>Quoted <img src=\"cid:img1\"></p>", "text/html", "base",
        "UTF-8", Map.of("img1", () -> "attachments/img1.png"));
    LetterContent letter = new LetterContent(new PlainContent("Hello", "\n\nBob"), html);
    view.applyNewLetterContent(letter);

    EditText editor = (EditText) view.getChildAt(0);
    assertEquals(List.of(letter), reported);
    assertEquals("Hello\n\nBob", editor.getText().toString());
    // The cursor lands at 5, the length of "Hello", so it sits at the end of the first plain part
    // and before "\n\nBob".
    assertEquals(5, editor.getSelectionStart());
    String shown = shadowOf((WebView) view.getChildAt(1)).getLastLoadDataWithBaseURL().data;
    assertTrue(shown, shown.contains("src=\"content://com.bravenix.mail.files/attachments/img1.png\""));
    assertTrue(shown, shown.contains("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"));

    editor.getText().insert(5, " world");
    LetterContent edited = reported.get(reported.size() - 1);
    // After the edit, the whole text sits in the first part and the second part is empty, while
    // the HTML part comes back equal to the one applied.
    assertEquals(new PlainContent("Hello world\n\nBob", ""), edited.getPlainContent());
    assertEquals(html, edited.getHtmlContent());
  }
}
