// Stand-in for sun.misc.BASE64Encoder, which JDK 9+ no longer has (LoginActivity uses it).
// Compiled into module jdk.unsupported with --patch-module (see pom.xml).
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
    /** Standard base64 with '=' padding, a line break after every 76 characters, as the JDK 8 class wrote it. */
    public String encode(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bytes.length; i += 57) {
            int n = Math.min(57, bytes.length - i);
            out.append(Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(bytes, i, i + n)));
            if (n == 57) {
                out.append(System.lineSeparator());
            }
        }
        return out.toString();
    }
}
