// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr;

/** A BGR image of a frame plus the JSON of the field rectangles in it. */
public class ImageResult {
    private final byte[] imageColors;
    private final int imageWidth;
    private final int imageHeight;
    private final String jsonRect;

    public ImageResult(byte[] imageColors, int imageWidth, int imageHeight, String jsonRect) {
        this.imageColors = imageColors;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.jsonRect = jsonRect;
    }

    public byte[] getImageColors() {
        return imageColors;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getJsonRect() {
        return jsonRect;
    }
}
