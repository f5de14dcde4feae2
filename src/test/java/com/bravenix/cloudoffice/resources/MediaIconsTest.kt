/*
 * Checks MediaIconsImpl's choice of drawable by file extension or by media type. It reads the
 * resource id each returned Drawable was created from through its Robolectric shadow. Extensions
 * are expected to match without regard to case and to fall back to the default icon when unknown.
 * Media types are expected to match with parameters after the semicolon ignored, or by their
 * top-level type.
 */
package com.bravenix.cloudoffice.resources

import com.bravenix.cloudoffice.resources.MediaIcons.MediaIconFormatType.EXTENSION
import com.bravenix.cloudoffice.resources.MediaIcons.MediaIconFormatType.MEDIA_TYPE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaIconsTest {
    private val icons: MediaIcons = MediaIconsImpl(RuntimeEnvironment.getApplication())

    /**
     * createdFromResId is the drawable resource the shadow recorded, so icons can be compared as
     * plain resource ids.
     */
    private fun iconRes(type: MediaIcons.MediaIconFormatType, format: String) =
        shadowOf(icons.icon(type, format)).createdFromResId

    @Test
    fun knownExtensionsMapToTheirIconsAndUnknownToTheDefault() {
        val default = shadowOf(icons.defaultIcon()).createdFromResId
        // Every MediaExtension value must be known to containsIcon and map to an icon other than
        // the default one.
        for (extension in MediaExtension.values()) {
            assertTrue(extension.asString(), icons.containsIcon(EXTENSION, extension.asString()))
            assertNotEquals(extension.asString(), default, iconRes(EXTENSION, extension.asString()))
        }
        // "PDF" in capitals still maps to the pdf icon, so extension lookups are expected to
        // ignore case.
        assertEquals(R.drawable.ic_media_pdf, iconRes(EXTENSION, "PDF"))
        assertEquals(R.drawable.ic_media_table, iconRes(EXTENSION, "xlsx"))
        assertEquals(R.drawable.ic_media_text, iconRes(EXTENSION, "docx"))
        assertFalse(icons.containsIcon(EXTENSION, "xyz"))
        assertEquals(default, iconRes(EXTENSION, "xyz"))
    }

    @Test
    fun mediaTypesMatchExactlyOrByTopLevelType() {
        assertEquals(R.drawable.ic_media_pdf, iconRes(MEDIA_TYPE, "application/pdf; name=a.pdf"))
        // image/png is expected to resolve by its top-level type, image, while an unknown
        // application subtype has no icon.
        assertEquals(R.drawable.ic_media_image, iconRes(MEDIA_TYPE, "image/png"))
        assertFalse(icons.containsIcon(MEDIA_TYPE, "application/x-unknown"))
    }
}
