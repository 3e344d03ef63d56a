/*
 * Holds two key strings, decoded once when the class loads, and gives them to AesCrypto by index.
 * encrypt and decrypt hand straight off to AesCrypto's string methods.
 */
package unnamed;

public class CryptoKeys {

    private static String k, ver;

    static{
        k = StringFogDecoder.decode("");
        ver = StringFogDecoder.decode("");
    }

    /**
     * Only indexes 1 and 2 return a key. Any other index returns "".
     */
    public static String getKey(int keysIndex){
        String keys = "";
        switch (keysIndex){
            case 1:
                keys = k;
                break;
            case 2:
                keys = ver;
                break;
            default:
        }
        return keys;
    }

    public static String decrypt(String s){
        return AesCrypto.decryptString(s);
    }

    public static String encrypt(String s){
        return AesCrypto.encryptString(s);
    }
}
