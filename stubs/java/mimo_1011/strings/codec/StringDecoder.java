/*
 * Stand-in for the vendored SDK's missing string decoder. It decodes nothing: every
 * call answers an empty string, so whatever rests on the hidden strings cannot work here.
 */
package mimo_1011.strings.codec;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, String key) {
        return "";
    }
}
