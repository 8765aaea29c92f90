// Stand-in for ML Kit's on-device Latin text model (native, served by no registry here): the
// recognition is handed to Tesseract (tess4j) with the English data only, since the Latin model
// reads Latin script alone. Tesseract's blocks, lines and words become the result's blocks, lines
// and words, each word with its box.
package com.google.mlkit.vision.text.internal;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.googlecode.tesseract.android.ResultIterator;
import com.googlecode.tesseract.android.TessBaseAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.OcrResult;
import unnamed.TextBlock;
import unnamed.TextLine;
import unnamed.TextWord;

public final class TextModel {
    private final TessBaseAPI api = new TessBaseAPI();

    public TextModel() {
        if (!api.init(null, "eng")) {
            throw new IllegalStateException("The text model could not be loaded");
        }
    }

    public synchronized OcrResult recognize(Bitmap bitmap) {
        api.setImage(bitmap);
        api.getUTF8Text();
        List<TextBlock> blocks = new ArrayList<>();
        ResultIterator words = api.getResultIterator();
        if (words != null) {
            try {
                Rect blockBox = null;
                Rect lineBox = null;
                List<TextLine> lines = null;
                List<TextWord> lineWords = null;
                words.begin();
                do {
                    String text = words.getUTF8Text(3);
                    if (text == null || text.trim().isEmpty()) {
                        continue;
                    }
                    // At a word, the block and line boxes are those of the block and line holding it.
                    Rect block = words.getBoundingRect(0);
                    Rect line = words.getBoundingRect(2);
                    if (!block.equals(blockBox)) {
                        blockBox = block;
                        lineBox = null;
                        lines = new ArrayList<>();
                        blocks.add(new TextBlock(lines));
                    }
                    if (!line.equals(lineBox)) {
                        lineBox = line;
                        lineWords = new ArrayList<>();
                        lines.add(new TextLine(lineWords));
                    }
                    lineWords.add(new TextWord(text.trim(), words.getBoundingRect(3)));
                } while (words.next(3));
            } finally {
                words.delete();
            }
        }
        api.clear();
        return new OcrResult(blocks);
    }

    public synchronized void close() {
        api.recycle();
    }
}
