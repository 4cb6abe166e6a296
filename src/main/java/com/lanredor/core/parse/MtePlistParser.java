package com.lanredor.core.parse;

import android.content.res.AssetManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads an XML property list into MteDict containers.
 */
public class MtePlistParser {

    /**
     * Parses the file at path, or the asset at path when assets is given. Returns the root dict or
     * array, or null when the file can't be read or holds no plist.
     */
    public MteDict parse(String path, AssetManager assets) {
        if (path == null) {
            return null;
        }
        try (InputStream in = assets != null ? assets.open(path) : new FileInputStream(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && !"plist".equals(parser.getName())) {
                    Object root = readValue(parser);
                    return root instanceof MteDict ? (MteDict) root : null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the value whose start tag the parser is on, leaving it on the value's end tag.
     */
    private Object readValue(XmlPullParser parser) throws Exception {
        String tag = parser.getName();
        switch (tag) {
            case "dict":
            case "array": {
                MteDict dict = new MteDict("array".equals(tag));
                String key = null;
                int event;
                while ((event = parser.next()) != XmlPullParser.END_TAG) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else {
                        dict.put(key, readValue(parser));
                    }
                }
                return dict;
            }
            case "true":
            case "false":
                parser.nextTag();
                return "true".equals(tag);
            case "integer":
                return Integer.valueOf(parser.nextText().trim());
            case "real":
                return Float.valueOf(parser.nextText().trim());
            default:
                // string, date and data are kept as their text
                return parser.nextText();
        }
    }
}
