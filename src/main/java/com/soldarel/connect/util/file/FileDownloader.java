/*
 * Streams the body of an HTTP(S) URL into a local file in chunks of up to one mebibyte.
 */
package com.soldarel.connect.util.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    private static final int MEGABYTE = 1024*1024;

    public static void downloadFile (String fileUrl, File directory)
    {
        try
        {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            // Despite the parameter name, the path is written as a file; createNewFile does
            // nothing if it already exists, and the output stream then truncates it.
            directory.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(directory);
            byte[] buffer = new byte[MEGABYTE];
            int bufferLength;
            // read returns -1 at end of stream, which ends the loop; each write copies only the
            // bytes actually read.
            while ((bufferLength = inputStream.read(buffer)) > 0)
            {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure is rethrown unchecked after printing the trace, including a malformed
            // URL or an error HTTP status that makes getInputStream throw.
            throw new RuntimeException(e);
        }
    }
}
