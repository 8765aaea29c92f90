// Stand-in for tess-two's com.googlecode.tesseract.android.TessBaseAPI (Tesseract's Android JNI
// binding, served by no registry here): each call goes to the same Tesseract C API through tess4j
// (TessAPI1, JNA over the system libtesseract).
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.io.File;
import java.nio.ByteBuffer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI1;

public class TessBaseAPI {
    private ITessAPI.TessBaseAPI handle;

    /** Loads the languages ("eng+ell") from DATAPATH/tessdata, or from Tesseract's installed data when they are not there. */
    public boolean init(String datapath, String language) {
        // Unlike tess-two, this stub does not throw IllegalArgumentException when DATAPATH is null
        // or a traineddata file is missing. It uses Tesseract's installed data instead.
        String tessdata = datapath == null ? null : new File(datapath, "tessdata").getPath();
        for (String lang : language.split("\\+")) {
            if (tessdata != null && !new File(tessdata, lang + ".traineddata").isFile()) {
                tessdata = null;
            }
        }
        handle = TessAPI1.TessBaseAPICreate();
        if (TessAPI1.TessBaseAPIInit3(handle, tessdata, language) != 0) {
            TessAPI1.TessBaseAPIDelete(handle);
            handle = null;
            return false;
        }
        return true;
    }

    public void setImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer rgb = ByteBuffer.allocateDirect(pixels.length * 3);
        for (int pixel : pixels) {
            rgb.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel);
        }
        rgb.flip();
        TessAPI1.TessBaseAPISetImage(handle, rgb, width, height, 3, width * 3);
    }

    public String getUTF8Text() {
        return ResultIterator.text(TessAPI1.TessBaseAPIGetUTF8Text(handle));
    }

    public ResultIterator getResultIterator() {
        ITessAPI.TessResultIterator iterator = TessAPI1.TessBaseAPIGetIterator(handle);
        return iterator == null ? null : new ResultIterator(iterator);
    }

    public void clear() {
        TessAPI1.TessBaseAPIClear(handle);
    }

    public void recycle() {
        if (handle != null) {
            TessAPI1.TessBaseAPIEnd(handle);
            TessAPI1.TessBaseAPIDelete(handle);
            handle = null;
        }
    }
}
