/* Stand-in for BGA QRCode's zxing encoder (cn.bingoogolapple:bga-qrcode-zxing), not served by Maven Central:
   the zxing hints its QR codes are made with. */
package cn.bingoogolapple.qrcode.zxing;

import com.google.zxing.EncodeHintType;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {

    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);

    static {
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        HINTS.put(EncodeHintType.MARGIN, 0);
    }
}
