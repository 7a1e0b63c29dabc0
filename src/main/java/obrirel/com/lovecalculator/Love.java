/*
 * Computes a two-digit percentage from two names and keeps the names for toString. setNames does
 * all the work, so it must be called before getLovePer or toString, which otherwise see 0 and null
 * fields.
 */
package obrirel.com.lovecalculator;

/**
 * The name-letter love calculation: count how often each letter of "loves" occurs in the two
 * names, then add neighbouring counts, keeping the last digit, until two digits are left. Those
 * two digits are the percentage.
 */
public class Love {
    private static final String LOVES = "loves";
    private String firstName, secondName;
    private int lovePer;

    public void setNames(String firstName, String secondName) {
        this.firstName = firstName;
        this.secondName = secondName;
        // Lower-casing makes the count case-blind. Any character not in the word, spaces included,
        // is simply not counted.
        String both = (firstName + secondName).toLowerCase();
        int[] counts = new int[LOVES.length()];
        for (int i = 0; i < LOVES.length(); i++) {
            for (char letter : both.toCharArray()) {
                if (letter == LOVES.charAt(i)) {
                    counts[i]++;
                }
            }
        }
        // Five counts shrink by one per pass, so four passes leave exactly two. Each sum is taken
        // mod 10, which keeps every entry in 0 to 9 and the result in 0 to 99. For Tom and Ann,
        // the counts 0 1 0 0 0 become 1 1 0 0, then 2 1 0, then 3 1.
        while (counts.length > 2) {
            int[] sums = new int[counts.length - 1];
            for (int i = 0; i < sums.length; i++) {
                sums[i] = (counts[i] + counts[i + 1]) % 10;
            }
            counts = sums;
        }
        // The digits 3 and 1 give 31, while a leading 0 gives a single-digit value such as 7.
        lovePer = counts[0] * 10 + counts[1];
    }

    public int getLovePer() {
        return lovePer;
    }

    @Override
    public String toString() {
        return firstName + " and " + secondName + ": " + lovePer + "% love";
    }
}
