/*
 * Round-trips a JSON body holding non-ASCII text through DesCipher's Base64 encryption and
 * decryption with one key, checking that the sealed text differs and that the original comes back.
 */
package cn.com.drararel.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The account requests' DES/ECB + Base64 bodies, with the key the request classes give. */
public class DesCipherTest {

    @Test
    public void encryptedBodyDecryptsWithTheSameKey() throws Exception {
        String body = "{\"username\":\"用戶\",\"password\":\"secret\",\"appid\":\"1\"}";
        String sealed = DesCipher.encryptBase64("YOUR_KEY", body);
        assertNotEquals(body, sealed);
        assertEquals(body, DesCipher.decryptBase64("YOUR_KEY", sealed));
    }
}
