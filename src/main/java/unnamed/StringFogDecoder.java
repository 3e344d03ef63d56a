/*
 * Decodes an encoded constant string through the library's Base64Fog with a fixed key, for every
 * place in the package that needs such a constant.
 */
package unnamed;

import com.github.megatronking.stringfog.lib.Base64Fog;

public final class StringFogDecoder {
    public static String decode(String str) {
        return Base64Fog.decode(str, "ct_core");
    }
}
