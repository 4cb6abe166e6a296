/*
 * Checks that the two static DES helpers round-trip a short JSON string under one key. The
 * ciphertext must differ from the input, decrypting with the same key must give the input back,
 * and decrypting with a different key must not.
 */
package com.lanredor.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtSecretTest {

    @Test
    public void desEncryptionRoundTrips() {
        String secret = MtSecret.DesEnCrypt("{\"token\":\"abc\"}", "k3y-for-test");

        assertNotEquals("{\"token\":\"abc\"}", secret);
        assertEquals("{\"token\":\"abc\"}", MtSecret.DesDeCrypt(secret, "k3y-for-test"));
        assertNotEquals("{\"token\":\"abc\"}", MtSecret.DesDeCrypt(secret, "other-key"));
    }
}
