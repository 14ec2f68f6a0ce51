// Stand-in for the blank-text check (d.e.a_2) of the image editor's helpers.
package d.e;

public final class a_2 {
    private a_2() {
    }

    /** True when the text is null, empty or whitespace only. */
    public static boolean a(CharSequence text) {
        if (text == null) return true;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }
}
