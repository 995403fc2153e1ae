/*
 * Formats two byte counts as "used/total" megabytes, so 1572864 and 3145728 give "1.50MB/3.00MB".
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import java.util.Locale;

public final class MemoryFormatter {

    public static String formatMegabytesPair(long used, long total) {
        return formatMegabytes(used) + "/" + formatMegabytes(total);
    }

    private static String formatMegabytes(long bytes) {
        // Locale.ENGLISH keeps the decimal separator a dot.
        return String.format(Locale.ENGLISH, "%.2fMB", bytes / 1048576d);
    }
}
