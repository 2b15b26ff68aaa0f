/*
 * Wraps text so it keeps its own direction inside a left-to-right or right-to-left context, using
 * Unicode marks and embedding characters. unicodeWrap finds the direction of the whole text with
 * the FIRST_STRONG heuristic. It may prefix an LRM or RLM chosen with getEntryDirection, wraps the
 * text in an embedding when its direction differs from the context, and may append a mark chosen
 * with getExitDirection. The two scanners walk a DirectionScanner forwards or backwards while
 * tracking how deep in explicit embeddings they are, and return DIR_LTR, DIR_RTL or 0.
 */
package app.core;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final String LRM;
    public static final String RLM;

    private static final int DIR_RTL                  = -1;
    private static final int DIR_LTR                  =  1;

    public static final BidiFormatter LTR;
    public static final BidiFormatter RTL;
    /**
     * The direction of the surrounding text. It is fixed at construction and decides which mark
     * and which embedding unicodeWrap uses.
     */
    public final boolean mIsRtlContext;

    public BidiFormatter(boolean isRtlContext) {
        TextDirectionHeuristic ltr = DirectionHeuristics.LTR;
        mIsRtlContext = isRtlContext;
    }

    // Scans forward for the first strong direction, taking explicit embeddings into account.
    public static int getEntryDirection(CharSequence str) {
        DirectionScanner scanner = new DirectionScanner(str);
        scanner.pos = 0;
        // firstNonEmptyEmbeddingLevel stays 0 while only skipped characters or level-0 neutrals
        // have been seen. embeddingLevelDir holds the direction of the embedding opened last, and
        // 0 after a close.
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDir = 0;
        int embeddingLevel = 0;
        while (true) {
            int pos = scanner.pos;
            // The loop ends at the end of the text or as soon as a character that is not skipped
            // is met inside a nonzero embedding level.
            if (pos >= scanner.length || firstNonEmptyEmbeddingLevel != 0) {
                break;
            }
            CharSequence text = scanner.text;
            // A high surrogate advances pos by the whole code point. Any other char advances it by
            // one and, below U+0700, takes its type from DIR_TYPE_CACHE instead of calling
            // Character.getDirectionality.
            boolean highSurrogate = Character.isHighSurrogate(scanner.lastChar = text.charAt(pos));
            int nextPos = scanner.pos;
            byte dir;
            if (highSurrogate) {
                int codePoint = Character.codePointAt(text, nextPos);
                int current = scanner.pos;
                scanner.pos = Character.charCount(codePoint) + current;
                dir = Character.getDirectionality(codePoint);
            } else {
                nextPos++;
                scanner.pos = nextPos;
                char lastChar = scanner.lastChar;
                if (lastChar < '\u0700') {
                    dir = DirectionScanner.DIR_TYPE_CACHE[lastChar];
                } else {
                    dir = Character.getDirectionality(lastChar);
                }
            }
            // At level 0, type 0 returns DIR_RTL and types 1 or 2 return DIR_LTR. Type 9 is
            // skipped at any level. Types 14 and 15 open an embedding tagged DIR_RTL, 16 and 17
            // open one tagged DIR_LTR, and 18 closes one.
            if (dir != 0) {
                if (dir != 1 && dir != 2) {
                    if (dir == 9) {
                        continue;
                    }
                    switch (dir) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            embeddingLevelDir = DIR_RTL;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            embeddingLevelDir = DIR_LTR;
                            continue;
                        case 18:
                            embeddingLevel--;
                            embeddingLevelDir = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return DIR_LTR;
                }
            } else if (embeddingLevel == 0) {
                return DIR_RTL;
            }
            // This is reached for any other type, or for type 0, 1 or 2 inside an embedding; at
            // level 0 the value stays 0 and scanning goes on. Example: a type 16 char followed by
            // a type 0 char sets the level to 1, records 1 here, ends the loop and returns DIR_LTR
            // from embeddingLevelDir.
            firstNonEmptyEmbeddingLevel = embeddingLevel;
        }
        if (firstNonEmptyEmbeddingLevel != 0) {
            if (embeddingLevelDir != 0) {
                return embeddingLevelDir;
            }
            // With no tag, the scan walks back from where the forward pass stopped: closes raise
            // the level, and an opener either matches the recorded level and gives its direction
            // or lowers the level. Reaching the start falls through to 0.
            while (scanner.pos > 0) {
                switch (scanner.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_RTL;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_LTR;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
        }
        // Empty text, or text made only of skipped characters and level-0 neutrals, gives 0.
        return 0;
    }

    // Scans backward for the last strong direction, taking explicit embeddings into account.
    public static int getExitDirection(CharSequence str) {
        DirectionScanner directionScanner = new DirectionScanner(str);
        int textLength = directionScanner.length;
        directionScanner.pos = textLength;
        int embeddingLevel = 0;

        // Example: for types 14, 1, 18 read from the end, 18 raises the level to 1, type 1
        // restarts the scan with level 1 recorded, and 14 at level 1 returns DIR_RTL.
        scan:
        while (true) {
            // Reset to the current level each time continue scan restarts the outer loop. That
            // happens at the first character that is not skipped inside an embedding while the
            // recorded level is still 0.
            int lastNonEmptyEmbeddingLevel = embeddingLevel;
            while (directionScanner.pos > 0) {
                byte dir = directionScanner.previousDirectionality();

                if (dir != 0) {
                    if (dir != 1 && dir != 2) {
                        if (dir != 9) {
                            switch (dir) {
                                case 14:
                                case 15:
                                    // Walking backwards, an opener at the recorded level gives its
                                    // direction. An opener deeper in leaves one level through the
                                    // decrement below, and a close (18) enters one.
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return DIR_RTL;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return DIR_LTR;
                                    }
                                    break;
                                case 18:
                                    embeddingLevel++;
                                    continue;
                                default:
                                    if (lastNonEmptyEmbeddingLevel == 0) {
                                        continue scan;
                                    }
                                    continue;
                            }
                            embeddingLevel--;
                        }
                        continue;
                    }
                    if (embeddingLevel != 0) {
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            continue scan;
                        }
                        continue;
                    }
                    return DIR_LTR;
                }
                // As in getEntryDirection, type 0 at level 0 returns DIR_RTL, and types 1 or 2 at
                // level 0 return DIR_LTR.
                if (embeddingLevel == 0) {
                    return DIR_RTL;
                }
                if (lastNonEmptyEmbeddingLevel == 0) {
                    continue scan;
                }
            }
            // The start of the text was reached without a decision.
            return 0;
        }
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence str) {
        TextDirectionHeuristic heuristic = DirectionHeuristics.FIRST_STRONG;
        // Null input gives null, not an empty builder.
        if (str == null) {
            return null;
        }
        // This direction of the whole text decides the embedding and which heuristic the mark
        // checks below use.
        boolean isRtl = heuristic.isRtlText(str, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();

        String lrm = "";

        // When this is true in an LTR context, or false in an RTL context, short-circuit
        // evaluation skips the call to getEntryDirection.
        boolean leadingIsRtl = (isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR)
                .isRtlText(str, str.length());

        // An LTR context can only get a leading LRM and an RTL context only an RLM; if neither
        // condition holds, no leading mark is added.
        if (!mIsRtlContext && (leadingIsRtl || getEntryDirection(str) == DIR_LTR)) {
            lrm = LRM;
        } else if (mIsRtlContext && (!leadingIsRtl || getEntryDirection(str) == DIR_RTL)) {
            lrm = RLM;
        }

        result.append(lrm);

        // Example: RTL text in an LTR context gets U+202B before it and U+202C after it. Text that
        // matches the context is appended without wrapping.
        if (isRtl != mIsRtlContext) {
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(str).append('\u202C');
        } else {
            result.append(str);
        }

        boolean trailingIsRtl = (isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR)
                .isRtlText(str, str.length());
        String trailing = "";
        // The trailing mark follows the same rule as the leading one, but uses getExitDirection.
        if (!mIsRtlContext && (trailingIsRtl || getExitDirection(str) == DIR_LTR)) {
            trailing = LRM;
        } else if (mIsRtlContext && (!trailingIsRtl || getExitDirection(str) == DIR_RTL)) {
            trailing = RLM;
        }
        result.append(trailing);

        return result;
    }

    static {
        TextDirectionHeuristic firstStrong = DirectionHeuristics.FIRST_STRONG;
        // LRM is U+200E and RLM is U+200F. LTR and RTL are the shared formatters for the two
        // contexts.
        LRM = Character.toString('\u200E');
        RLM = Character.toString('\u200F');
        LTR = new BidiFormatter(false);
        RTL = new BidiFormatter(true);
    }
}
