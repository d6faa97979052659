/*
 * Loads calendar content from the app's asset folder, where each .kjs file holds Base64 text.
 * readAssetBytes opens an asset through the application context, reads it as UTF-8 text and
 * Base64-decodes it. readAssetString turns those bytes into a UTF-8 string, and loadBitmap and
 * loadDrawable turn them into images. The three node-list methods build a path from the current
 * locale language and the year, parse the decoded text as an XML DOM, and return the child nodes
 * of the root's second child. I/O and parse failures are logged and give null, but getShubNodeList
 * throws when its asset cannot be read.
 */
package app.calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import com.midanor.samvat.SamavatApplication;

import kotlin.io.TextStreamsKt;

import locale.LocaleHelper;

import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds no state; all work goes through the shared Companion instance.
 */
public abstract class CalendarImages {

    /**
     * The single shared CalendarAssets instance. The marker-taking constructor lets it be built
     * here while the no-argument constructor stays private.
     */
    public static final CalendarAssets Companion = new CalendarAssets(null);

    /**
     * Reads Base64-encoded files from the app assets and parses the XML lists they contain.
     */
    public static final class CalendarAssets {

        /**
         * Reads calendar/<imageId>.kjs under the year folder, so imageId 7 and year 2024 read
         * 2024/calendar/7.kjs. The decoded bytes go to BitmapFactory, which returns null for bytes
         * it cannot decode.
         */
        public final Bitmap loadBitmap(int imageId, int year) {
            // Only years up to 2025 are looked up
            if (year <= 2025) {
                String bitmapFile = String.format("calendar/%d.kjs", imageId);
                Intrinsics.checkNotNullExpressionValue(bitmapFile, "format(...)");
                Log.e("file name", year + "/" + bitmapFile);
                byte[] imageData = this.readAssetBytes(year + "/" + bitmapFile);
                return (imageData != null) ? BitmapFactory.decodeByteArray(imageData, 0, imageData.length) : null;
            } else {
                return null;
            }

        }

        /**
         * Wraps the bitmap with the application's Resources so its density follows the app's
         * display metrics. Returns null when no bitmap was loaded.
         */
        public final Drawable loadDrawable(int imageId, int year) {
            Bitmap bitMap = this.loadBitmap(imageId, year);
            return null != bitMap ? new BitmapDrawable(
                    SamavatApplication.Companion.getAppContext().getResources(),
                    bitMap) : null;
        }

        /**
         * An empty path skips the lookup and returns null. Only IOException is caught, so a
         * missing asset, which makes open throw, is logged and yields null. Text that is not valid
         * Base64 makes Base64.decode throw IllegalArgumentException, which reaches the caller.
         */
        public final byte[] readAssetBytes(String strFilepath) {
            String errorTag = "error innnnn";
            Intrinsics.checkNotNullParameter(strFilepath, "strFilepath");
            if (strFilepath.length() > 0) {
                try {
                    InputStream file = SamavatApplication.Companion.getAppContext().getAssets().open(strFilepath);
                    Intrinsics.checkNotNullExpressionValue(file, "open(...)");
                    InputStreamReader reader = new InputStreamReader(file, Charsets.UTF_8);
                    String content;
                    // try-with-resources closes the reader chain, and with it the asset stream,
                    // even when reading fails.
                    try (BufferedReader bufferedReader = new BufferedReader(reader, 8192)) {
                        content = TextStreamsKt.readText(bufferedReader);
                    }
                    return Base64.decode(content, Base64.DEFAULT);
                } catch (IOException e) {
                   Log.e(errorTag, e.getMessage());

                }
            }

            return null;
        }

        /**
         * Interprets the Base64-decoded bytes as UTF-8 text. Returns null whenever readAssetBytes
         * returned null.
         */
        public final String readAssetString(String fileName) {
            Intrinsics.checkNotNullParameter(fileName, "FileName");
            Log.i("FileUtility", fileName);
            byte[] byteFile = this.readAssetBytes(fileName);
            Log.e("FileUtility", "innnnn   " + byteFile);
            return (byteFile != null) ? new String(byteFile, Charsets.UTF_8) : null;
        }

        /**
         * Reads <language>/<year>/shub/shub_muhurat.kjs; for example, a language of kn and year
         * 2024 give kn/2024/shub/shub_muhurat.kjs.
         */
        public final NodeList getShubNodeList(int year) {
            String language = LocaleHelper.getLanguage(SamavatApplication.Companion.getAppContext());
            String shubMuhuratContent = readAssetString(language + "/" + year + "/shub/shub_muhurat.kjs");
            // Throws NullPointerException when the asset could not be read, unlike the festival
            // and holiday loaders, which return null.
            Intrinsics.checkNotNull(shubMuhuratContent);
            if (shubMuhuratContent.length() > 0) {
                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                    Document xmlDoc = documentBuilder.parse(new InputSource(new StringReader(shubMuhuratContent)));
                    Node rootNode = xmlDoc.getDocumentElement();
                    // Merges adjacent text nodes so that the sibling walk below sees one node per
                    // text run.
                    rootNode.normalize();

                    // Get child node
                    Node nodeShubMuhurat = rootNode.getFirstChild().getNextSibling();
                    // The DOM parser keeps whitespace text by default, so this list can hold text
                    // nodes between the entry elements as well as the elements themselves.
                    NodeList muhuratList = nodeShubMuhurat.getChildNodes();

                    return muhuratList;
                } catch (IOException e) {
                    Log.e("getShubNodeList", "IO: " + e.getMessage());
                } catch (ParserConfigurationException e) {
                    Log.e("getShubNodeList", "ParserConfiguration: " + e.getMessage());
                } catch (SAXException e) {
                    Log.e("getShubNodeList", "SAXException: " + e.getMessage());
                }
            }
            return null;
        }

        /**
         * Parses <language>/<year>/Festivals_Vrats/FastingDays_English.kjs the same way
         * getShubNodeList parses its file, but a missing or empty asset returns null instead of
         * throwing.
         */
        public final NodeList getFestivalNodeList(int year) {
            String language = LocaleHelper.getLanguage(SamavatApplication.Companion.getAppContext());
            String festivalContent = readAssetString(language + "/" + year + "/Festivals_Vrats/FastingDays_English.kjs");

            Log.e("getFestivalNodeList", "SAXException: " + festivalContent);
            if (festivalContent != null && festivalContent.length() > 0) {
                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                    Document xmlDoc = documentBuilder.parse(new InputSource(new StringReader(festivalContent)));
                    Node rootNode = xmlDoc.getDocumentElement();
                    rootNode.normalize();

                    // Get child node
                    Node daysListNode = rootNode.getFirstChild().getNextSibling();
                    NodeList daysNodeList = daysListNode.getChildNodes();
                    return daysNodeList;

                } catch (IOException e) {
                    Log.e("getFestivalNodeList", "IO: " + e.getMessage());
                } catch (ParserConfigurationException e) {
                    Log.e("getFestivalNodeList", "ParserConfiguration: " + e.getMessage());
                } catch (SAXException e) {
                    Log.e("getFestivalNodeList", "SAXException: " + e.getMessage());
                }
            }
            return null;
        }

        /**
         * Checks for null at every step of the DOM walk. A missing asset, a root with no children
         * or a root with only one child therefore all yield null, and parse or I/O errors are
         * logged and also give null.
         */
        public final NodeList getHolidayNodeList(int year) {
            NodeList nodeList = null;

            try {
                String language = LocaleHelper.getLanguage(SamavatApplication.Companion.getAppContext());
                String holidaysContent = this.readAssetString(language + "/" + year + "/Holidays/holidays.kjs");
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document holidaysDoc = null;
                if (holidaysContent != null)
                    holidaysDoc = documentBuilder.parse(new InputSource(new StringReader(holidaysContent)));
                Node holidaysRootNode = null;
                if (holidaysDoc != null)
                    holidaysRootNode = holidaysDoc.getDocumentElement();
                if (holidaysRootNode != null)
                    holidaysRootNode.normalize();
                Node holidaysNode = null;
                if (holidaysRootNode != null) {
                    Node firstChild = holidaysRootNode.getFirstChild();
                    if (firstChild != null)
                        holidaysNode = firstChild.getNextSibling();
                }
                if (holidaysNode != null)
                    nodeList = holidaysNode.getChildNodes();
                return nodeList;
            } catch (IOException e) {
                Log.e("getHolidayNodeList", "IO: " + e.getMessage());
            } catch (ParserConfigurationException e) {
                Log.e("getHolidayNodeList", "ParserConfiguration: " + e.getMessage());
            } catch (SAXException e) {
                Log.e("getHolidayNodeList", "SAXException: " + e.getMessage());
            }
            return null;
        }

        private CalendarAssets() {
        }

        public CalendarAssets(DefaultConstructorMarker marker) {
            this();
        }
    }
}
