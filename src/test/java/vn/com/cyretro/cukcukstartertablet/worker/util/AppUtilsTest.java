/*
 * Checks how AppUtils frames sync payloads: a four-byte little-endian length, then gzip, all
 * encoded as Base64. One test unpacks compressString by hand. The other round-trips non-ASCII
 * text, decodes a reply built separately with the JDK's gzip, and checks that an empty string
 * decompresses to empty.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void syncPayloadIsBase64OfLittleEndianLengthThenGzip() throws Exception {
        String json = "[{\"TableName\":\"SAInvoiceData\",\"Action\":1}]";
        byte[] framed = Base64.decode(AppUtils.compressString(json), Base64.DEFAULT);

        // The prefix is compared with the JSON's char count. This JSON is ASCII, so its char and
        // byte counts are equal.
        assertEquals(json.length(), ByteBuffer.wrap(framed, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        // 0x1f 0x8b are the gzip header bytes, which must start right after the prefix.
        assertEquals((byte) 0x1f, framed[4]);
        assertEquals((byte) 0x8b, framed[5]);
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(framed, 4, framed.length - 4));
        assertEquals(json, new String(gzip.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void framedRepliesDecompressToTheirText() throws Exception {
        String text = "[{\"ItemName\":\"Cà phê sữa đá\",\"CancelReason\":\"Hủy từ HĐ: 0001\"}]";
        assertEquals(text, AppUtils.decompressString(AppUtils.compressString(text)));

        // A reply framed by the server side: length prefix, gzip of the UTF-8 text, Base64.
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // The reply's prefix is the UTF-8 byte count, which is larger than the char count here
        // because of the accented letters.
        reply.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(utf8.length).array());
        // Closing the gzip stream writes its trailer, so the reply is read only after the try
        // block ends.
        try (GZIPOutputStream gzip = new GZIPOutputStream(reply)) {
            gzip.write(utf8);
        }
        // NO_WRAP encodes the reply as Base64 with no line breaks.
        assertEquals(text, AppUtils.decompressString(Base64.encodeToString(reply.toByteArray(), Base64.NO_WRAP)));

        assertEquals("", AppUtils.decompressString(""));
    }
}
