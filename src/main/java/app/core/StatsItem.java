/*
 * Immutable value holding three word counts: known, repeating and difficult. Equality, hashing and
 * the text form all derive only from those three fields.
 */
package app.core;

public final class StatsItem extends StatsBase {
    public final int difficultWords;
    public final int knownWords;
    public final int repeatingWords;

    public StatsItem(int knownWords, int repeatingWords, int difficultWords) {
        this.knownWords = knownWords;
        this.repeatingWords = repeatingWords;
        this.difficultWords = difficultWords;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so only another StatsItem with the same three counts can be equal.
        if (!(other instanceof StatsItem)) {
            return false;
        }
        StatsItem statsItem = (StatsItem) other;
        if (this.knownWords != statsItem.knownWords) {
            return false;
        }
        if (this.repeatingWords != statsItem.repeatingWords) {
            return false;
        }
        return this.difficultWords == statsItem.difficultWords;
    }

    @Override
    public final int hashCode() {
        // Passes knownWords times 31, together with repeatingWords, to HashUtil.hashInt and then
        // adds difficultWords. It uses exactly the fields compared in equals, so equal instances
        // hash alike.
        return Integer.hashCode(this.difficultWords) + HashUtil.hashInt(this.repeatingWords, Integer.hashCode(this.knownWords) * 31, 31);
    }

    @Override
    public final String toString() {
        // The output is labeled MyWords, not with the class name. The last count and the closing
        // character are appended through HashUtil.appendInt.
        StringBuilder sb = new StringBuilder("MyWords(knownWords=");
        sb.append(this.knownWords);
        sb.append(", repeatingWords=");
        sb.append(this.repeatingWords);
        sb.append(", difficultWords=");
        return HashUtil.appendInt(sb, this.difficultWords, ')');
    }
}
