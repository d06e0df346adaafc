/*
 * Collects static file helpers for reading, writing, copying, moving and naming files on local
 * storage, in the app's assets and in its private internal storage. Text reads pick a charset from
 * a leading byte-order mark through detectCharset, then decode the whole stream in readStream.
 * Copies run through copyFile, which copyFileOverwrite and moveFile build on. Most helpers swallow
 * exceptions and signal failure with an empty string, an empty list or false, while copyFile,
 * copyFileOverwrite, moveFile and getFileSize let exceptions propagate.
 */
package app.util

import android.content.Context
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.Random
import java.util.Vector

class FileUtils private constructor()
{
    companion object
    {

        // Writes data to fullName, deleting and recreating any existing file first. A null
        // fullName throws before the try block and reaches the caller, while a null data throws
        // inside it after createNewFile, so the error is only printed and an empty file is left
        // behind.
        @JvmStatic
        fun saveBytes(data: ByteArray?, fullName: String?)
        {
            val targetFile = File(fullName!!)
            var outStream: FileOutputStream? = null
            var buffered: BufferedOutputStream? = null
            try
            {
                if (targetFile.exists()) targetFile.delete()
                targetFile.createNewFile()
                outStream = FileOutputStream(targetFile)
                buffered = BufferedOutputStream(outStream)
                buffered.write(data!!)
                buffered.flush()

            } catch (e: Exception)
            {
                e.printStackTrace()

            } finally
            {
                try
                {
                    // The two streams are closed in separate try blocks so that a failure closing
                    // one does not prevent the attempt on the other.
                    outStream?.close()
                } catch (e1: IOException)
                {
                    e1.printStackTrace()
                }

                try
                {
                    buffered?.close()
                } catch (e1: Exception)
                {
                    e1.printStackTrace()
                }

            }
        }

        // Streams oldLocation into newLocation in chunks of up to 8192 bytes, creating missing
        // parent directories and truncating any existing target. A missing source throws
        // IOException before anything is opened, and a newLocation with no parent throws
        // NullPointerException from the !! checks. If opening the target fails, the already opened
        // source is closed before the exception is rethrown.
        @Throws(IOException::class)
        fun copyFile(oldLocation: File, newLocation: File)
        {
            if (!oldLocation.exists())
            {
                throw IOException("Old location does not exist when transferring ${oldLocation.path} to ${newLocation.path}")
            }

            if (!newLocation.parentFile!!.exists())
            {
                newLocation.parentFile!!.mkdirs()
            }

            val oldFile = BufferedInputStream(FileInputStream(oldLocation))
            val newFile = try
            {
                BufferedOutputStream(FileOutputStream(newLocation))
            } catch (e: Exception)
            {
                oldFile.close()
                throw e
            }

            try
            {
                val buffer = ByteArray(8192)
                var len: Int

                while (true)
                {
                    // read returns -1 only at end of stream, and each pass writes just the len
                    // bytes actually read, so a 20000-byte file is normally copied as 8192, 8192
                    // and 3616 bytes.
                    len = oldFile.read(buffer, 0, 8192)
                    if (len == -1) break
                    newFile.write(buffer, 0, len)
                }
            } catch (e: IOException)
            {
                // Any read or write failure is rethrown as a new IOException naming both paths,
                // without the original exception attached.
                throw IOException("IOException when transferring ${oldLocation.path} to ${newLocation.path}")
            } finally
            {
                try
                {
                    // newFile is closed first so its buffered bytes reach the file; a failure
                    // while closing is logged rather than rethrown.
                    newFile.close()
                    oldFile.close()
                } catch (e: IOException)
                {
                    Log.e("MyException", "Error closing files when transferring ${oldLocation.path} to ${newLocation.path}")
                }
            }
        }

        // Reads the whole file as text in the charset chosen by detectFileCharset, which opens the
        // file a separate time. Any failure, such as a missing file, yields an empty string.
        fun readFileText(path: String): String
        {
            val file2 = File(path)
            return try
            {
                readStream(FileInputStream(file2), detectFileCharset(path))
            } catch (e: Exception)
            {
                e.printStackTrace()
                ""
            }
        }

        // Reads the stream in one call into a buffer sized by available(), decodes it and strips a
        // leading U+FEFF, so a UTF-8 file written with a mark by writeText reads back without it.
        // The stream is closed after decoding, and on any exception the empty string is returned.
        fun readStream(stream: InputStream, encoding: Charset): String
        {
            var text = ""
            try
            {
                val buffer = ByteArray(stream.available())
                stream.read(buffer)
                text = String(buffer, encoding).removePrefix("\uFEFF")
                stream.close()
            } catch (e: Exception)
            {
                e.printStackTrace()
            }
            return text
        }

        // Reads the asset line by line in the platform default charset and appends a newline after
        // every line, so a final line without one gains one. On failure the text collected so far
        // is returned, possibly empty.
        fun readAssetText(context: Context, fileName: String): String
        {
            val result = java.lang.StringBuilder()
            return try
            {
                val reader = BufferedReader(InputStreamReader(context.assets.open(fileName)))
                var line: String?
                while (reader.readLine().also { line = it } != null) result.append(line + "\n")
                reader.close()
                result.toString()
            } catch (e: Exception)
            {
                result.toString()
            }
        }

        // Same line-by-line read as readAssetText, but from the app's private internal storage
        // through openFileInput; errors are ignored and the text read so far is returned.
        fun readInternalText(context: Context, fileName: String): String
        {
            val sb = java.lang.StringBuilder()
            try
            {
                val reader = BufferedReader(InputStreamReader(context.openFileInput(fileName)))
                var line: String?
                while (reader.readLine().also { line = it } != null)
                {
                    sb.append(line + "\n")
                }
                reader.close()
            } catch (e: Exception)
            {
            }

            return sb.toString()
        }

        // substringAfterLast returns the whole string when no separator is present, so a bare name
        // or an empty path comes back unchanged.
        fun getFileName(path: String) = if (path.isEmpty()) path else path.substringAfterLast(File.separator)

        // Cuts from the last dot on: "a.tar.gz" gives "a.tar", ".hidden" gives an empty name, and
        // a name without a dot, null or empty is returned unchanged.
        fun getFileBaseName(filename: String?): String?
        {
            var baseName = filename
            if (filename != null && filename.length > 0)
            {
                val dotIndex = filename.lastIndexOf('.')
                if (dotIndex > -1 && dotIndex < filename.length) baseName = filename.substring(0, dotIndex)
            }

            return baseName
        }

        // 返回值包含 "."；没有扩展名时原样返回
        fun getFileExtension(filename: String?): String?
        {
            var extension = filename
            if (filename != null && filename.length > 0)
            {
                val dotIndex = filename.lastIndexOf('.')
                // A trailing dot does not count, so "name." is returned whole, while "a.tar.gz"
                // gives ".gz".
                if (dotIndex > -1 && dotIndex < filename.length - 1) extension = filename.substring(dotIndex)
            }

            return extension
        }

        // An existing directory yields its absolute path; anything else, including a path that
        // does not exist, yields File.parent, which is null for a bare name such as "a.txt". Null
        // or empty input is returned as is.
        fun getDirectoryPath(filePath: String?): String?
        {
            var fullDirPath = filePath
            if (!filePath.isNullOrEmpty())
            {
                val pathFile = File(filePath)
                fullDirPath = (if (pathFile.isDirectory) pathFile.absolutePath else pathFile.parent)
            }

            return fullDirPath
        }

        // Returns false for null input or on any error. An existing file is overwritten, and the
        // input is closed.
        fun writeStream(input: InputStream?, destPath: String): Boolean
        {
            if (input == null) return false

            try
            {
                val destFile = File(destPath)
                destFile.parentFile?.mkdirs()
                // use closes both streams even when the copy throws, the output stream before the
                // input.
                input.use {
                    FileOutputStream(destPath).use { outStream ->
                        val buffer = ByteArray(1024)
                        var length = input.read(buffer)
                        while (length != -1)
                        {
                            outStream.write(buffer, 0, length)
                            length = input.read(buffer)
                        }
                    }
                }
                return true
            } catch (e: Exception)
            {
                e.printStackTrace()
                return false
            }
        }

        // Copies the stream into the app's private storage through openFileOutput in MODE_PRIVATE,
        // replacing any existing content, then closes both streams. openFileOutput accepts only a
        // plain name, so a dest containing a path separator throws and false is returned, as with
        // any other exception.
        fun writeStreamToInternal(context: Context, `is`: InputStream, dest: String): Boolean
        {
            try
            {
                val destPathFile = File(dest)
                destPathFile.parentFile?.mkdirs()
                val outStream = context.openFileOutput(dest, Context.MODE_PRIVATE)
                val buffer = ByteArray(1024)
                var length = `is`.read(buffer)
                while (length != -1)
                {
                    outStream.write(buffer, 0, length)
                    length = `is`.read(buffer)
                }
                outStream.close()
                `is`.close()
                return true
            } catch (e: Exception)
            {
                e.printStackTrace()
                return false
            }
        }

        // The asset stream is handed to writeStream, which closes it; this try only catches a
        // failing assets.open, such as a missing asset, and returns false.
        fun copyAssetToFile(context: Context, source: String, dest: String): Boolean
        {
            return try
            {
                val input = context.assets.open(source)
                writeStream(input, dest)

            } catch (e: Exception)
            {
                e.printStackTrace()
                false
            }
        }

        // Opens the asset and passes it to writeStreamToInternal, which closes it; a failing
        // assets.open returns false.
        fun copyAssetToInternal(context: Context, source: String, dest: String): Boolean
        {
            return try
            {
                val input = context.assets.open(source)
                writeStreamToInternal(context, input, dest)

            } catch (e: Exception)
            {
                e.printStackTrace()
                false
            }
        }

        // 根据开头的 BOM 判断编码，默认 gbk
        fun detectCharset(input: InputStream?): Charset
        {
            var encoding: Charset = Charset.forName("gbk")

            // An existing BufferedInputStream is reused so that mark and reset rewind the caller's
            // own stream, leaving the peeked bytes in place for readStream; wrapping a plain
            // stream would consume them from the underlying one.
            val bufin = input as? BufferedInputStream ?: BufferedInputStream(input)
            bufin.mark(4)
            val first = ByteArray(3)

            try
            {
                // An empty stream matches none of the marks below, so gbk is kept; a null input
                // makes this read throw, which is logged and also keeps gbk.
                bufin.read(first)
                bufin.reset()

                // EF BB BF is the UTF-8 byte-order mark; the following checks compare only the
                // first two bytes.
                if (first[0] == 0xEF.toByte() && first[1] == 0xBB.toByte() && first[2] == 0xBF.toByte())
                {
                    encoding = Charsets.UTF_8

                } else if (first[0] == 0xFF.toByte() && first[1] == 0xFE.toByte())
                {
                    encoding = Charset.forName("unicode")

                } else if (first[0] == 0xFE.toByte() && first[1] == 0xFF.toByte())
                {
                    encoding = Charsets.UTF_16BE

                } else if (first[0] == 0xFF.toByte() && first[1] == 0xFF.toByte())
                {
                    encoding = Charsets.UTF_16LE

                } else
                {
                    encoding = Charset.forName("gbk")
                }

            } catch (e: Exception)
            {
                AppLog.errorWithException("getEncoding:", e)
            }

            return encoding
        }

        // Returns the asset's lines without line terminators, decoded in the default charset;
        // failures are ignored and the lines read so far are returned, possibly none.
        fun readAssetLines(context: Context, fileName: String): List<String>
        {
            val lines = Vector<String>()

            try
            {
                val reader = BufferedReader(InputStreamReader(context.assets.open(fileName)))
                var line: String?

                while (reader.readLine().also { line = it } != null) lines.add(line!!)
                reader.close()

            } catch (e: Exception)
            {
            }

            return lines
        }

        // Returns 0 for a null or missing file; otherwise the size is taken from available() on a
        // freshly opened stream that use closes. A file that exists but cannot be opened throws.
        @Throws(Exception::class)
        fun getFileSize(file: File?): Long
        {
            var size = 0L

            if (file == null)
            {
                return 0
            } else if (file.exists())
            {
                val fileInputStream = FileInputStream(file)
                size = fileInputStream.use { it.available().toLong() }
            }

            return size
        }

        // Returns expectedName if dir has no such entry; otherwise it inserts a random number from
        // 0 to 99999 between base name and extension, so "report.txt" may become "report4821.txt",
        // retrying until the name is free. Only the name is returned, not the joined path.
        fun uniqueFileName(dir: String, expectedName: String): String
        {
            var alternateFile: String
            var disambigFile = File("${dir}${File.separator}$expectedName")

            if (!disambigFile.exists())
            {
                return expectedName

            } else
            {
                val filenameWithoutExt = getFileBaseName(expectedName)
                val ext = expectedName.removePrefix(filenameWithoutExt ?: "")
                val format = "%s%d%s"
                alternateFile = ""

                while (disambigFile.exists())
                {
                    alternateFile = String.format(format, filenameWithoutExt, Random().nextInt(100000), ext)
                    disambigFile = File("${dir}${File.separator}$alternateFile")
                }

                return alternateFile
            }
        }

        // Writes text as UTF-8, truncating any existing file and creating parent directories;
        // empty text returns false without touching the file. @JvmOverloads gives Java callers a
        // version without withBOM that writes the mark.
        @JvmOverloads
        fun writeText(text: String, dest: String, withBOM: Boolean = true): Boolean
        {
            if (text.length == 0) return false

            try
            {
                val destFile = File(dest)
                destFile.parentFile?.mkdirs()
                val outStream = FileOutputStream(dest)
                val writer = OutputStreamWriter(outStream, "utf-8")

                // 写入 UTF-8 BOM
                if (withBOM) writer.write('\uFEFF'.code)

                writer.write(text)
                writer.flush()
                // Closing the writer also closes outStream, so the following close has no further
                // effect.
                writer.close()
                outStream.close()
                return true

            } catch (e: Exception)
            {
                e.printStackTrace()
                return false
            }
        }

        // Comparing canonical paths makes a copy onto itself a no-op instead of deleting the
        // source before copying it. Any existing target is deleted before copyFile writes it.
        @Throws(IOException::class)
        fun copyFileOverwrite(source: String, dest: String)
        {
            val file1 = File(source)
            val file2 = File(dest)
            if (file1.canonicalPath == file2.canonicalPath) return
            if (file2.exists())
            {
                file2.delete()
            }

            copyFile(file1, file2)
        }

        // Like readFileText but with a caller-supplied charset; readStream still strips a leading
        // U+FEFF.
        fun readFileTextWithCharset(path: String, encoding: Charset): String
        {
            val file2 = File(path)
            return try
            {
                readStream(FileInputStream(file2), encoding)

            } catch (e: Exception)
            {
                e.printStackTrace()
                ""
            }
        }

        // Wrapping once lets detectCharset mark and reset this same buffer, so readStream then
        // decodes from the first byte, mark included, and strips the mark.
        fun readStreamText(stream: InputStream): String
        {
            val buffered = BufferedInputStream(stream)
            val charset = detectCharset(buffered)
            return readStream(buffered, charset)
        }

        @Throws(IOException::class)
        fun moveFile(source: String, dest: String)
        {
            // The source is deleted only if the copy returned without throwing and the paths differ.
            copyFileOverwrite(source, dest)
            if (File(source).canonicalPath != File(dest).canonicalPath) deleteFile(File(source))
        }

        // The platform default charset is kept only when the file cannot be opened; an opened file
        // without a known mark gets gbk from detectCharset.
        fun detectFileCharset(filePath: String): Charset
        {
            var charset = Charset.defaultCharset()
            try
            {
                val fin = FileInputStream(filePath)
                charset = detectCharset(fin)
                fin.close()

            } catch (e: Exception)
            {
                AppLog.errorWithException("getEncoding:", e)
            }

            return charset
        }

        fun deleteFile(file: File)
        {
            // The result of delete is ignored, so a failed delete, such as on a non-empty
            // directory, goes unreported.
            if (!file.exists()) return

            file.delete()
        }

        fun deleteFilePath(filePath: String)
        {
            deleteFile(File(filePath))
        }

    }
}
