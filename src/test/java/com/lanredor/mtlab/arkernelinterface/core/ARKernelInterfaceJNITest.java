/*
 * Writes a small plist to a temporary folder and parses it through a kernel initialized without an
 * OpenGL context. It then checks the parsed tree: the default alpha, one static part, and a slider
 * param followed by a color param, in file order. Next it sets the slider's current value and
 * reads the param again through a fresh getPartControl call, so the data object must hand back the
 * same param instances. A path to a file that does not exist makes the parser return null.
 */
package com.lanredor.mtlab.arkernelinterface.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamColorControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ARKernelInterfaceJNITest {

    /**
     * TemporaryFolder creates a new directory for each test and deletes it afterwards, together
     * with the plist.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void parsedPlistGivesPartControlsThatKeepTheirValues() throws Exception {
        File plist = folder.newFile("Mouth.plist");
        try (FileWriter out = new FileWriter(plist)) {
            // Parts and Params are arrays, so their order is the order checked below. Index 0 is
            // the Type 1 param with a Default, and index 1 is the Type 4 param with an RGBA array.
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><dict>"
                    + "<key>DefaultAlpha</key><integer>80</integer>"
                    + "<key>Parts</key><array><dict>"
                    + "<key>Type</key><integer>1</integer><key>Control</key><string>Static</string>"
                    + "<key>Params</key><array>"
                    + "<dict><key>Type</key><integer>1</integer><key>Flag</key><integer>4133</integer><key>Default</key><real>0.7</real></dict>"
                    + "<dict><key>Type</key><integer>4</integer><key>Flag</key><integer>16385</integer>"
                    + "<key>RGBA</key><array><real>1</real><real>0</real><real>0</real><real>1</real></array></dict>"
                    + "</array></dict></array></dict></plist>");
        }
        ARKernelInterfaceJNI kernel = new ARKernelInterfaceJNI();
        // The kernel is initialized through its no-OpenGL entry point before any parse call.
        kernel.initializeWithNoOpenGLContext();

        // Both parse calls in this test pass the same trailing arguments: two empty strings and
        // -1.
        ARKernelPlistDataInterfaceJNI data = kernel.parserMTDataConfiguration(plist.getPath(), "", "", -1);

        assertTrue(data.isParseSuccess());
        assertEquals(80, data.getDefaultAlpha());
        ARKernelPartControlInterfaceJNI[] parts = data.getPartControl();
        assertEquals(1, parts.length);
        assertTrue(parts[0] instanceof ARKernelStaticPartControlInterfaceJNI);
        ARKernelParamControlJNI[] params = parts[0].getParamControl();
        assertEquals(ARKernelParamSliderControlJNI.class, params[0].getClass());
        assertEquals(4133, params[0].getParamFlag());
        assertEquals(ARKernelParamColorControlJNI.class, params[1].getClass());
        ((ARKernelParamSliderControlJNI) params[0]).setCurrentValue(0.3f);
        ARKernelParamSliderControlJNI again = (ARKernelParamSliderControlJNI) data.getPartControl()[0].getParamControl()[0];
        // A delta of 0 demands exact equality. The 0.3f set above must come back unchanged, while
        // the default stays at the plist's 0.7.
        assertEquals(0.3f, again.getCurrentValue(), 0f);
        assertEquals(0.7f, again.getDefaultValue(), 0f);

        // A missing path yields null, not a data object whose isParseSuccess is false.
        assertNull(kernel.parserMTDataConfiguration(new File(folder.getRoot(), "missing.plist").getPath(), "", "", -1));
    }
}
