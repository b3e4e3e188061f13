/* Stand-in for BGA QRCode's zxing encoder (cn.bingoogolapple:bga-qrcode-zxing), not served:
   the zxing hints its QR codes are made with. */
package cn.bingoogolapple.qrcode.zxing;

import com.google.zxing.EncodeHintType;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {

    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);
}
