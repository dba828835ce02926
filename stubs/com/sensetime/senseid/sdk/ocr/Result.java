// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr;

/** Recognised fields of one frame, as JSON keyed by page ("page_a", "page_b"). */
public class Result {
    private final String jsonData;

    public Result(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return jsonData;
    }
}
