/*
 * Downloads a skin zip through a DownloadTask into the cache directory. In the task's step it
 * unpacks the zip into a page-cache folder derived from the package URL, deletes the zip and
 * returns the folder name. The same dirName names both the temporary zip and the target folder, so
 * one URL always maps to one location.
 */
package cn.com.obrafen.newtag.mainprocess;

import android.content.Context;

import cn.com.obrafen.breakpoint.DownloadTask;
import cn.com.obrafen.util.CacheFiles;
import cn.com.obrafen.util.ShareHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Fetches the bottom bar's skin package (a zip of botBarCfg.json and the tab icons) and unpacks
 * it into the page cache under the package's folder name, which onComplete hands on.
 */
public class BottomBarDownloader {
    private final Context context;

    public BottomBarDownloader(Context context) {
        this.context = context;
    }

    public void download(String pkgUrl, DownloadTask task) {
        final String dirName = ShareHelper.getEpubDirName(pkgUrl);
        // The folder is computed up front, so the step, which may run later, unpacks to the same
        // place.
        final File dir = new File(CacheFiles.getPagePath(dirName));
        File zip = new File(context.getCacheDir(), dirName + ".zip");
        task.start(pkgUrl, zip, new DownloadTask.Step() {
            @Override
            public String run(File file) throws Exception {
                unzip(file, dir);
                // The zip is deleted only after unzip returns. If unzip throws, the zip stays and
                // the exception goes to the task.
                file.delete();
                return dirName;
            }
        });
    }

    private static void unzip(File zip, File dir) throws Exception {
        dir.mkdirs();
        ZipFile zf = new ZipFile(zip);
        try {
            for (java.util.Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                // Only the last path element of the entry is kept, so every file lands directly in
                // dir. Two entries with the same file name in different folders overwrite each
                // other, and the later one wins.
                File out = new File(dir, new File(entry.getName()).getName());
                // Directory entries are skipped, since no subfolders are ever created.
                if (entry.isDirectory()) {
                    continue;
                }
                InputStream in = zf.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks until the stream reports its end.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    // Both streams close even when a write fails; the outer finally closes the
                    // ZipFile itself.
                    os.close();
                    in.close();
                }
            }
        } finally {
            zf.close();
        }
    }
}
