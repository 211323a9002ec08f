/*
 * Reports the available and total space of the data directory in gigabytes from a cached StatFs.
 * refresh must run first; until it succeeds, or after it fails, both getters return 0.
 */
package abcde.known.unknown.who;

import android.os.Environment;
import android.os.StatFs;

public class StorageInfo {
    public StatFs stats;

    public double getAvailableGb() {
        if (stats != null) {
            // Bytes are blocks times block size, passed to SizeUtils.formatSize with 1024 and "G",
            // then parsed back by toNumber.
            return SizeUtils.toNumber(SizeUtils.formatSize(stats.getAvailableBlocksLong() * stats.getBlockSizeLong(), 1024, "G"));
        } else {
            return 0;
        }

    }

    public void refresh() {
        try {
            stats = new StatFs(Environment.getDataDirectory().getAbsolutePath());

        } catch (IllegalArgumentException e) {
            AppLog.log("Cannot read storage " + e.getMessage());
            stats = null;
        }
    }

    public double getTotalGb() {
        if (stats != null) {
            return SizeUtils.toNumber(SizeUtils.formatSize(stats.getBlockCountLong() * stats.getBlockSizeLong(), 1024, "G"));
        } else {
            return 0;
        }
    }
}
