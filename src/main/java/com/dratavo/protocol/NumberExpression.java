/*
 * Parses the range text once into inclusive [low, high] pairs of one-based page numbers; matches
 * then scans those pairs for the page.
 */
package com.dratavo.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * A page range as a sublayer's pagesRange gives it: page numbers from 1 and ranges, comma
 * separated, e.g. "1-3,5". matches takes a zero-based page index; a part that isn't a number or
 * a range is skipped.
 */
public class NumberExpression {

    private final List<int[]> ranges = new ArrayList<>();

    public NumberExpression(String expression) {
        // An empty expression yields one empty part that fails to parse, so no page matches.
        for (String part : expression.split(",")) {
            // Splits at the first dash only: "2-4-6" tries to parse "4-6" as the end, fails, and
            // the part is skipped; "-3" fails on its empty start.
            String[] ends = part.trim().split("-", 2);
            try {
                int first = Integer.parseInt(ends[0].trim());
                int last = ends.length == 2 ? Integer.parseInt(ends[1].trim()) : first;
                // Reversed ends are swapped, so "5-3" covers pages 3 to 5.
                ranges.add(new int[] {Math.min(first, last), Math.max(first, last)});
            } catch (NumberFormatException ignored) {
                // not a page number: matches no page
            }
        }
    }

    public boolean matches(int index) {
        // Index 0 is page 1: with "1-3,5", indexes 0 to 2 and 4 match, and index 3 does not.
        int page = index + 1;
        for (int[] range : ranges) {
            if (page >= range[0] && page <= range[1]) {
                return true;
            }
        }
        return false;
    }
}
