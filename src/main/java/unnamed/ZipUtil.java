/*
 * Extracts a zip archive into a staging directory, then uses renameTo to move each extracted file
 * to the same relative path under a destination directory. Entries whose canonical path would
 * leave either directory are skipped. Files are moved, and staging is removed, only when the
 * archive opened and every entry copied without an I/O error. The result is also false when any
 * move fails.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtil
{
    /**
     * Unzip the file into a temporary directory, then move the extracted
     * files into the destination directory
     * 
     * @param zipFile 
     *          zipped file
     * @param dir
     *          the temporary directory for the extracted files, deleted afterwards
     * @param backupDir
     *          the directory the extracted files are moved to
     */
    public static boolean unzipFile(File zipFile, File dir, File backupDir)
    {
        // Stays true if the zip has no extractable entries; any failed entry copy sets res false
        // and no file is moved.
        boolean res = true;
        if (dir == null)
            return false;

        // A plain file at the staging path is removed so mkdir can make a directory there; mkdir
        // creates only the last path segment.
        if (dir.exists() && dir.isFile())
            FileUtil.deleteFile(dir);

        if (!dir.exists())
        {
            dir.mkdir();
        }
        ZipFile zf = null;
        File[] files = null;
        File[] targets = null;
        int count = 0;
        try
        {
            zf = new ZipFile(zipFile);
            Enumeration<?> e = zf.entries();
            // The arrays are sized to the entry count as an upper bound; count tracks the filled
            // slots, since directory entries and skipped entries take none.
            files = new File[zf.size()];
            targets = new File[zf.size()];
            ZipEntry ze;
            while (e.hasMoreElements())
            {
                ze = (ZipEntry) e.nextElement();
                String name = ze.getName();
                File f = new File(dir, name);
                // Skip entries whose names point outside the directories
                if (!isWithin(dir, f) || !isWithin(backupDir, new File(backupDir, name)))
                    continue;
                // f and temp name the same path, so an earlier file there is removed before it is
                // written again.
                if (f.exists())
                    f.delete();
                File temp = new File(dir, name);
                File target = new File(backupDir, name);
                if (ze.isDirectory())
                {
                    // Directory entries are created only in staging and are not recorded; under
                    // the destination, directories appear only as parents of moved files.
                    temp.mkdir();
                }
                else
                {
                    // Archives may list files without their parent directory entries, so the
                    // parents are made here.
                    ensureDirectory(temp.getParentFile());
                    temp.createNewFile();

                    FileOutputStream fo = null;
                    InputStream is = null;
                    try
                    {
                        fo = new FileOutputStream(temp);
                        is = zf.getInputStream(ze);
                        copyStream(is, fo);
                        files[count] = temp;
                        targets[count] = target;
                        count++;
                    }
                    catch (IOException e1)
                    {
                        // Extraction continues with later entries, but res being false blocks
                        // every move below.
                        res = false;
                        ErrorReporter.report(e1);
                    }
                    finally
                    {
                        if (fo != null)
                        {
                            try
                            {
                                fo.close();
                            }
                            catch (IOException e1)
                            {
                            }
                        }
                        if (is != null)
                        {
                            try
                            {
                                is.close();
                            }
                            catch (IOException e1)
                            {
                            }
                        }
                    }
                }
            }

        }
        catch (ZipException e1)
        {
            res = false;
            ErrorReporter.report(e1);
        }
        catch (IOException e1)
        {
            res = false;
            ErrorReporter.report(e1);
        }
        finally
        {
            if (zf != null)
            {
                try
                {
                    zf.close();
                }
                catch (IOException e1)
                {
                }
            }

        }
        
        if (res && files != null)
        {
            for (int i = 0; i < count; i++)
            {
                ensureDirectory(targets[i].getParentFile());
                // The non-short-circuit & still attempts every rename after one fails, while the
                // result stays false.
                res = res & files[i].renameTo(targets[i]);
            }

            // Delete the temporary directory
            FileUtil.deleteFile(dir);
        }

        return res;
    }

    private static boolean isWithin(File base, File file) throws IOException
    {
        // A null base passes every entry, so a null backupDir filters nothing.
        if (base == null)
            return true;
        // The trailing separator stops a sibling such as /data/outer from matching the base
        // /data/out; the entry "../x" under /data/out resolves to /data/x and is skipped. An
        // IOException here ends extraction through the outer catch with false.
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    private static void ensureDirectory(File f)
    {
        if (!f.exists())
        {
            // Creates missing ancestors from the top down before f itself; mkdir on an existing
            // directory just returns false.
            ensureDirectory(f.getParentFile());
        }
        f.mkdir();
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0)
            out.write(buffer, 0, read);
        out.flush();
    }

}
