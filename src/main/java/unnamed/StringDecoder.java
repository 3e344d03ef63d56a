package unnamed;

/**
 * The ad layer's name for StringFogDecoder: gives back the SDK's own hidden strings.
 */
final class StringDecoder {

    static String decode(String str) {
        // Only forwards, so both names always give the same result.
        return StringFogDecoder.decode(str);
    }
}
