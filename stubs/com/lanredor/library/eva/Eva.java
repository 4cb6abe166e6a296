// Stand-in for the base library's Eva app-config reader (not available): reads an XML file whose
// root holds one element per key, <key>value</key>, e.g. <config><channel_id>test</channel_id></config>.
package com.lanredor.library.eva;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class Eva {
    private Eva() {
    }

    /** Reads the file's keys; inputEncoding null lets the parser take the file's own. */
    public static AppConfig appConfig(File file, String inputEncoding) throws IOException, XmlPullParserException {
        Map<String, String> values = new HashMap<>();
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, inputEncoding);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    values.put(parser.getName(), parser.nextText().trim());
                }
            }
        }
        return new AppConfig(values);
    }

    public static final class AppConfig {
        private final Map<String, String> values;

        AppConfig(Map<String, String> values) {
            this.values = values;
        }

        /** The key's text, or null when the file has no such key. */
        public String getString(String key) {
            return values.get(key);
        }
    }
}
