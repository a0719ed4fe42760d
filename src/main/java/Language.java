// Chế độ ngôn ngữ của giao diện: 0 là tiếng Anh, giá trị khác là tiếng Việt
public final class Language {
    private int languageMode;

    public final int getLanguageMode() {
        return this.languageMode;
    }

    public final void setLanguageMode(final int mode) {
        this.languageMode = mode;
    }
}
