/*
 * Stand-in for the vendored SDK's missing string decoder. It decodes nothing: every
 * call answers an empty string, so whatever rests on the hidden strings cannot work here.
 */
package mimo_1011.s.s;

public final class s_2 {
    private s_2() {
    }

    public static String d(byte[] data, String key) {
        return "";
    }
}
