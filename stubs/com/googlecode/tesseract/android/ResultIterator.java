// Stand-in for tess-two's com.googlecode.tesseract.android.ResultIterator: walks Tesseract's result
// through tess4j (TessAPI1). Levels: 0 block, 1 paragraph, 2 line, 3 word, 4 symbol.
package com.googlecode.tesseract.android;

import android.graphics.Rect;

import com.sun.jna.Pointer;

import java.nio.IntBuffer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI1;

public class ResultIterator {
    private final ITessAPI.TessResultIterator handle;
    private final ITessAPI.TessPageIterator page;

    ResultIterator(ITessAPI.TessResultIterator handle) {
        this.handle = handle;
        this.page = TessAPI1.TessResultIteratorGetPageIterator(handle);
    }

    static String text(Pointer utf8) {
        if (utf8 == null) {
            return null;
        }
        try {
            return utf8.getString(0, "UTF-8");
        } finally {
            TessAPI1.TessDeleteText(utf8);
        }
    }

    public void begin() {
        TessAPI1.TessPageIteratorBegin(page);
    }

    public String getUTF8Text(int level) {
        return text(TessAPI1.TessResultIteratorGetUTF8Text(handle, level));
    }

    /** The box of the element at the given level that holds the current position; empty when there is none. */
    public Rect getBoundingRect(int level) {
        IntBuffer left = IntBuffer.allocate(1);
        IntBuffer top = IntBuffer.allocate(1);
        IntBuffer right = IntBuffer.allocate(1);
        IntBuffer bottom = IntBuffer.allocate(1);
        if (TessAPI1.TessPageIteratorBoundingBox(page, level, left, top, right, bottom) == 0) {
            return new Rect();
        }
        return new Rect(left.get(0), top.get(0), right.get(0), bottom.get(0));
    }

    public boolean next(int level) {
        return TessAPI1.TessResultIteratorNext(handle, level) != 0;
    }

    public void delete() {
        TessAPI1.TessResultIteratorDelete(handle);
    }
}
