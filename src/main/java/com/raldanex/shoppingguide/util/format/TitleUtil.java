/*
 * Normalizes a title by turning every CR, LF or CRLF into one space and then trimming.
 */
package com.raldanex.shoppingguide.util.format;

/**
 * Text for goods titles.
 */
public class TitleUtil {

    private TitleUtil() {
    }

    /**
     * The title to show: null gives "", surrounding spaces are dropped and line breaks become
     * spaces, so it fits on the title lines of a list row.
     */
    public static String formatTitle(String title) {
        if (title == null) {
            return "";
        }
        // "\r\n" is replaced first so that a CRLF pair becomes one space, not two.
        return title.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').trim();
    }
}
