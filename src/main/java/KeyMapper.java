// Chuyển mã phím của máy về mã chung mà GameScreen dùng
public final class KeyMapper {
    private static KeyMapper mapper;

    /**
     * One mapper is shared by every screen.
     */
    public static KeyMapper instance() {
        if (mapper == null) {
            mapper = new KeyMapper();
        }
        return mapper;
    }

    /**
     * Digit keys 48..57 give 200..209, the left soft key (-6) gives -201 (pause) and the right
     * soft key (-7) gives -202 (quit). Other codes come back unchanged.
     */
    public final int translate(final int keyCode) {
        if (keyCode >= 48 && keyCode <= 57) {
            return keyCode + 152;
        }
        if (keyCode == -6) {
            return -201;
        }
        if (keyCode == -7) {
            return -202;
        }
        return keyCode;
    }
}
