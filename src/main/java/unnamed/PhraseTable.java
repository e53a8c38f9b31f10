/*
 * Four constant string tables of 3, 4, 5 and 11 entries. They hold no behaviour, and any class
 * implementing the interface can use them by simple name. An index taken from a table must stay
 * below that table's length.
 */
package unnamed;

public interface PhraseTable
{

    public static final String revealPhrases[] = {
        "Em n\u00e8 anh!", "V\u1ee3 anh n\u00e8!", "Em \u0111\u00e2y!"
    };
    public static final String revealAgainPhrases[] = {
        "L\u1ea7n n\u1eefa nhe anh!", "R\u00e1ng l\u1ea7n n\u1eefa nhe!", "C\u1ed1 l\u1ea7n n\u1eefa he!", "C\u1ed1 m\u1ed9t l\u1ea7n n\u1eefa nha!"
    };
    public static final String rightPickPhrases[] = {
        "\u0110\u00fang r\u1ed3i anh \u01a1i!", "Hoan h\u00f4 \u00f4ng x\u00e3 y\u00eau !!", "Ch\u00fac m\u1eebng anh \"iu\"!", "Hi hi, ch\u00ednh x\u00e1c r\u1ed3i!", "H\u00ed h\u00ed, hoan h\u00f4 anh!"
    };
    public static final String wrongPickPhrases[] = {
        "\"Mi\" anh m\u1ea5y c\u00e1i n\u00e0.", "X\u01b0\u01a1ng anh qu\u00e1 \u00e0", "H\u00f4n anh n\u00e8", "Ng\u01b0\u1eddi t\u00ecnh c\u1ee7a anh n\u00e8.", "L\u1ea1i em n\u1ef1ng n\u00e0o c\u01b0ng.", "H\u00f4 h\u00f4", "H\u00ed h\u00ed", "H\u1ecb H\u1ecb", "H\u00ea h\u00ea", "\u00c2y da", "Ui cha"
    };

}
