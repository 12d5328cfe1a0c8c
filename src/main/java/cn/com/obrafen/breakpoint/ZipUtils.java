/*
 * Wraps zip4j to unpack and pack archives, turning every exception into an ArchiveException so
 * callers handle one type. Both methods pick the password or plain ZipFile constructor by whether
 * password is null.
 */
package cn.com.obrafen.breakpoint;

import java.io.File;

import archive.ArchiveException;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

/** Unpacks a downloaded (password-protected) package and packs a folder again, through zip4j. */
public class ZipUtils {

    /** Unpacks zipPath into destDir; password may be null for a plain package. */
    public static void unzip(String zipPath, String destDir, String password) throws ArchiveException {
        try {
            // An empty but non-null password still takes the password branch, handed over as a
            // char array.
            ZipFile zip = password == null ? new ZipFile(zipPath) : new ZipFile(zipPath, password.toCharArray());
            zip.extractAll(destDir);
        } catch (Exception e) {
            throw new ArchiveException(e);
        }
    }

    /** Packs the files of srcDir (not the folder itself) into zipPath, with a password when one is given. */
    public static void zip(String srcDir, String zipPath, String password) throws ArchiveException {
        try {
            ZipFile zip = password == null ? new ZipFile(zipPath) : new ZipFile(zipPath, password.toCharArray());
            ZipParameters params = new ZipParameters();
            if (password != null) {
                // Encryption is turned on only when there is a password, using standard zip
                // encryption; otherwise entries are added unencrypted.
                params.setEncryptFiles(true);
                params.setEncryptionMethod(net.lingala.zip4j.model.enums.EncryptionMethod.ZIP_STANDARD);
            }
            // listFiles gives null for a missing or non-directory srcDir, and the loop then adds
            // nothing, without raising an exception.
            File[] files = new File(srcDir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Subfolders are added through addFolder with their contents, plain files
                    // through addFile, both with the same parameters.
                    zip.addFolder(files[i], params);
                } else {
                    zip.addFile(files[i], params);
                }
            }
        } catch (Exception e) {
            throw new ArchiveException(e);
        }
    }
}
