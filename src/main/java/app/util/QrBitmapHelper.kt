/*
 * Builds QR code bitmaps with ZXing and composes them with other bitmaps: a QR strip under an
 * image, a logo over the centre of a code, two images stacked, and a PNG file written to disk.
 * encodeQrBitmap and createQrBitmapWithLogo turn the BitMatrix into an ARGB pixel array and then a
 * bitmap. The other methods draw with a Canvas or a scaling Matrix. createQrBitmapWithLogo
 * overwrites the shared logoSize field on each call, so later readers of logoSize see the value
 * from the last call.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.FileOutputStream
import java.io.IOException
import java.util.Hashtable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object QrBitmapHelper {

    // Half the edge length of the logo area in the centre of a QR code
    @JvmField
    var logoSize = 50

    @JvmStatic
    fun attachQrCode(bmp: Bitmap, qrContent: String?,  qrColor: Int, backgroundColor: Int): Bitmap {
        // The QR edge is about a fifth of the image width, passed through the DisplayUtils
        // conversions, so a 1000 px wide image gets a code of roughly 200 px.
        val qrSize = DisplayUtils.dp2px(DisplayUtils.pxToDp(bmp.width.toFloat()) / 5f).toFloat()
        val qrBitmap = encodeQrBitmap(qrContent, qrSize.toInt(), qrColor)
        val padding = 40
        // The canvas is the image height plus the QR height plus 40 px. For example, a 1000x800
        // image with a 200 px code gives 1000x1040. encodeQrBitmap returns null on a
        // WriterException, and the `!!` then throws.
        val resultBitmap = Bitmap.createBitmap(bmp.width, bmp.height + qrBitmap!!.height + padding, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        canvas.drawColor(backgroundColor)
        canvas.drawBitmap(bmp, 0f, 0f, null)
        // The code is centred horizontally and placed 20 px below the image, which leaves 20 px of
        // background under it.
        canvas.drawBitmap(qrBitmap, (bmp.width - qrSize) / 2, (bmp.height + padding / 2).toFloat(), null)
        return resultBitmap
    }

    fun overlayLogo(src: Bitmap?, logo: Bitmap?): Bitmap? {
        if (src == null) return null
        if (logo == null) return src
        val srcWidth = src.width
        val srcHeight = src.height
        val logoWidth = logo.width
        val logoHeight = logo.height
        if (srcWidth == 0 || srcHeight == 0) return null
        if (logoWidth == 0 || logoHeight == 0) return src
        // The scale makes the logo a fifth of the source width. For example, a 500 px source with
        // a 200 px logo gives 0.5, so the logo is drawn 100 px wide.
        val logoScaleFactor = srcWidth * 1.0f / 5 / logoWidth
        val bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        var result: Bitmap? = null
        try {
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(src, 0f, 0f, null)
            // Scaling around the centre, then drawing the logo at its unscaled centred position,
            // keeps the scaled logo centred.
            canvas.scale(logoScaleFactor, logoScaleFactor, (srcWidth / 2).toFloat(), (srcHeight / 2).toFloat())
            canvas.drawBitmap(logo, ((srcWidth - logoWidth) / 2).toFloat(), ((srcHeight - logoHeight) / 2).toFloat(), null)
            canvas.save()
            canvas.restore()
            result = bitmap
        } catch (e: Exception) {
            e.stackTrace
        }
        // The result is null if drawing threw. Otherwise it is a new bitmap, and src is left
        // unchanged.
        return result
    }

    @JvmOverloads
    fun encodeQrBitmap(  text: String?, size: Int = 150, foregroundColor: Int = Color.BLACK): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val matrixFactory = QRCodeWriter()
            val hst = Hashtable<EncodeHintType, Any?>()
            hst[EncodeHintType.CHARACTER_SET] = "utf-8"
            // Level H error correction lets the code still decode when part of it is covered, as
            // createQrBitmapWithLogo does with its logo.
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            // MARGIN is the quiet zone in modules, kept to 1 so the code fills more of the bitmap.
            hst[EncodeHintType.MARGIN] = 1
            val matrix = matrixFactory.encode(text, BarcodeFormat.QR_CODE, size, size, hst)
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    // The pixel array is row-major, indexed y * size + x. Dark modules take
                    // foregroundColor, and light ones stay transparent so the background
                    // underneath shows through.
                    if (matrix[x, y]) {
                        pixels[y * size + x] = foregroundColor
                    } else {
                        pixels[y * size + x] = Color.TRANSPARENT
                    }
                }
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun createQrBitmapWithLogo(text: String?, size: Int, mBitmap: Bitmap): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // The logo half-edge is a tenth of the size and is stored in the shared field. For
            // example, size 500 gives logoSize 50 and a 100 px logo.
            logoSize = size / 10
            val matrixFactory = QRCodeWriter()
            val hst = Hashtable<EncodeHintType, Any?>()
            hst[EncodeHintType.CHARACTER_SET] = "utf-8"
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hst[EncodeHintType.MARGIN] = 1
            val matrix = matrixFactory.encode(text, BarcodeFormat.QR_CODE, size, size, hst)
            val width = matrix.width
            val height = matrix.height
            val midW = width / 2
            val midH = height / 2
            val matrix1 = Matrix()
            val sx = logoSize * 2.0f / mBitmap.width
            val sy = logoSize * 2.0f / mBitmap.height
            matrix1.setScale(sx, sy)
            // The logo is stretched to a 2*logoSize square, and its aspect ratio is not kept.
            val m2 = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.width, mBitmap.height, matrix1, false)!!
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    // The centre square shows the scaled logo instead of QR modules
                    if ((x > midW - logoSize) && (x < midW + logoSize) && (y > midH - logoSize) && (y < midH + logoSize)) {
                        // The window bounds are strict, so logo offsets run from 1 to
                        // 2*logoSize-1. With size 500, x runs 201..299 and maps to logo columns
                        // 1..99.
                        val pixel = m2.getPixel(x - midW + logoSize, y - midH + logoSize)
                        pixels[y * size + x] = pixel
                    } else {
                        if (matrix[x, y]) {
                            // Outside the logo, dark modules are always black, because this method
                            // takes no colour parameter.
                            pixels[y * size + x] = Color.BLACK
                        } else {
                            pixels[y * size + x] = Color.TRANSPARENT
                        }
                    }
                }
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun createDefaultQrBitmapWithLogo(text: String?, mBitmap: Bitmap): Bitmap? {
        return createQrBitmapWithLogo(text, 500, mBitmap)
    }

    fun stackVertically(bmp1: Bitmap, bmp2: Bitmap): Bitmap {
        val resultBitmap: Bitmap
        if (bmp2.width != bmp1.width) {
            // bmp2 is resized to bmp1's width, keeping its aspect ratio with integer division. For
            // example, a 600 px bmp1 and a 300x100 bmp2 give h2 = 200.
            val h2 = bmp1.width * bmp2.height / bmp2.width
            resultBitmap = Bitmap.createBitmap(bmp1.width, bmp1.height + h2, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            val scaledBmp2 = scaleBitmap(bmp2, bmp1.width, h2)
            canvas.drawBitmap(bmp1, 0f, 0f, null)
            canvas.drawBitmap(scaledBmp2, 0f, bmp1.height.toFloat(), null)
        } else {
            resultBitmap = Bitmap.createBitmap(bmp1.width, bmp1.height + bmp2.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            canvas.drawBitmap(bmp1, 0f, 0f, null)
            canvas.drawBitmap(bmp2, 0f, bmp1.height.toFloat(), null)
        }
        return resultBitmap
    }

    fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val scaleWidth = newWidth.toFloat() / bitmap.width
        val scaleHeight = newHeight.toFloat() / bitmap.height
        val matrix = Matrix()
        // The width and height factors are independent, so the aspect ratio changes unless the
        // targets match it. Filtering is on, passed as true below.
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun saveAsPng(  bmp: Bitmap, filePath: String?): Boolean {
        try {
            val out = FileOutputStream(filePath)
            // PNG is lossless, and Android ignores the quality argument for this format. The
            // method returns compress's result, or false on an IOException.
            val written = bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            return written
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }
}
