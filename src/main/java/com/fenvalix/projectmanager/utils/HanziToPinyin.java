package com.fenvalix.projectmanager.utils;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * 汉字转拼音首字母: each character of a text as a token whose target is the first letter of its
 * pinyin (lowercase), found from where the character sorts in GB2312, whose first-level Hanzi are
 * ordered by pinyin. Letters are their own target; other characters give an empty target.
 */
public class HanziToPinyin {

    /** The first GB2312 code of each initial letter (no words start with i, u or v). */
    private static final int[] BOUNDS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    /** The code after the last first-level Hanzi. */
    private static final int END = 55290;

    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) return tokens;
        for (int i = 0; i < input.length(); i++) {
            String c = input.substring(i, i + 1);
            char ch = c.charAt(0);
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                tokens.add(new Token(Token.LATIN, c, c.toLowerCase()));
                continue;
            }
            char letter = initial(c);
            tokens.add(letter == 0 ? new Token(Token.UNKNOWN, c, "") : new Token(Token.PINYIN, c, String.valueOf(letter)));
        }
        return tokens;
    }

    private static char initial(String c) {
        byte[] bytes = c.getBytes(Charset.forName("GB2312"));
        if (bytes.length != 2) return 0;
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < BOUNDS[0] || code >= END) return 0;
        for (int i = BOUNDS.length - 1; i >= 0; i--) {
            if (code >= BOUNDS[i]) return LETTERS[i];
        }
        return 0;
    }
}
