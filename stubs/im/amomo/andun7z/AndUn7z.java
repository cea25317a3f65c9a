// Stand-in for AndUn7z (im.amomo.andun7z, a JNI 7z extractor served by no registry): extracts a 7z
// archive with the served commons-compress 7z reader. Written from the app's callers.
package im.amomo.andun7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AndUn7z {
    /** Extracts every entry of filePath under outPath; false when the archive can't be read. */
    public static boolean extract7z(String filePath, String outPath) {
        File outDir = new File(outPath);
        try (SevenZFile sevenZFile = SevenZFile.builder().setFile(new File(filePath)).get()) {
            byte[] buffer = new byte[8192];
            SevenZArchiveEntry entry;
            while ((entry = sevenZFile.getNextEntry()) != null) {
                File out = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = sevenZFile.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
